package com.taobao.cli.parameter;

import org.json.JSONObject;

/**
 * Renders its source object (a Map, a List, an array) as JSON text.
 */
public class JsonHttpParameter extends AbstractHttpParameter {

	@Override
	public String _render() {
		// wrap gives null only when wrapping fails, and null is then the rendered value.
		Object json = JSONObject.wrap(sourceObj);
		return json == null ? null : json.toString();
	}
}
