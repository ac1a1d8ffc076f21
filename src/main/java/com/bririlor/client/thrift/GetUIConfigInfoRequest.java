package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.BaseRequest;

/**
 * Asks for the UI config.
 */
public class GetUIConfigInfoRequest extends ThriftStruct {
	public BaseRequest baseRequest;
}
