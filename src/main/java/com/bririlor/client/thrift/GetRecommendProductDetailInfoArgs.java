package com.bririlor.client.thrift;

/** Arguments of GetRecommendProductDetailInfo. */
public class GetRecommendProductDetailInfoArgs extends RequestArgs<GetRecommendProductDetailInfoRequest> {
}
