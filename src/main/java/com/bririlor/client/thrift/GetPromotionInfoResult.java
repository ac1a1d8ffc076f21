package com.bririlor.client.thrift;

/** Reply of GetPromotionInfo. */
public class GetPromotionInfoResult extends ServiceResult<GetPromotionInfoResponse> {
}
