/*
 * Per-call state shared by encoders: the invoked target, method and arguments, plus a growing list
 * of HTTP parameters with lookup by key.
 */
package com.taobao.cli;

import java.lang.reflect.Method;
import java.util.List;

public interface EncoderContext {

	Object getTargetObject();

	Method getMethod();

	Object[] getArgs();

	List<HttpParameter> getHttpParameters();

	HttpParameter getHttpParameter(String key);

	boolean addHttpParameter(HttpParameter parameter);
}
