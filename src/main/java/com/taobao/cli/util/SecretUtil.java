package com.taobao.cli.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a call: the lowercase hex MD5 of its values joined by "&".
 */
public class SecretUtil {

	public static String getSign(String appKey, String appSecret, String api, String v,
			String imei, String imsi, String data, String t) {
		// The gateway rebuilds this same string in this order to check the sign. A null argument
		// joins as the text "null".
		return md5(String.join("&", appKey, appSecret, api, v, imei, imsi, data, t));
	}

	/**
	 * For login-signed calls: the session's ecode is signed after the other values.
	 */
	public static String getSign(String appKey, String appSecret, String api, String v,
			String imei, String imsi, String data, String t, String ecode) {
		return md5(String.join("&", appKey, appSecret, api, v, imei, imsi, data, t, ecode));
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02x keeps leading zeros, so the result is always 32 hex chars.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
