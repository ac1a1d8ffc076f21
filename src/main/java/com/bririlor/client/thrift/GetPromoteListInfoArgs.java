package com.bririlor.client.thrift;

/** Arguments of GetPromoteListInfo. */
public class GetPromoteListInfoArgs extends RequestArgs<GetPromoteListInfoRequest> {
}
