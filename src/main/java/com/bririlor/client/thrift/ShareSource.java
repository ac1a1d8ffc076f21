package com.bririlor.client.thrift;

import org.apache.thrift.TEnum;

/**
 * Resource flag of a stats report (its second value).
 */
public enum ShareSource implements TEnum {
	MYSHARE(1);

	private final int value;

	ShareSource(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static ShareSource findByValue(int value) {
		return ThriftStruct.findEnum(ShareSource.class, value);
	}
}
