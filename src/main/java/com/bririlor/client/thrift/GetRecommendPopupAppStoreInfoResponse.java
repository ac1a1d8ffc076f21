/*
 * StoreResponse holding one AppEntry, as WallpaperClient.getAppStoreDetail returns it.
 */
package com.bririlor.client.thrift;

import com.bririlor.client.remote.rpc.thrift.AppEntry;

/**
 * The store app.
 */
public class GetRecommendPopupAppStoreInfoResponse extends StoreResponse {
	public AppEntry app;
}
