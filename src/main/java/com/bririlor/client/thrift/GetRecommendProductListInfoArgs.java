package com.bririlor.client.thrift;

/** Arguments of GetRecommendProductListInfo. */
public class GetRecommendProductListInfoArgs extends RequestArgs<GetRecommendProductListInfoRequest> {
}
