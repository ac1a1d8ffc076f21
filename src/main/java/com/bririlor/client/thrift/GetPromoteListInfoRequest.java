package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.BaseRequest;

/**
 * Asks for a page of promotions of a page type.
 */
public class GetPromoteListInfoRequest extends ThriftStruct {
	public BaseRequest baseRequest;
	public int page;
	public int pageSize;
	public int thumbWidth;
	public PageType pageType;
}
