package com.bririlor.client.thrift;

/**
 * A page of the recommend list.
 */
public class PromoteResult extends StoreResponse {
	public AppListData data;
}
