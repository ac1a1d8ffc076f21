package com.bririlor.client.thrift;

/** Reply of GetPushDigestInfo. */
public class GetPushDigestInfoResult extends ServiceResult<GetPushDigestInfoResponse> {
}
