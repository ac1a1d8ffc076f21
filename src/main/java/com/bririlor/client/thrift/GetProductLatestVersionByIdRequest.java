package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.BaseRequest;

/**
 * Asks whether the product productId has a version newer than versionCode.
 */
public class GetProductLatestVersionByIdRequest extends ThriftStruct {
	public BaseRequest baseRequest;
	public long productId;
	public int versionCode;
}
