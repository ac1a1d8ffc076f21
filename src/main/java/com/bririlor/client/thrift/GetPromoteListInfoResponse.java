/*
 * StoreResponse carrying one page of PromoteItem entries, as WallpaperClient.getPromoteList
 * returns it.
 */
package com.bririlor.client.thrift;

import java.util.List;

import com.bririlor.sdk.store.thrift.model.PromoteItem;

/**
 * A page of promotions.
 */
public class GetPromoteListInfoResponse extends StoreResponse {
	public List<PromoteItem> items;
}
