/*
 * Fixed set of protocol parameter names, each constant holding its name string.
 */
package com.taobao.cli.config;

public enum MTopProtocolParameters {
	
	V("v"), 
	API("api"), 
	T("t"), 
	IMEI("imei"), 
	IMSI("imsi"), 
	APPKEY("appKey"), 
	SIGN("sign"), 
	SID("sid"),
	TTID("ttid"),;
	
	private String name;

	public String getName() {
		return name;
	}

	/**
	 * Changes the name on the shared enum constant, which every user of that constant then sees.
	 */
	public void setName(String name) {
		this.name = name;
	}

	private MTopProtocolParameters(String name) {
		this.name = name;
	}
}
