package com.bririlor.client.thrift;

/** Reply of GetMorePromotionAdsInfo. */
public class GetMorePromotionAdsInfoResult extends ServiceResult<GetMorePromotionAdsInfoResponse> {
}
