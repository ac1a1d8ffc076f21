package com.bririlor.client.thrift;

/**
 * A page of the recommend list.
 */
public class GetRecommendListInfoResponse extends StoreResponse {
	public AppListData data;
}
