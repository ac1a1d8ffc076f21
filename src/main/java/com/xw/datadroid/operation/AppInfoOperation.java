/*
 * Fetches the high-quality app list from the remote wallpaper client and turns the response into a
 * result Bundle. The request uses this app's package name, its language and its channel meta-data.
 * Each returned AppEntry becomes an AppInfoItem whose position is its index in the response. The
 * list goes under "appList" only when it has at least one item, while "ErrCode" and "errMsg" are
 * always set: from the response when one arrives, otherwise the PARAM_ERROR value and "Data Result
 * Is Null".
 */
package com.xw.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.bririlor.client.WallpaperClient;
import com.bririlor.client.remote.rpc.thrift.AppEntry;
import com.bririlor.client.thrift.ErrorCode;
import com.bririlor.client.thrift.GetHQAppListResponse;
import com.melvinia.settings.AppInfo;
import com.xw.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AppInfoOperation implements Operation {
    @Override
    public Bundle execute(Context context, Request request) {
        // Stays PARAM_ERROR only when the client returns null; any response overwrites it with its
        // own error code.
        ErrorCode code = ErrorCode.PARAM_ERROR;
        Bundle resultBundle = new Bundle();
        String strErrMsg;
        String strPackageName = context.getPackageName();
        String strChannel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
        GetHQAppListResponse obj = WallpaperClient.getHQAppList(strPackageName, AppInfo.getLanguage(), strChannel);
        strErrMsg = "Data Result Is Null";

        ArrayList<AppInfoItem> appList = null;
        if (obj != null) {
            code = obj.errorCode;
            strErrMsg = obj.errorMsg;

            if (obj.apps != null) {
                List<AppEntry> items = obj.apps;
                if (items != null) {
                    appList = new ArrayList<AppInfoItem>(items.size());

                    int idx = 0;
                    AppInfoItem item;
                    for (AppEntry entry : items) {
                        item = new AppInfoItem();
                        item.resId = entry.id;
                        // State, version name and description get fixed defaults here; only id,
                        // name, package name, icon URL and download URL come from the entry.
                        item.state = 0;
                        item.versionName = "";
                        item.name = entry.name;
                        item.packageName = entry.packageName;
                        item.iconUrl = entry.iconUrl;
                        item.description = "";
                        item.downloadUrl = entry.downloadUrl;
                        item.position = idx;
                        appList.add(item);
                        idx++;
                    }

                    // An empty app list adds no "appList" key, so readers of the bundle get null
                    // from getParcelableArrayList rather than an empty list.
                    if (appList != null && appList.size() > 0) {
                        resultBundle.putParcelableArrayList("appList", appList);
                    }
                }
            }
        }

        resultBundle.putInt("ErrCode", code.getValue());
        resultBundle.putString("errMsg", strErrMsg);
        return resultBundle;
    }
}
