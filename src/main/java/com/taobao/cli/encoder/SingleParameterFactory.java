package com.taobao.cli.encoder;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;

/**
 * Makes one parameter for an argument annotation type, or null when it does not know the type.
 */
public interface SingleParameterFactory extends ParameterFactory {
	/**
	 * The caller sets the key and source object on the returned parameter.
	 */
	HttpParameter getParameter(EncoderContext context, Class annotationType);
}
