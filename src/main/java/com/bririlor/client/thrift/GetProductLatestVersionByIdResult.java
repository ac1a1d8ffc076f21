package com.bririlor.client.thrift;

/** Reply of GetProductLatestVersionById. */
public class GetProductLatestVersionByIdResult extends ServiceResult<ProductLatestVersionResponse> {
}
