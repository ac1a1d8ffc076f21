package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.BaseRequest;

/**
 * Asks for the details of the recommended app.
 */
public class GetRecommendProductDetailInfoRequest extends ThriftStruct {
	public BaseRequest baseRequest;
	public int screenWidth;
}
