package com.bririlor.client.thrift;

/**
 * Arguments of a PromotionService call that takes one request struct.
 */
public abstract class RequestArgs<R> extends ThriftStruct {
	public R request;

	public void setRequest(R request) {
		this.request = request;
	}
}
