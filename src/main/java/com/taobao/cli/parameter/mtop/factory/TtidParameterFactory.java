/*
 * Produces the ttid parameter from its rendered value, and returns null so the parameter is left
 * out when render() yields null.
 */
package com.taobao.cli.parameter.mtop.factory;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.parameter.mtop.TtidProtocolParam;

/**
 * 根据TTid号码值生成的参数工厂处理类
 * */
public class TtidParameterFactory implements MtopParameterFactory {

	public HttpParameter getParameter(EncoderContext context) {
		TtidProtocolParam param = new TtidProtocolParam();
		param.setSourceObj(null, context);
		String ttid = param.render();
		param.setValue(ttid);
		if(ttid == null)
			return null;
		return param;
	}

}
