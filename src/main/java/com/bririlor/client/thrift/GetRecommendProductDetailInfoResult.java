package com.bririlor.client.thrift;

/** Reply of GetRecommendProductDetailInfo. */
public class GetRecommendProductDetailInfoResult extends ServiceResult<GetRecommendProductDetailInfoResponse> {
}
