/*
 * Thrift struct pairing an app's display texts with nested AppBaseInfo and AppExtendInfo.
 */
package com.bririlor.client.thrift;

/**
 * Details of an app.
 */
public class AppDetail extends ThriftStruct {
	public String iconUrl;
	public String appName;
	public String summary;
	public String recommendation;
	public AppBaseInfo baseInfo;
	public AppExtendInfo extendInfo;
}
