package com.bririlor.client.thrift;

/** Reply of GetUIConfigInfoV2. */
public class GetUIConfigInfoV2Result extends ServiceResult<GetUIConfigInfoResponse> {
}
