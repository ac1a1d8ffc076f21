package com.bririlor.client.thrift;

/** Arguments of GetRecommendAdsInfo. */
public class GetRecommendAdsInfoArgs extends AppArgs {
}
