package com.bririlor.client.thrift;

/** Arguments of GetMorePromotionAdsInfo. */
public class GetMorePromotionAdsInfoArgs extends AppArgs {
}
