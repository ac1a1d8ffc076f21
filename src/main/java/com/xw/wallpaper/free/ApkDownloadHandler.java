/*
 * Runs when a message arrives about the store package, installing the downloaded APK. On what 1 it
 * makes sure a fixed folder on external storage exists, builds the APK file name from the saved
 * store package name, records a download stat when arg2 is 0, and passes the full path to
 * ApkInstaller. A what of 0, or any value other than 1, returns without doing anything.
 */
package com.xw.wallpaper.free;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.bririlor.client.thrift.ShareSource;
import com.bririlor.client.thrift.ShareTarget;
import com.xw.stats.StatsReporter;
import com.xw.util.ApkInstaller;
import com.xw.util.PreferenceUtils;
import com.xw.util.ResourceHelper;

import java.io.File;

final class ApkDownloadHandler extends Handler
{
    
    @Override
    public void handleMessage(Message msg)
    {
        final int status = msg.arg1;
        final int type = msg.arg2;
        
        if (msg.what == 0)
        {
            return;
        }
        else if (msg.what == 1)
        {
            final String strSdcardPath =
                    Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + "/com.xiangwen";
            
            // The default name comes from the "appstore_pkg" string resource, looked up by name,
            // and a saved "appStorePkgName" preference replaces it; with the preference set to
            // com.example.store the file is com.example.store.apk.
            final String pkgName = E3dWallpaperBaseActivity.appContext
                    .getResources().getString(
                            ResourceHelper.getInstance(
                                    E3dWallpaperBaseActivity.appContext)
                                    .getStringId("appstore_pkg"));
            final String apkName =
                    PreferenceUtils.getString(
                            E3dWallpaperBaseActivity.appContext,
                            "appStorePkgName", pkgName) + ".apk";
            
            File fileDir = new File(strSdcardPath);
            
            // The folder is created only when missing; if mkdirs fails a short toast is shown and
            // no install is tried. The format string has no specifiers, so the toast text is
            // "sdcard not ready" and the second argument is ignored.
            if (!fileDir.exists())
            {
                if (!fileDir.mkdirs())
                {
                    Toast.makeText(
                            E3dWallpaperBaseActivity.appContext,
                            String.format("sdcard not ready", "SDCard Error"),
                            Toast.LENGTH_SHORT).show();
                    
                    return;
                }
            }
            
            // Only type 0 in arg2 reports a completed download for the product share on the main
            // page; other types install without reporting.
            if (0 == type)
            {
                StatsReporter
                        .getInstance(E3dWallpaperBaseActivity.appContext)
                        .reportDetailed(0L, ShareSource.MYSHARE.getValue(),
                                ShareTarget.PRODUCT.getValue(),
                                PageType.MAIN_PAGE.getValue(), 0,
                                0, 0,
                                ActionType.DOWNLOAD_OK.getValue());
            }
            // The path is rebuilt from the same folder and name, so the install finds the file
            // only if the download was written to exactly this place.
            final String apkPath = strSdcardPath + "/" + apkName;
            
            ApkInstaller.install(
                    E3dWallpaperBaseActivity.appContext, apkPath);
        }
    }
}
