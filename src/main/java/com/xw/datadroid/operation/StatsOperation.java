package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.d;
import com.bririlor.client.WallpaperClient;
import com.bririlor.client.thrift.AddUserOperationInfoRequest;
import com.bririlor.client.thrift.AddUserOperationInfoResponse;
import com.bririlor.client.thrift.ErrorCode;

/**
 * 统计上报: sends one StatsReporter report to the server.
 */
public class StatsOperation implements d {

	@Override
	public Bundle a(Context ctx, Request request) {
		ErrorCode errorCode = ErrorCode.PARAM_ERROR;
		String errorMsg = "Data Result Is Null";

		AddUserOperationInfoRequest result = new AddUserOperationInfoRequest();
		result.baseRequest = BaseRequests.of(ctx);
		result.internalVer = request.j("INTERNAL_VER");
		result.resId = request.l("RES_ID");
		result.resFlag = request.j("RES_FLAG");
		result.typeFlag = request.j("TYPE_FLAG");
		result.entryL1 = request.j("ENTRY_L1");
		result.entryL2 = request.j("ENTRY_L2");
		result.row = request.j("ROW");
		result.col = request.j("COL");
		result.opStatus = request.j("OP_STATUS");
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
