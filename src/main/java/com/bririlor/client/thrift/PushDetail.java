package com.bririlor.client.thrift;

/**
 * What a push notification shows.
 */
public class PushDetail extends ThriftStruct {
	public long id;
	public String title;
	public String content;
	public String imageUrl;
	public String updateTag;
	public String valid;
}
