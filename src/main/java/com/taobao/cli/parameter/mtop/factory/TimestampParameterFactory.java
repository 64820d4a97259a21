/*
 * Supplies the timestamp parameter, reusing the first TimeProtocolParam already in the context's
 * parameter list and creating a rendered one only when none exists.
 */
package com.taobao.cli.parameter.mtop.factory;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.parameter.mtop.TimeProtocolParam;

import java.util.List;

/**
 * 生成时间戳参数的处理类
 * */
public class TimestampParameterFactory implements MtopParameterFactory {

	public HttpParameter getParameter(EncoderContext context) {
		List<HttpParameter> params = context.getHttpParameters();
		TimeProtocolParam param = findTimestampParameter(params);
		// With a list such as [data, t], t is returned as is, so no second timestamp is rendered.
		if(param == null) {
			param = new TimeProtocolParam();
			param.setSourceObj(null, context);
			param.setValue(param.render());
		}
		return param;
	}

	private TimeProtocolParam findTimestampParameter(List<HttpParameter> params) {
		for(int i = 0 ; i< params.size() ; i++){
			if(params.get(i) instanceof TimeProtocolParam){
				return (TimeProtocolParam)params.get(i);
			}
		}
		return null;
	}

}
