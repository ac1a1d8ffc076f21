/*
 * StoreResponse whose payload is a list of AppEntry items, as WallpaperClient.getHQAppList returns
 * it.
 */
package com.bririlor.client.thrift;

import java.util.List;

import com.bririlor.client.remote.rpc.thrift.AppEntry;

/**
 * The drawer's app list.
 */
public class GetHQAppListResponse extends StoreResponse {
	public List<AppEntry> apps;
}
