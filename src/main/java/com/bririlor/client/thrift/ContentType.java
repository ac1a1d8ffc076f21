package com.bririlor.client.thrift;

import org.apache.thrift.TEnum;

/**
 * Type flag of a stats report (its third value).
 */
public enum ContentType implements TEnum {
	PRODUCT(1);

	private final int value;

	ContentType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static ContentType findByValue(int value) {
		return ThriftStruct.findEnum(ContentType.class, value);
	}
}
