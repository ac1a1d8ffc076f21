package com.bririlor.client.thrift;

/**
 * One app of a list page. imageUrl is relative to the page's image bases; previewUrl is whole.
 */
public class AppItem extends ThriftStruct {
	public long resId;
	public int resFlag;
	public int typeFlag;
	public String name;
	public String packageName;
	public int versionCode;
	public String versionName;
	public String iconUrl;
	public String imageUrl;
	public String previewUrl;
	public String downloadUrl;
	public long appSize;
	public String description;
	public int displayType;
	public String extraData;
	public boolean isPreview;
}
