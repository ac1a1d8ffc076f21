package com.bririlor.sdk.client.thrift.model;

import org.apache.thrift.TEnum;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * Resource flag of a stats report (its second value).
 */
public enum ShareTarget implements TEnum {
	MYSHARE(1);

	private final int value;

	ShareTarget(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static ShareTarget findByValue(int value) {
		return ThriftStruct.findEnum(ShareTarget.class, value);
	}
}
