package com.bririlor.client.thrift;

import org.apache.thrift.TEnum;

/**
 * The page a stats report or a promotion list belongs to.
 */
public enum PageType implements TEnum {
	MAIN_PAGE(1),
	RECOMMEND_PAGE(2),
	LATEST_PAGE(3),
	DRAWER_PAGE(4),
	PROMOTE_PAGE(5),
	NOTIFY_BAR(6);

	private final int value;

	PageType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static PageType findByValue(int value) {
		return ThriftStruct.findEnum(PageType.class, value);
	}
}
