package com.bririlor.client.thrift;

/** Reply of GetInProductShareUrl. */
public class GetInProductShareUrlResult extends ServiceResult<GetInProductShareUrlResponse> {
}
