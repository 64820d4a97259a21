/*
 * Runtime annotation with a key, mapped to TimeProtocolParam by ParamMappingFactory.
 */
package com.taobao.cli.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface MTopTimestampParam {
	String key();
}
