package com.bririlor.client.thrift;

import com.bririlor.client.remote.rpc.thrift.AppEntry;

/**
 * The store app.
 */
public class DetailResponse extends StoreResponse {
	public AppEntry app;
}
