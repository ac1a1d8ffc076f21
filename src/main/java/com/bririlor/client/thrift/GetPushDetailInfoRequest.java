package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.BaseRequest;

/**
 * Asks for a push message's detail.
 */
public class GetPushDetailInfoRequest extends ThriftStruct {
	public BaseRequest baseRequest;
	public long pushId;
	public String pushTag;
}
