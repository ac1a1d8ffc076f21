package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.BaseRequest;

/**
 * Asks whether the asking app (baseRequest.packageName) has a version newer than versionCode.
 */
public class GetProductLatestVersionByPackageRequest extends ThriftStruct {
	public BaseRequest baseRequest;
	public int versionCode;
}
