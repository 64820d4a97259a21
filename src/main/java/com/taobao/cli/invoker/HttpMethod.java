package com.taobao.cli.invoker;

/**
 * HTTP methods a call can be sent with; @HttpMethodType names one of them.
 */
public enum HttpMethod {
	/**
	 * A file parameter always sends POST, whichever of these is chosen.
	 */
	GET, POST
}
