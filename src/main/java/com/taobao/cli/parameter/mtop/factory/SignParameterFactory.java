/*
 * Produces the sign parameter by binding a SignProtocolParam to the context; unlike the sibling
 * factories it neither renders nor sets a value.
 */
package com.taobao.cli.parameter.mtop.factory;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.parameter.mtop.SignProtocolParam;

public class SignParameterFactory implements MtopParameterFactory {

	public HttpParameter getParameter(EncoderContext context) {
		SignProtocolParam param = new SignProtocolParam();
		param.setSourceObj(null, context);
		return param;

	}
}
