/*
 * Supplies the IMEI protocol parameter, keyed by MTopProtocolParameters.IMEI and valued from
 * DeviceInfo.getDeviceInfo() when rendered.
 */
package com.taobao.cli.parameter.mtop;

import com.taobao.cli.config.MTopProtocolParameters;
import com.taobao.cli.util.DeviceInfo;

public class IMEIProtocolParam extends MTopProtocolParam {

	@Override
	public String getKey() {
		return MTopProtocolParameters.IMEI.getName();
	}

	@Override
	public String _render() {
		return DeviceInfo.getDeviceInfo().getImei();
	}

}
