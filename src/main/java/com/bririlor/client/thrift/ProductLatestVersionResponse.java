package com.bririlor.client.thrift;

import com.bririlor.client.remote.rpc.thrift.AppEntry;

/**
 * The newer version, if there is one (product is null otherwise).
 */
public class ProductLatestVersionResponse extends StoreResponse {
	public AppEntry product;
}
