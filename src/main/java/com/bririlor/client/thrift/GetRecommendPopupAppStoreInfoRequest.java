package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.BaseRequest;

/**
 * Asks for the store app.
 */
public class GetRecommendPopupAppStoreInfoRequest extends ThriftStruct {
	public BaseRequest baseRequest;
}
