/*
 * Produces the IMEI parameter: an IMEIProtocolParam is bound to the context with no source object,
 * and its render() output becomes its value.
 */
package com.taobao.cli.parameter.mtop.factory;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.parameter.mtop.IMEIProtocolParam;

/**
 * 生成IMEI号码的工厂处理类
 * */
public class IMEIParameterFactory implements MtopParameterFactory {

	public HttpParameter getParameter(EncoderContext context) {
		IMEIProtocolParam param = new IMEIProtocolParam();
		param.setSourceObj(null, context);
		param.setValue(param.render());
		return param;
	}

}
