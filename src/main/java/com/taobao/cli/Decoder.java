/*
 * Turns a response body into the return value for a reflected method.
 */
package com.taobao.cli;

import com.taobao.cli.exception.DecodeException;

import java.lang.reflect.Method;

public interface Decoder {
	public Object decode(byte[] responseBody, Method method)
			throws DecodeException;
}
