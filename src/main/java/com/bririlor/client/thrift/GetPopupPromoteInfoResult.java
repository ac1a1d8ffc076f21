package com.bririlor.client.thrift;

/** Reply of GetPopupPromoteInfo. */
public class GetPopupPromoteInfoResult extends ServiceResult<GetPopupPromoteInfoResponse> {
}
