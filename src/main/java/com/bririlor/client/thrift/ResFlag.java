package com.bririlor.client.thrift;

import org.apache.thrift.TEnum;

/**
 * Resource flag of a stats report (its second value).
 */
public enum ResFlag implements TEnum {
	MYSHARE(1);

	private final int value;

	ResFlag(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static ResFlag findByValue(int value) {
		return ThriftStruct.findEnum(ResFlag.class, value);
	}
}
