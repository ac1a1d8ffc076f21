/*
 * Thrift enum of answer result codes, OK as 0 and PARAM_ERROR as 1. findByValue maps a received
 * number back through ThriftStruct.findEnum.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.TEnum;

/**
 * Result codes of the store server's answers.
 */
public enum ErrorCode implements TEnum {
	OK(0),
	PARAM_ERROR(1);

	private final int value;

	ErrorCode(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static ErrorCode findByValue(int value) {
		return ThriftStruct.findEnum(ErrorCode.class, value);
	}
}
