package com.bririlor.sdk.client.thrift.model;

import org.apache.thrift.TEnum;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * Type flag of a stats report (its third value).
 */
public enum ItemCategory implements TEnum {
	PRODUCT(1);

	private final int value;

	ItemCategory(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static ItemCategory findByValue(int value) {
		return ThriftStruct.findEnum(ItemCategory.class, value);
	}
}
