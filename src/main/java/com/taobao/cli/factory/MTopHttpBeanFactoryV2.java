/*
 * Builds client proxies for an interface: each getBean call wires a new MTop encoder, JSON decoder
 * and Android connection into a fresh default HTTP invoker, wraps it in an invocation handler, and
 * has a proxy generator create the bean. The URL and HTTP method are copied into the invoker at
 * that moment, so later changes affect only later beans.
 */
package com.taobao.cli.factory;

import com.taobao.cli.Decoder;
import com.taobao.cli.HttpRPCBeanFactory;
import com.taobao.cli.HttpRPCInvocationHandler;
import com.taobao.cli.ProxyGenerator;
import com.taobao.cli.conn.AndroidHttpConnection;
import com.taobao.cli.decoder.JsonObjectDecoder;
import com.taobao.cli.encoder.MTopHttpEncoder;
import com.taobao.cli.invoker.DefaultHttpInvoker;
import com.taobao.cli.invoker.HttpMethod;

import java.lang.reflect.InvocationHandler;

public class MTopHttpBeanFactoryV2 implements HttpRPCBeanFactory {
	private String url = "https://api.m.taobao.com/rest/api3.do";
	private HttpMethod httpMethod;

	public HttpMethod getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(HttpMethod httpMethod) {
		this.httpMethod = httpMethod;
	}

	public String getUrl() {
		return this.url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Object getBean(Class clz) {
		ProxyGenerator rpc = new ProxyGenerator();
		MTopHttpEncoder encoder = new MTopHttpEncoder();
		Decoder decoder = new JsonObjectDecoder();
		DefaultHttpInvoker invoker = new DefaultHttpInvoker();
		// Left null, the invoker keeps its own POST default.
		if (this.httpMethod != null) {
			invoker.setHttpMethod(httpMethod);
		}

		if (this.url != null) {
			invoker.setURL(url);
		}
		invoker.setHttpEncoder(encoder);
		invoker.setDecoder(decoder);
		AndroidHttpConnection conn = new AndroidHttpConnection();
		invoker.setConn(conn);
		InvocationHandler handler = new HttpRPCInvocationHandler(invoker);
		rpc.setHandler(handler);
		return rpc.getBean(clz);
	}

	/**
	 * Returns a new factory on each call, not a shared one.
	 */
	public static MTopHttpBeanFactoryV2 getInstance() {
		return new MTopHttpBeanFactoryV2();
	}

}
