package com.bririlor.sdk.store.thrift.model;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * What every store request says about the asking app and device.
 */
public class BaseRequest extends ThriftStruct {
	public String deviceId;
	public String packageName;
	public String osVersion;
	public String channel;
	public String locale;
	public int clientType;
}
