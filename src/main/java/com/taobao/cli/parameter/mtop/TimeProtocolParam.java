/*
 * Renders the current Unix time in whole seconds; integer division truncates, e.g. 12999 ms gives
 * "12".
 */
package com.taobao.cli.parameter.mtop;

import com.taobao.cli.config.MTopProtocolParameters;

public class TimeProtocolParam extends MTopProtocolParam {

    @Override
    public String getKey() {
        return MTopProtocolParameters.T.getName();
    }

    @Override
    public String _render() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

}
