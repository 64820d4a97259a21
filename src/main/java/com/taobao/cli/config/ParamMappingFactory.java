/*
 * Singleton that maps a parameter annotation type to an HttpParameter implementation and returns a
 * fresh instance of that class for each request.
 */
package com.taobao.cli.config;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.annotation.FileParam;
import com.taobao.cli.annotation.JsonParam;
import com.taobao.cli.annotation.MTopTimestampParam;
import com.taobao.cli.annotation.Param;
import com.taobao.cli.encoder.ParameterFactory;
import com.taobao.cli.encoder.SingleParameterFactory;
import com.taobao.cli.parameter.DefaultHttpParameter;
import com.taobao.cli.parameter.FileHttpParameter;
import com.taobao.cli.parameter.JsonHttpParameter;
import com.taobao.cli.parameter.mtop.TimeProtocolParam;

import java.util.HashMap;
import java.util.Map;

public class ParamMappingFactory implements SingleParameterFactory{

	/**
	 * Keys are annotation classes and values are HttpParameter classes; the map is filled once in
	 * the static block and only read after that.
	 */
	private static Map<Class, Class> paramMapping = new HashMap<Class, Class>();

	static {
		paramMapping.put(Param.class, DefaultHttpParameter.class);
		paramMapping.put(JsonParam.class, JsonHttpParameter.class);
		paramMapping.put(FileParam.class, FileHttpParameter.class);
		paramMapping.put(MTopTimestampParam.class, TimeProtocolParam.class);
	}

	/**
	 * Created eagerly, and the private constructor makes newInstance the only way to get it, so
	 * every caller shares this object.
	 */
	private static ParamMappingFactory factory = new ParamMappingFactory(); 
	private ParamMappingFactory() {
	}
	
	public static ParameterFactory newInstance(){
		return factory;
	}
	@Override
	public HttpParameter getParameter(EncoderContext context, Class paramType) {
		// An unmapped type, for example MapParam, yields null.
		Class clz = paramMapping.get(paramType);
		if (clz == null) {
			return null;
		}
		HttpParameter httpParam = null;
		try {
			// Requires a public no-argument constructor, and each call creates a new object, so no
			// two calls share a parameter.
			httpParam = (HttpParameter) clz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// If instantiation failed, the exception is only printed and null is returned.
		return httpParam;

	}
}
