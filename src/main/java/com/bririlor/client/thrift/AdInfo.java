package com.bririlor.client.thrift;

/**
 * An ad: its image and link.
 */
public class AdInfo extends ThriftStruct {
	public String imageUrl;
	public String linkUrl;
}
