package com.bririlor.client.thrift;

/** Reply of GetRecommendProductListInfo. */
public class GetRecommendProductListInfoResult extends ServiceResult<GetRecommendProductListInfoResponse> {
}
