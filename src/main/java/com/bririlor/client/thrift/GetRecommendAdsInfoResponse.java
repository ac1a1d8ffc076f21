/*
 * StoreResponse holding the single AdInfo that WallpaperClient.getMoreAd returns.
 */
package com.bririlor.client.thrift;

/**
 * The more-ad.
 */
public class GetRecommendAdsInfoResponse extends StoreResponse {
	public AdInfo moreAdInfo;
}
