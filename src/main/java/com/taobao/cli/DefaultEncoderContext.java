/*
 * Holds one call's target, method and arguments, and collects the HTTP parameters that encoders
 * build for that call in the order they are added. Lookup by key searches that same list.
 */
package com.taobao.cli;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DefaultEncoderContext implements EncoderContext {
	protected Object target;
	protected Method method;
	protected Object[] args;
	protected List<HttpParameter> parameters;

	public DefaultEncoderContext(Object target, Method method, Object[] args) {
		this.target = target;
		this.method = method;
		this.args = args;
		// Each context starts with its own empty list.
		this.parameters = new ArrayList<HttpParameter>();
	}

	@Override
	public Object getTargetObject() {
		return target;
	}

	@Override
	public Method getMethod() {
		return method;
	}

	@Override
	public Object[] getArgs() {
		return args;
	}

	@Override
	public List<HttpParameter> getHttpParameters() {
		return parameters;
	}

	@Override
	public boolean addHttpParameter(HttpParameter parameter) {
		// Null is refused with false and not stored.
		if(parameter==null){
			return false;
		}
		return parameters.add(parameter);
	}
	
	@Override
	public HttpParameter getHttpParameter(String key){
		// Linear scan that returns the first parameter whose key matches, so a later duplicate key
		// is never found here. A null key or no match yields null.
		if(null!=key){
			for(HttpParameter parameter:parameters){
				if(key.equals(parameter.getKey())){
					return parameter;
				}
			}
		}
		return null;
	}
}
