package com.bririlor.client.thrift;

/** Reply of GetProductLatestVersionByPackage. */
public class GetProductLatestVersionByPackageResult extends ServiceResult<ProductLatestVersionResponse> {
}
