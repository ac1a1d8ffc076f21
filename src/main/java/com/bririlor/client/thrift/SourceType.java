package com.bririlor.client.thrift;

import org.apache.thrift.TEnum;

/**
 * Resource flag of a stats report (its second value).
 */
public enum SourceType implements TEnum {
	MYSHARE(1);

	private final int value;

	SourceType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static SourceType findByValue(int value) {
		return ThriftStruct.findEnum(SourceType.class, value);
	}
}
