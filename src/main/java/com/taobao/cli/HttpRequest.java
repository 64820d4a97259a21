/*
 * Carries one call from the encoder to the connection and back. The method, link and parameters
 * are fixed at construction. The reply slot stays null until a send completes, so callers read it
 * only after send returns.
 */
package com.taobao.cli;

import com.taobao.cli.invoker.HttpMethod;

/**
 * One outgoing call: method, link and parameters; the connection stores the reply on it.
 */
public class HttpRequest {
	private HttpMethod method;
	private String link;
	private HttpParameter[] params;
	private HttpResponse httpRespone;

	public HttpRequest(HttpMethod method, String link, HttpParameter[] params) {
		this.method = method;
		this.link = link;
		this.params = params;
	}

	public HttpMethod getMethod() {
		return method;
	}

	public String getLink() {
		return link;
	}

	public HttpParameter[] getParams() {
		return params;
	}

	public HttpResponse getHttpRespone() {
		return httpRespone;
	}

	public void setHttpRespone(HttpResponse httpRespone) {
		this.httpRespone = httpRespone;
	}
}
