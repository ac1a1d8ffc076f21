package com.bririlor.client.thrift;

import java.util.List;

import com.bririlor.sdk.store.thrift.model.PushDigestItem;

/**
 * The push messages of a tag.
 */
public class GetPushDigestInfoResponse extends StoreResponse {
	public List<PushDigestItem> items;
}
