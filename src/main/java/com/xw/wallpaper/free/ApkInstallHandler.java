/*
 * Installs this app's own APK from the same external-storage folder the store download uses, when
 * a message with what 1 arrives. It creates the folder if needed and hands the path to
 * ApkInstaller, with no stats report; what 0 or any other value is ignored.
 */
package com.xw.wallpaper.free;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xw.util.ApkInstaller;

import java.io.File;

class ApkInstallHandler extends Handler
{
    final E3dWallpaperBaseActivity activity;
    
    ApkInstallHandler(E3dWallpaperBaseActivity activity)
    {
        this.activity = activity;
    }
    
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
            // The file is named after the running app's package, so a package a.b.c is looked for
            // as a.b.c.apk in that folder.
            final String apkName =
                    E3dWallpaperBaseActivity.appContext.getPackageName()
                            + ".apk";
            
            File fileDir = new File(strSdcardPath);
            
            // An existing folder goes straight to the install; a missing one that cannot be
            // created shows a toast and skips the install.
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
            
            final String apkPath = strSdcardPath + "/" + apkName;
            ApkInstaller.install(E3dWallpaperBaseActivity.appContext,
                    apkPath);
        }
    }
}
