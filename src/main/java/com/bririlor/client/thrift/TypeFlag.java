package com.bririlor.client.thrift;

import org.apache.thrift.TEnum;

/**
 * Type flag of a stats report (its third value).
 */
public enum TypeFlag implements TEnum {
	PRODUCT(1);

	private final int value;

	TypeFlag(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static TypeFlag findByValue(int value) {
		return ThriftStruct.findEnum(TypeFlag.class, value);
	}
}
