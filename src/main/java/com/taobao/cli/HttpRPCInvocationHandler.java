package com.taobao.cli;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Hands every call on a proxy to the invoker.
 */
public class HttpRPCInvocationHandler implements InvocationHandler {
	private Invoker invoker;

	public HttpRPCInvocationHandler(Invoker invoker) {
		this.invoker = invoker;
	}

	/**
	 * A proxy routes toString, equals and hashCode here too, so those also reach the invoker.
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		return invoker.invoke(proxy, method, args);
	}
}
