package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.BaseRequest;

/**
 * Asks for the push messages of a tag.
 */
public class GetPushDigestInfoRequest extends ThriftStruct {
	public BaseRequest baseRequest;
	public String pushTag;
}
