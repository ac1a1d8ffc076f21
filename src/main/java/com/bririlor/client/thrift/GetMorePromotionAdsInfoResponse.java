/*
 * StoreResponse carrying a list of AdInfo image-and-link pairs.
 */
package com.bririlor.client.thrift;

import java.util.List;

/**
 * The more-promotion ads.
 */
public class GetMorePromotionAdsInfoResponse extends StoreResponse {
	public List<AdInfo> ads;
}
