package com.bririlor.client.thrift;

/** Reply of GetRecommendPopupAppStoreInfo. */
public class GetRecommendPopupAppStoreInfoResult extends ServiceResult<GetRecommendPopupAppStoreInfoResponse> {
}
