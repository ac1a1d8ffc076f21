/*
 * Thrift enum of stats-report actions, numbered 1 through 16 with no gaps. getValue gives the wire
 * number and findByValue resolves it through ThriftStruct.findEnum, so changing a number changes
 * which constant a received value maps to.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.TEnum;

/**
 * What the user did, as the stats reports name it.
 */
public enum ActionType implements TEnum {
	CLICK(1),
	VIEW_DETAIL(2),
	VIEW_PAGE(3),
	DOWNLOAD(4),
	DOWNLOAD_OK(5),
	INSTALL(6),
	START_APP(7),
	APPLY_WALLPAPER(8),
	SET_AS_WALLPAPER(9),
	OPEN_DYNAMIC_PREVIEW(10),
	PROMOTE_DIALOG_OK(11),
	SHARE_IN_DETAIL_PAGE(12),
	SHARE_IN_PREVIEW_PAGE(13),
	CLICK_SPRITE(14),
	MORE_WALLPAPER_TAB(15),
	IMAGE_PREVIEW_TAB(16);

	private final int value;

	ActionType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}

	public static ActionType findByValue(int value) {
		return ThriftStruct.findEnum(ActionType.class, value);
	}
}
