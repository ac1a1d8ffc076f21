/*
 * App data of a recommended wallpaper; wire ids follow name order, appSize 1 through version 9, so
 * renaming a field changes its id.
 */
package com.bririlor.sdk.store.thrift.model;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * App data of a recommended wallpaper.
 */
public class RecommendAppInfo extends ThriftStruct {
	public String packageName;
	public String downloadUrl;
	public long appSize;
	public String version;
	public String description;
	public String tagImageUrl;
	public int displayType;
	public String extraData;
	public boolean highlighted;
}
