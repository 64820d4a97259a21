/*
 * Performs a remote call for a reflected method on a target with its arguments, using a settable
 * HTTP method; failure can come from encoding, invoking or decoding.
 */
package com.taobao.cli;

import com.taobao.cli.exception.DecodeException;
import com.taobao.cli.exception.EncodeException;
import com.taobao.cli.exception.InvokeException;
import com.taobao.cli.invoker.HttpMethod;

import java.lang.reflect.Method;

public interface Invoker {
	void setHttpMethod(HttpMethod httpMethod);

	Object invoke(Object target, Method method, Object[] args)
			throws InvokeException, EncodeException, DecodeException;
}
