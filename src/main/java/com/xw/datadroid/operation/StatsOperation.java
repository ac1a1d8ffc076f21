/*
 * Forwards one user-operation statistics record to the server. execute copies nine values from the
 * Request into an AddUserOperationInfoRequest beside BaseRequests.of(ctx): version, resource id
 * and flags, two entry levels, grid row and column, and status. It sends the request through
 * WallpaperClient.addUserOperation and returns only "ErrCode" and "errMsg".
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.client.thrift.AddUserOperationInfoRequest;
import com.bririlor.client.thrift.AddUserOperationInfoResponse;
import com.bririlor.client.thrift.ErrorCode;

/**
 * 统计上报: sends one StatsReporter report to the server.
 */
public class StatsOperation implements Operation {

	@Override
	public Bundle execute(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";

		AddUserOperationInfoRequest result = new AddUserOperationInfoRequest();
		result.baseRequest = BaseRequests.of(ctx);
		// RES_ID is read as a long and every other key as an int, so the caller must put each
		// value with that type.
		result.internalVer = request.getInt("INTERNAL_VER");
		result.resId = request.getLong("RES_ID");
		result.resFlag = request.getInt("RES_FLAG");
		result.typeFlag = request.getInt("TYPE_FLAG");
		result.entryL1 = request.getInt("ENTRY_L1");
		result.entryL2 = request.getInt("ENTRY_L2");
		result.row = request.getInt("ROW");
		result.col = request.getInt("COL");
		result.opStatus = request.getInt("OP_STATUS");
		AddUserOperationInfoResponse response = WallpaperClient.addUserOperation(result);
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
