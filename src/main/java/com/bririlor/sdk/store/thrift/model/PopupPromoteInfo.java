/*
 * Popup promotion data; fields get wire ids by name order, so clickUrl is 1 and text is 5.
 */
package com.bririlor.sdk.store.thrift.model;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * A popup promotion.
 */
public class PopupPromoteInfo extends ThriftStruct {
	public String packageName;
	public String clickUrl;
	public boolean mustClick;
	public String imgUrl;
	public String text;
}
