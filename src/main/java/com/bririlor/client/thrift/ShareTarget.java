package com.bririlor.client.thrift;

import org.apache.thrift.TEnum;

/**
 * Type flag of a stats report (its third value).
 */
public enum ShareTarget implements TEnum {
	PRODUCT(1);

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
