/*
 * _render returns null for every source object, so render always yields null.
 */
package com.taobao.cli.parameter;

import java.util.Map;

public class MapHttpParameter extends AbstractHttpParameter {

	@Override
	public String _render() {
		if (sourceObj instanceof Map) {
			
		}
		return null;
	}

}
