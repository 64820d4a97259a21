package com.taobao.cli.parameter.mtop;

import com.taobao.cli.parameter.AbstractHttpParameter;

/**
 * A parameter of the gateway's protocol rather than of the call; MTopParameter leaves it out of
 * data. Made directly, it renders the value it was given.
 */
public class MTopProtocolParam extends AbstractHttpParameter {

	@Override
	public String _render() {
		// Gives the value as set, with no conversion of the source object.
		return value;
	}
}
