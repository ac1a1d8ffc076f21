package com.bririlor.client.thrift;

/**
 * A page of the latest list.
 */
public class ApiResponse extends StoreResponse {
	public AppListData data;
}
