/*
 * StoreResponse holding one PopupPromoteInfo, as WallpaperClient.getPopupPromoteInfo returns it.
 */
package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.PopupPromoteInfo;

/**
 * The popup promotion.
 */
public class GetPopupPromoteInfoResponse extends StoreResponse {
	public PopupPromoteInfo promoteInfo;
}
