package com.bririlor.client.thrift;

/** Arguments of GetRecommendList. */
public class GetRecommendListArgs extends AppArgs {
}
