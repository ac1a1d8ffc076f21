/*
 * Thrift enum for how a push notification alerts, numbered 0 to 2. getValue gives the wire number
 * and findByValue maps it back through ThriftStruct.findEnum.
 */
package com.bririlor.client.remote.rpc.thrift;

import org.apache.thrift.TEnum;

import com.bririlor.client.thrift.ThriftStruct;

/**
 * How a push notification alerts.
 */
public enum AlertType implements TEnum {
	NOTHING(0),
	VIBRATE(1),
	SOUND(2);

	private final int value;

	AlertType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static AlertType findByValue(int value) {
		return ThriftStruct.findEnum(AlertType.class, value);
	}
}
