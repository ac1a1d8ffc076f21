package com.bririlor.client.thrift;

/**
 * Reply of a PromotionService call: success holds the handler's answer.
 */
public abstract class ServiceResult<S> extends ThriftStruct {
	public S success;

	public boolean isSetSuccess() {
		return success != null;
	}
}
