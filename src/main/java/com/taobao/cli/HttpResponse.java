package com.taobao.cli;

/**
 * The gateway's reply to one request: its status code and raw body.
 */
public class HttpResponse {
	/**
	 * Any status is kept, 4xx and 5xx included. send does not throw for them.
	 */
	private int statusCode;
	private byte[] data;

	public HttpResponse(int statusCode, byte[] data) {
		this.statusCode = statusCode;
		this.data = data;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public byte[] getData() {
		return data;
	}
}
