/*
 * Push kind enum sent as its int value; findByValue returns null for any value but 1, since
 * NOTIFICATION is the only constant.
 */
package com.bririlor.sdk.store.thrift.model;

import org.apache.thrift.TEnum;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * Kind of a push message.
 */
public enum PushType implements TEnum {
	NOTIFICATION(1);

	private final int value;

	PushType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static PushType findByValue(int value) {
		return ThriftStruct.findEnum(PushType.class, value);
	}
}
