/*
 * Computes the request signature from the rendered values of the other protocol parameters and the
 * data parameter in the encoder context, plus the app secret from SecurityInfo. Methods annotated
 * with @MtopLoginAuth whose loginAuth is true also fold in the ecode.
 */
package com.taobao.cli.parameter.mtop;

import com.taobao.cli.HttpParameter;
import com.taobao.cli.annotation.MtopLoginAuth;
import com.taobao.cli.config.MTopProtocolParameters;
import com.taobao.cli.util.SecretUtil;
import com.taobao.cli.util.SecurityInfo;
import com.taobao.cli.util.TaoLog;

import java.lang.reflect.Method;

public class SignProtocolParam extends MTopProtocolParam {
	private static final String TAG = "SignProtocolParam";

	@Override
	public String getKey() {
		return MTopProtocolParameters.SIGN.getName();
	}

	@Override
	public String _render() {
		// Parameters missing from the context stay as empty strings and are still passed to
		// getSign.
		String v = "", t = "", api = "", imei = "", imsi = "", appKey = "";
		HttpParameter apiParam = context
				.getHttpParameter(MTopProtocolParameters.API.getName());
		if (apiParam != null) {
			api = apiParam.render();
		}
		HttpParameter vParam = context
				.getHttpParameter(MTopProtocolParameters.V.getName());
		if (vParam != null) {
			v = vParam.render();
		}
		HttpParameter tParam = context
				.getHttpParameter(MTopProtocolParameters.T.getName());
		// render caches its value, so the timestamp signed here is the same one sent, provided the
		// same parameter object is encoded.
		if (tParam != null) {
			t = tParam.render();
		}
		HttpParameter imeiParam = context
				.getHttpParameter(MTopProtocolParameters.IMEI.getName());
		if (imeiParam != null) {
			imei = imeiParam.render();
		}
		HttpParameter imsiParam = context
				.getHttpParameter(MTopProtocolParameters.IMSI.getName());
		if (imsiParam != null) {
			imsi = imsiParam.render();
		}
		HttpParameter appKeyParam = context
				.getHttpParameter(MTopProtocolParameters.APPKEY.getName());
		if (appKeyParam != null) {
			appKey = appKeyParam.render();
		}
		// Looked up by the literal key "data", not by a protocol constant.
		HttpParameter mtopParameter = context
				.getHttpParameter("data");
		String data = "";
		if (mtopParameter != null) {
			data = mtopParameter.render();
		} else {
			TaoLog.Loge(TAG, "data =null");
		}

		String sign = null;
		String appSecret = SecurityInfo.getSecurityInfo().getAppSecret();
		String ecode = SecurityInfo.getSecurityInfo().getEcode();
		Method m = context.getMethod();
		MtopLoginAuth mtopLoginAuth = m.getAnnotation(MtopLoginAuth.class);
		if (mtopLoginAuth != null && mtopLoginAuth.loginAuth()) {
			sign = SecretUtil.getSign(appKey, appSecret, api, v, imei, imsi,
					data, t, ecode);
		} else {
			sign = SecretUtil.getSign(appKey, appSecret, api, v, imei, imsi,
					data, t);
		}
		return sign;
	}
}
