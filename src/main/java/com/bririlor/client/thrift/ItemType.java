package com.bririlor.client.thrift;

import org.apache.thrift.TEnum;

/**
 * Type flag of a stats report (its third value).
 */
public enum ItemType implements TEnum {
	PRODUCT(1);

	private final int value;

	ItemType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static ItemType findByValue(int value) {
		return ThriftStruct.findEnum(ItemType.class, value);
	}
}
