/*
 * Turns a method call into HTTP parameters, either as a key-value map or, through an
 * EncoderContext, as an array.
 */
package com.taobao.cli;

import com.taobao.cli.exception.HttpEncoderException;

import java.lang.reflect.Method;
import java.util.Map;

public interface Encoder {
	@Deprecated
	Map<String, Object> encode(Object target, Method method, Object[] args)
			throws HttpEncoderException;

	HttpParameter[] encode(EncoderContext context) throws HttpEncoderException;

}
