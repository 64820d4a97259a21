/*
 * Walks each method parameter's annotations in order and asks three questions in turn. Is the
 * annotation DynParam, marking a parameter the caller built? Does the single-parameter factory
 * know its type? Does the map factory know it? The first that applies adds parameters to the
 * shared EncoderContext, so the context collects them in argument order. Subclasses such as
 * MTopHttpEncoder read that list afterwards. An annotation that none of the three knows adds
 * nothing.
 */
package com.taobao.cli.encoder;

import com.taobao.cli.DefaultEncoderContext;
import com.taobao.cli.Encoder;
import com.taobao.cli.EncoderContext;
import com.taobao.cli.HttpParameter;
import com.taobao.cli.annotation.DynParam;
import com.taobao.cli.config.MapParameterFactory;
import com.taobao.cli.config.ParamMappingFactory;
import com.taobao.cli.exception.HttpEncoderException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns each annotated argument of a call into HTTP parameters.
 */
public class DefaultHttpEncoder implements Encoder {

	/**
	 * Made once per encoder. The cast requires ParamMappingFactory.newInstance to return a
	 * SingleParameterFactory.
	 */
	private SingleParameterFactory paramMappingFactory = (SingleParameterFactory) ParamMappingFactory.newInstance();
	private MultiplParameterFactory mapParameterFactory = new MapParameterFactory();

	@Deprecated
	@Override
	public Map<String, Object> encode(Object target, Method method, Object[] args)
			throws HttpEncoderException {
		// LinkedHashMap keeps the encoded order. A repeated key keeps its first position but takes
		// the last rendered value.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// Values are rendered here, so the map holds what render returned, possibly null.
		for (HttpParameter param : encode(new DefaultEncoderContext(target, method, args))) {
			map.put(param.getKey(), param.render());
		}
		return map;
	}

	@Override
	public HttpParameter[] encode(EncoderContext context) throws HttpEncoderException {
		Object[] args = context.getArgs();
		Annotation[][] annotations = context.getMethod().getParameterAnnotations();
		// Index i pairs each annotation array with its argument. A parameter with several
		// recognized annotations contributes once for each of them.
		for (int i = 0; i < annotations.length; i++) {
			for (Annotation annotation : annotations[i]) {
				if (annotation instanceof DynParam) {
					// The argument brings its own key: it is a parameter the caller made.
					context.addHttpParameter((HttpParameter) args[i]);
					continue;
				}
				HttpParameter param = paramMappingFactory.getParameter(context, annotation.annotationType());
				if (param != null) {
					// The key comes from the annotation's key(): @Param(key = "q") on an argument
					// of "shoes" gives a parameter keyed q with source "shoes".
					param.setKey(getKey(annotation));
					param.setSourceObj(args[i], context);
					context.addHttpParameter(param);
					continue;
				}
				HttpParameter[] params = mapParameterFactory.getParameter(context, annotation.annotationType(), args[i]);
				if (params != null) {
					// The context refuses the null slots that skipped entries leave.
					for (HttpParameter p : params) {
						context.addHttpParameter(p);
					}
				}
			}
		}
		// Returns the context's whole list, which also holds anything added to the context before
		// this call.
		return context.getHttpParameters().toArray(new HttpParameter[0]);
	}

	/**
	 * The key() that every mapped parameter annotation declares.
	 */
	private static String getKey(Annotation annotation) throws HttpEncoderException {
		try {
			return (String) annotation.annotationType().getMethod("key").invoke(annotation);
		} catch (ReflectiveOperationException e) {
			throw new HttpEncoderException("no key() on " + annotation, e);
		}
	}
}
