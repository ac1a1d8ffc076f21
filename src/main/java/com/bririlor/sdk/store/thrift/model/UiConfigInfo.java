package com.bririlor.sdk.store.thrift.model;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * Which pages the main screen shows.
 */
public class UiConfigInfo extends ThriftStruct {
	public boolean showDrawerPage;
	public boolean showRecommendPage;
	public boolean showLatestPage;
}
