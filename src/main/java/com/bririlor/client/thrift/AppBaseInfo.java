package com.bririlor.client.thrift;

/**
 * Base data of an app's details.
 */
public class AppBaseInfo extends ThriftStruct {
	public String packageName;
	public String description;
	public String downloadUrl;
	public long appSize;
	public String version;
}
