package com.bririlor.client.thrift;

/** Reply of GetHQAppList. */
public class GetHQAppListResult extends ServiceResult<GetHQAppListResponse> {
}
