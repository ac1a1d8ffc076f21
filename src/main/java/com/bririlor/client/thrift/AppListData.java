package com.bririlor.client.thrift;

import java.util.List;

/**
 * A page of apps, with the bases their image, zip and share URLs are made from.
 */
public class AppListData extends ThriftStruct {
	public String tagBaseUrl;
	public String wallpaperBaseUrl;
	public String zipUrlPrefix;
	public String shareUrlPrefix;
	public List<AppItem> apps;
}
