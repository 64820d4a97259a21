package com.taobao.cli.util;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtil {

	/**
	 * The map as JSON object text; Map and List values become nested objects and arrays.
	 */
	public static String createJson(Map map) {
		// JSONObject drops null map values, so {a=1, b=null} gives {"a":1}.
		return new JSONObject(map).toString();
	}
}
