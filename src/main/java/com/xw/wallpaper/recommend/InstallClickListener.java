/*
 * Reports an install tap, then hands ApkInstaller the APK expected at <external
 * storage>/com.xiangwen/<packageName>.apk, creating that folder first if it is missing.
 */
package com.xw.wallpaper.recommend;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.xw.stats.StatsReporter;
import com.xw.util.ApkInstaller;

import java.io.File;

class InstallClickListener implements View.OnClickListener {
    final GameIntroFragment fragment;

    InstallClickListener(GameIntroFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance(fragment.context2).reportDetailed(fragment.appInfo.resId, fragment.appInfo.resFlag, fragment.appInfo.typeFlag,
                PageType.RECOMMEND_PAGE.getValue(), 0, 0, 0, ActionType.INSTALL.getValue());
        // This is the same path RecommendHandler builds after a finished download, so both refer
        // to one file.
        String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.xiangwen";
        String mApkTarget = fragment.appInfo.packageName + ".apk";
        String mAppFullPath = mPath + "/" + mApkTarget;
        File f = new File(mPath);
        // Installation runs only when the folder already exists or mkdirs succeeds; the APK file
        // itself is not checked here.
        if (!f.exists() && !f.mkdirs()) {
            Toast.makeText(fragment.context2, String.format("sdcard not ready", "SDCard Error"), Toast.LENGTH_SHORT).show();
        } else {
            ApkInstaller.install(fragment.context2, mAppFullPath);
        }
    }
}
