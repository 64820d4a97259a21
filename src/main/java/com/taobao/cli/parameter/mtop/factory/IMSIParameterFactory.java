/*
 * Produces the IMSI parameter: an IMSIProtocolParam is bound to the context with no source object,
 * and its render() output becomes its value.
 */
package com.taobao.cli.parameter.mtop.factory;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.parameter.mtop.IMSIProtocolParam;

/**
 * 生成IMSI的工厂处理类
 * */
public class IMSIParameterFactory implements MtopParameterFactory {

	public HttpParameter getParameter(EncoderContext context) {
		IMSIProtocolParam param = new IMSIProtocolParam();
		param.setSourceObj(null, context);
		param.setValue(param.render());
		return param;
	}

}
