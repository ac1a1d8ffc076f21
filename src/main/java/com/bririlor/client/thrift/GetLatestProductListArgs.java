package com.bririlor.client.thrift;

/** Arguments of GetLatestProductList. */
public class GetLatestProductListArgs extends RequestArgs<GetLatestProductListRequest> {
}
