/*
 * Builds JDK dynamic proxies for an interface class, and every call on them goes to the one shared
 * InvocationHandler, so setHandler must come first.
 */
package com.taobao.cli;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ProxyGenerator {

	private InvocationHandler handler;

	public InvocationHandler getHandler() {
		return handler;
	}

	public void setHandler(InvocationHandler handler) {
		this.handler = handler;
	}
	public Object getBean(Class clz) {
		return Proxy.newProxyInstance(clz.getClassLoader(),
				new Class[] { clz }, handler);
	}
}
