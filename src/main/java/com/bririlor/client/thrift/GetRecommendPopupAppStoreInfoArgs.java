package com.bririlor.client.thrift;

/** Arguments of GetRecommendPopupAppStoreInfo. */
public class GetRecommendPopupAppStoreInfoArgs extends RequestArgs<GetRecommendPopupAppStoreInfoRequest> {
}
