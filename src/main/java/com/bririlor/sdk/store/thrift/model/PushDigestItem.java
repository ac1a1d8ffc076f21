package com.bririlor.sdk.store.thrift.model;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * One push message of the digest list.
 */
public class PushDigestItem extends ThriftStruct {
	public long id;
	public PushType type;
	public String title;
}
