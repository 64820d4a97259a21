/*
 * Produces the sid parameter: a SidProtocolParam is bound to the context with no source object,
 * and its render() output becomes its value.
 */
package com.taobao.cli.parameter.mtop.factory;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.parameter.mtop.SidProtocolParam;

/**
 * 根据SID号码值生成的参数工厂处理类
 * */
public class SidParameterFactory implements MtopParameterFactory {

	public HttpParameter getParameter(EncoderContext context) {
		SidProtocolParam param = new SidProtocolParam();
		param.setSourceObj(null, context);
		param.setValue(param.render());
		return param;
	}

}
