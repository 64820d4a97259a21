/*
 * Builds a JSON object from the other parameters in the encoder context. Ordinary parameters with
 * a non-null source object become map entries, and file parameters are collected into fileParams
 * instead. Protocol parameters and MTopParameter instances are skipped.
 */
package com.taobao.cli.parameter.mtop;

import com.taobao.cli.HttpParameter;
import com.taobao.cli.annotation.MTopParam;
import com.taobao.cli.parameter.AbstractHttpParameter;
import com.taobao.cli.parameter.FileHttpParameter;
import com.taobao.cli.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MTopParameter extends AbstractHttpParameter {
	private final static String TAG = "MTopParameter";

	private MTopParam mtopParam;
	
	private List<FileHttpParameter> fileParams = new ArrayList<FileHttpParameter>();
	

	public List<FileHttpParameter> getFileParams() {
        return fileParams;
    }

    @Override
	public String _render() {
		Map<String, Object> map = new HashMap<String, Object>();
		List<HttpParameter> ps = this.context.getHttpParameters();
		for (int i = 0; i < ps.size(); i++) {
			HttpParameter p = ps.get(i);
			if (p instanceof MTopParameter) {
				continue;
			}
			if (p instanceof FileHttpParameter) {
			    fileParams.add((FileHttpParameter)p);
				continue;
			}
			if (p instanceof MTopProtocolParam) {
				continue;
			}
			String itemKey = p.getKey();
			Object itemValue = p.getSourceObj();
			// Null source objects are left out rather than written as JSON null; a repeated key
			// keeps the last value put.
			if (itemValue != null) {
				map.put(itemKey, itemValue);
			}
		}
		String jsonStr = null;
		try {
			// An empty map yields "{}", so the result is never null and render caches it.
			if (map.size() > 0) {
				jsonStr = JsonUtil.createJson(map);
			} else {
				jsonStr = "{}";
			}
		} catch (Exception e) {
			throw new RuntimeException("data could not be written as JSON", e);
		}

		return jsonStr;
	}
}
