package com.bririlor.client.thrift;

/** Reply of GetUIConfigInfo. */
public class GetUIConfigInfoResult extends ServiceResult<GetUIConfigInfoResponse> {
}
