package com.bririlor.client.thrift;

/** Arguments of GetRecommendListInfo. */
public class GetRecommendListInfoArgs extends RequestArgs<GetRecommendListInfoRequest> {
}
