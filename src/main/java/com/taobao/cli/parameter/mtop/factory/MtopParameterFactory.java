/*
 * Marks the factories that each turn an EncoderContext into one MTop request parameter.
 */
package com.taobao.cli.parameter.mtop.factory;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.encoder.ParameterFactory;

public interface MtopParameterFactory extends ParameterFactory {

	public HttpParameter getParameter(EncoderContext context);
}
