/*
 * Produces the app key parameter by binding an AppKeyProtocolParam to the context, then storing
 * its own render() result as its value.
 */
package com.taobao.cli.parameter.mtop.factory;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.parameter.mtop.AppKeyProtocolParam;

/**
 * 生成APPKEY号码的工厂处理类
 * */
public class AppkeyParameterFactory implements MtopParameterFactory {

	public HttpParameter getParameter(EncoderContext context) {
		AppKeyProtocolParam param = new AppKeyProtocolParam();
		param.setSourceObj(null, context);
		param.setValue(param.render());
		return param;

	}

}
