package com.bririlor.sdk.store.thrift.model;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * Image of a recommended wallpaper.
 */
public class ImageInfo extends ThriftStruct {
	public String imageUrl;
}
