package com.taobao.cli.encoder;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;

/**
 * Makes several parameters out of one annotated argument, or null when it does not apply.
 */
public interface MultiplParameterFactory extends ParameterFactory {
	/**
	 * Entries may be null. DefaultHttpEncoder passes them on to the context, which refuses them.
	 */
	HttpParameter[] getParameter(EncoderContext context, Class annotationType, Object arg);
}
