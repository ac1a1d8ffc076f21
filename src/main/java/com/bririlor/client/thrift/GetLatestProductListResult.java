package com.bririlor.client.thrift;

/** Reply of GetLatestProductList. */
public class GetLatestProductListResult extends ServiceResult<GetLatestProductListResponse> {
}
