/*
 * Builds the MTop api parameter from the @API annotation on the invoked method, falling back to
 * the annotation on its declaring class.
 */
package com.taobao.cli.parameter.mtop.factory;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.annotation.API;
import com.taobao.cli.config.MTopProtocolParameters;
import com.taobao.cli.parameter.mtop.MTopProtocolParam;
import com.taobao.cli.util.TaoLog;

import java.lang.reflect.Method;

public class ApiParameterFactory implements MtopParameterFactory {

	private static final String TAG = "ApiParameterFactory";

	public HttpParameter getParameter(EncoderContext context) {
		Method method = context.getMethod();
		API api = method.getAnnotation(API.class);
		// The method-level annotation wins; the class-level one is read only when the method has
		// none.
		if (api == null) {
			api = method.getDeclaringClass().getAnnotation(API.class);
		}
		if(api == null){
			// With neither annotation no parameter is produced; this log line appears only when
			// TaoLog printing is on.
			TaoLog.Loge(TAG, "API IS NULL");
			return null;
		}
		String apiName = api.name();
		MTopProtocolParam param = new MTopProtocolParam();
		param.setValue(apiName);
		param.setKey(MTopProtocolParameters.API.getName());
		param.setSourceObj(apiName, context);
		return param;
	}

}
