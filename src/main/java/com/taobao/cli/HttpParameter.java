/*
 * One HTTP request parameter: a key and value, the object it came from, and its rendered form.
 */
package com.taobao.cli;

public interface HttpParameter {
	String getKey();

	void setKey(String value);

	String getValue();

	void setValue(String value);

	Object getSourceObj();

	void setSourceObj(Object obj, EncoderContext context);

	String render();

	boolean isRender();

}
