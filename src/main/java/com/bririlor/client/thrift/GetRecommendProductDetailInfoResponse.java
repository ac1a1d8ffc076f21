package com.bririlor.client.thrift;

/**
 * Details of the recommended app.
 */
public class GetRecommendProductDetailInfoResponse extends StoreResponse {
	public AppDetail appDetail;
	public DetailExtraInfo extraInfo;
}
