/*
 * Sets up process-wide state: init stores the app key, secret and ttid in the shared SecurityInfo
 * and creates DeviceInfo from the phone's IMEI and IMSI; getApiService sets a method and URL on
 * the singleton MTopHttpBeanFactoryV2, then returns its bean; openLog switches TaoLog output on.
 */
package com.taobao.cli.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.taobao.cli.factory.MTopHttpBeanFactoryV2;
import com.taobao.cli.invoker.HttpMethod;

public class Environment {

	public static void init(Context context, String appKey,
			String appSecret, String ttid) {
		SecurityInfo securityInfo = SecurityInfo.createSecurityInfo(appKey, appSecret);
		String imei = getImei(context);
		String imsi = getImsi(context);
		securityInfo.setTtid(ttid);
		DeviceInfo.createDeviceInfo(imei, imsi);
	}

	private static String getImei(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		// A null or empty device id is replaced by a fixed literal, so a non-empty string is
		// always returned; getImsi does the same.
		if(imei == null || imei.length() <= 0)
			imei = "123456789012345";
		return imei;
	}

	private static String getImsi(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telephonyManager.getSubscriberId();
		if(imsi == null || imsi.length() <= 0)
			imsi = "098765432112345";
		return imsi;
	}

	public static Object getApiService(Class clz, HttpMethod method, String url){
		MTopHttpBeanFactoryV2 factory = MTopHttpBeanFactoryV2.getInstance();
		// The factory is shared, so each call overwrites the method and URL left by the previous
		// one before getBean runs.
		factory.setHttpMethod(method);
		factory.setUrl(url);
		return factory.getBean(clz);
	}

	public static String getVersion(){
		return Version.getVersion();
	}

	public static void openLog(){TaoLog.setPrintLog(true);}
}
