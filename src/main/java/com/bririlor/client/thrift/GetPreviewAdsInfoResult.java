package com.bririlor.client.thrift;

/** Reply of GetPreviewAdsInfo. */
public class GetPreviewAdsInfoResult extends ServiceResult<GetPreviewAdsInfoResponse> {
}
