package com.bririlor.client.thrift;

/**
 * A page of the latest list.
 */
public class GetLatestProductListResponse extends StoreResponse {
	public AppListData data;
}
