package com.bririlor.client.thrift;

/**
 * Base of the store server's answers: how the call went.
 */
public abstract class StoreResponse extends ThriftStruct {
	public ErrorCode errorCode;
	public String errorMsg;
}
