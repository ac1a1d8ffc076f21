package com.bririlor.client.thrift;

/**
 * Two texts beside an app's details: the sprite image and its link.
 */
public class DetailExtraInfo extends ThriftStruct {
	public String primaryText;
	public String secondaryText;
}
