package com.bririlor.client.thrift;

/** Reply of GetPromoteListInfo. */
public class GetPromoteListInfoResult extends ServiceResult<GetPromoteListInfoResponse> {
}
