package com.bririlor.client.remote.rpc.thrift;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * One app: of the drawer list, the store app, or a product's latest version.
 */
public class AppEntry extends ThriftStruct {
	public long id;
	public String name;
	public String packageName;
	public String iconUrl;
	public String downloadUrl;
	public int versionCode;
	public String versionName;
}
