package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.BaseRequest;

/**
 * A tap on the floating logo.
 */
public class LogoXiangClickRecordRequest extends ThriftStruct {
	public BaseRequest baseRequest;
}
