package com.bririlor.client.thrift;

/** Arguments of GetPromotionInfo. */
public class GetPromotionInfoArgs extends AppArgs {
}
