package com.bririlor.client.thrift;

/** Arguments of GetProductLatestVersionByPackage. */
public class GetProductLatestVersionByPackageArgs extends RequestArgs<GetProductLatestVersionByPackageRequest> {
}
