package com.bririlor.client.thrift;

/**
 * The app's share URL (appExtraData).
 */
public class GetInProductShareUrlResponse extends StoreResponse {
	public String appExtraData;
}
