package com.bririlor.client.thrift;

/** Arguments of GetProductLatestVersionById. */
public class GetProductLatestVersionByIdArgs extends RequestArgs<GetProductLatestVersionByIdRequest> {
}
