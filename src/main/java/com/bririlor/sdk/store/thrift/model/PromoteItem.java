package com.bririlor.sdk.store.thrift.model;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * One promotion of a promotion list.
 */
public class PromoteItem extends ThriftStruct {
	public long id;
	public String title;
	public String iconUrl;
	public String description;
	public String linkUrl;
	public String type;
}
