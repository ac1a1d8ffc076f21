/*
 * StoreResponse carrying the list of PromoteItem entries that getPromotionInfo answers with.
 */
package com.bririlor.client.thrift;

import java.util.List;

import com.bririlor.sdk.store.thrift.model.PromoteItem;

/**
 * The app's promotions.
 */
public class GetPromotionInfoResponse extends StoreResponse {
	public List<PromoteItem> items;
}
