package com.bririlor.client.thrift;

import java.util.List;

import com.bririlor.sdk.store.thrift.model.RecommendItem;

/**
 * A page of recommended wallpapers.
 */
public class GetRecommendProductListInfoResponse extends StoreResponse {
	public List<RecommendItem> items;
}
