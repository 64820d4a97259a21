/*
 * Supplies the ttid protocol parameter, keyed by MTopProtocolParameters.TTID and valued from
 * SecurityInfo.getSecurityInfo() when rendered.
 */
package com.taobao.cli.parameter.mtop;

import com.taobao.cli.config.MTopProtocolParameters;
import com.taobao.cli.util.SecurityInfo;

public class TtidProtocolParam extends MTopProtocolParam {

    @Override
    public String getKey() {
        return MTopProtocolParameters.TTID.getName();
    }

    @Override
    public String _render() {
        return SecurityInfo.getSecurityInfo().getTtid();
    }

}
