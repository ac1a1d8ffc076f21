package com.bririlor.client.thrift;

/**
 * A push message's detail and how it alerts.
 */
public class GetPushDetailInfoResponse extends StoreResponse {
	public PushDetail detail;
	public PushAction action;
}
