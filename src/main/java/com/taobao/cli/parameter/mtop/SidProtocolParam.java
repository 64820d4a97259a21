/*
 * Supplies the session id parameter. When SecurityInfo is absent it renders null, which render
 * does not cache, so a later render tries again.
 */
package com.taobao.cli.parameter.mtop;

import com.taobao.cli.config.MTopProtocolParameters;
import com.taobao.cli.util.SecurityInfo;

public class SidProtocolParam extends MTopProtocolParam {

    @Override
    public String getKey() {
        return MTopProtocolParameters.SID.getName();
    }

    @Override
    public String _render() {
        if (SecurityInfo.getSecurityInfo() != null)
            return SecurityInfo.getSecurityInfo().getSid();
        else {
            return null;
        }
    }

}
