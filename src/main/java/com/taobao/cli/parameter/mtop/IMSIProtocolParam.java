/*
 * Supplies the IMSI protocol parameter, keyed by MTopProtocolParameters.IMSI and valued from
 * DeviceInfo.getDeviceInfo() when rendered.
 */
package com.taobao.cli.parameter.mtop;

import com.taobao.cli.config.MTopProtocolParameters;
import com.taobao.cli.util.DeviceInfo;

public class IMSIProtocolParam extends MTopProtocolParam {

    @Override
    public String getKey() {
        return MTopProtocolParameters.IMSI.getName();
    }

    @Override
    public String _render() {
        return DeviceInfo.getDeviceInfo().getImsi();
    }

}
