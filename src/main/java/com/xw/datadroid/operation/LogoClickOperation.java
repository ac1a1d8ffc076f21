/*
 * Reports one tap on the floating logo to the server and returns only the outcome. execute sends a
 * request with just the base fields through WallpaperClient.recordLogoClick. It puts "ErrCode" and
 * "errMsg" in the Bundle, which keep PARAM_ERROR and "Data Result Is Null" when the response is
 * null.
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.LogoXiangClickRecordRequest;
import com.bririlor.client.thrift.LogoXiangClickRecordResponse;

/**
 * 浮动图标点击记录: tells the server the floating logo was tapped.
 */
public class LogoClickOperation implements Operation {

	@Override
	public Bundle execute(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";

		// The Request argument is not read; the server gets nothing beyond the device and app
		// fields.
		LogoXiangClickRecordRequest result = new LogoXiangClickRecordRequest();
		result.baseRequest = BaseRequests.of(ctx);
		LogoXiangClickRecordResponse response = WallpaperClient.recordLogoClick(result);
		if (response != null) {
			errorCode = response.errorCode;
			errorMsg = response.errorMsg;
		}
		Bundle bundle = new Bundle();
		bundle.putInt("ErrCode", errorCode.getValue());
		bundle.putString("errMsg", errorMsg);
		return bundle;
	}
}
