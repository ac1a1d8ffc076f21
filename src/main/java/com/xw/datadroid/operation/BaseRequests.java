package com.xw.datadroid.operation;

import android.content.Context;

import com.bririlor.sdk.store.thrift.model.BaseRequest;
import com.xw.util.AppUtils;

import java.util.Locale;

/**
 * The BaseRequest of this app and device, as the operations fill it.
 */
class BaseRequests {

	static BaseRequest of(Context ctx) {
		BaseRequest base = new BaseRequest();
		base.deviceId = AppUtils.getDeviceId(ctx);
		base.packageName = ctx.getPackageName();
		base.osVersion = AppUtils.getOsVersion();
		base.channel = AppUtils.getMetaData(ctx, "UMENG_CHANNEL");
		base.locale = Locale.getDefault().toString();
		base.clientType = 5;
		return base;
	}
}
