package com.bririlor.client.thrift;

/** Reply of GetRecommendList. */
public class GetRecommendListResult extends ServiceResult<GetRecommendListInfoResponse> {
}
