package com.bririlor.client.thrift;

/**
 * The preview page's ads.
 */
public class GetPreviewAdsInfoResponse extends StoreResponse {
	public AdInfo topAd;
	public AdInfo bottomAd;
}
