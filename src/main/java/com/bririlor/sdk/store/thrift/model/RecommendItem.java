package com.bririlor.sdk.store.thrift.model;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * One wallpaper of the paged recommend list.
 */
public class RecommendItem extends ThriftStruct {
	public String iconUrl;
	public String appName;
	public RecommendAppInfo appInfo;
	public ImageInfo imageInfo;
}
