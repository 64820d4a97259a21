/*
 * Supplies the app key protocol parameter, keyed by MTopProtocolParameters.APPKEY and valued from
 * SecurityInfo.getSecurityInfo() when rendered.
 */
package com.taobao.cli.parameter.mtop;

import com.taobao.cli.config.MTopProtocolParameters;
import com.taobao.cli.util.SecurityInfo;

public class AppKeyProtocolParam extends MTopProtocolParam {

    @Override
    public String getKey() {
        return MTopProtocolParameters.APPKEY.getName();
    }

    @Override
    public String _render() {
        return SecurityInfo.getSecurityInfo().getAppKey();
    }

}
