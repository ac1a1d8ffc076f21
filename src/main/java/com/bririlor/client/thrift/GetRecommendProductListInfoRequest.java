package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.BaseRequest;

/**
 * Asks for a page of recommended wallpapers.
 */
public class GetRecommendProductListInfoRequest extends ThriftStruct {
	public BaseRequest baseRequest;
	public int page;
	public int pageSize;
	public int thumbWidth;
}
