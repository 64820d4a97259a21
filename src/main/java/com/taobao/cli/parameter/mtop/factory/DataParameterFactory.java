/*
 * Produces the data parameter only for methods annotated with @MTopParam, keyed by that
 * annotation's key and valued by the parameter's rendered form.
 */
package com.taobao.cli.parameter.mtop.factory;

import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.annotation.MTopParam;
import com.taobao.cli.parameter.mtop.MTopParameter;

import java.lang.reflect.Method;

public class DataParameterFactory implements MtopParameterFactory {

	public HttpParameter getParameter(EncoderContext context) {
		Method method = context.getMethod();
		MTopParam mtopParam = method.getAnnotation(MTopParam.class);
		if(mtopParam != null){
			MTopParameter mtopParameter = new MTopParameter();
			// The context is bound first, and render() runs only after the key is set.
			mtopParameter.setSourceObj(null, context);
			if (mtopParam != null)
				mtopParameter.setKey(mtopParam.key());
			mtopParameter.setValue(mtopParameter.render());
			return mtopParameter;
		}
		return null;
	}

}
