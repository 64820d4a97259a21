/*
 * Supplies client objects for an interface class and holds the base URL.
 */
package com.taobao.cli;

public interface HttpRPCBeanFactory {
	Object getBean(Class clz);

	public String getUrl();

	public void setUrl(String url);
}
