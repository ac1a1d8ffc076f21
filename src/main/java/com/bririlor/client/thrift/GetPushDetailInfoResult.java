package com.bririlor.client.thrift;

/** Reply of GetPushDetailInfo. */
public class GetPushDetailInfoResult extends ServiceResult<GetPushDetailInfoResponse> {
}
