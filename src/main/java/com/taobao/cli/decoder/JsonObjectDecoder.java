package com.taobao.cli.decoder;

import com.taobao.cli.Decoder;
import com.taobao.cli.exception.DecodeException;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * Reads the UTF-8 body as a JSONObject, or gives the text itself when the method returns String.
 */
public class JsonObjectDecoder implements Decoder {

	@Override
	public Object decode(byte[] responseBody, Method method) throws DecodeException {
		// An empty or non-JSON body fails to parse below and gives DecodeException.
		String body = new String(responseBody, StandardCharsets.UTF_8);
		// Checked before parsing, so a String method gets any body, JSON or not.
		if (method.getReturnType() == String.class) {
			return body;
		}
		try {
			return new JSONObject(body);
		} catch (JSONException e) {
			throw new DecodeException("reply is not JSON", e);
		}
	}
}
