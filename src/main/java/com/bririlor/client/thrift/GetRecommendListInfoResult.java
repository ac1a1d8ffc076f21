package com.bririlor.client.thrift;

/** Reply of GetRecommendListInfo. */
public class GetRecommendListInfoResult extends ServiceResult<GetRecommendListInfoResponse> {
}
