package com.bririlor.client.thrift;

/**
 * Asks for a page of the latest list.
 */
public class GetLatestProductListRequest extends ThriftStruct {
	public String packageName;
	public short accountType;
	public String channel;
	public String locale;
	public int width;
	public int page;
	public int pageSize;
}
