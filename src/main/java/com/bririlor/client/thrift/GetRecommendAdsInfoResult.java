package com.bririlor.client.thrift;

/** Reply of GetRecommendAdsInfo. */
public class GetRecommendAdsInfoResult extends ServiceResult<GetRecommendAdsInfoResponse> {
}
