package com.bririlor.client.thrift;

import java.util.List;

/**
 * Further data of an app's details.
 */
public class AppExtendInfo extends ThriftStruct {
	public String updateNote;
	public String updateTime;
	public long downloadCount;
	public String imageUrl;
	public List<String> screenshots;
}
