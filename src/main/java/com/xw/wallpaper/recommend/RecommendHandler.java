/*
 * Drives the fragment's progress strip from download messages. A what of 0 updates progress. A
 * what of 1 finishes the download: it hides the strip, reports DOWNLOAD_OK, installs the APK and
 * refreshes the action button.
 */
package com.xw.wallpaper.recommend;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.xw.stats.StatsReporter;
import com.xw.util.ApkInstaller;

import java.io.File;

class RecommendHandler extends Handler {
    final GameIntroFragment fragment;

    RecommendHandler(GameIntroFragment inst) {
        fragment = inst;
    }

    @Override
    public void handleMessage(Message msg) {
        // 0: progress update, 1: download finished, 2: download failed
        if (msg.what == 0) {
            // Progress below progressThreshold is raised to it; with a threshold of 5, an arg1 of
            // 2 shows 5 while 40 shows 40.
            if (msg.arg1 < fragment.progressThreshold)
                fragment.stripProgress.updateProgress(fragment.progressThreshold);
            else
                fragment.stripProgress.updateProgress(msg.arg1);
        } else if (msg.what == 1) {
            // The final value goes through the same clamp before the strip is hidden.
            if (msg.arg1 < fragment.progressThreshold)
                fragment.stripProgress.updateProgress(fragment.progressThreshold);
            else
                fragment.stripProgress.updateProgress(msg.arg1);
            fragment.stripProgress.setVisibility(View.GONE);

            // The path is rebuilt from packageName to match the file name that ActionClickListener
            // passed to startDownload.
            String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.xiangwen";
            String mApkTarget = fragment.appInfo.packageName + ".apk";
            String mAppFullPath = mPath + "/" + mApkTarget;

            File f = new File(mPath);
            if (!f.exists() && !f.mkdirs()) {
                Toast.makeText(fragment.context2, String.format("sdcard not ready", "SDCard Error"), Toast.LENGTH_SHORT).show();
            } else {
                if (fragment.appInfo != null)
                    StatsReporter.getInstance(fragment.context2).reportDetailed(fragment.appInfo.resId, fragment.appInfo.resFlag, fragment.appInfo.typeFlag,
                            PageType.RECOMMEND_PAGE.getValue(), 0, 0, 0, ActionType.DOWNLOAD_OK.getValue());
                ApkInstaller.install(fragment.context2, mAppFullPath);
                // Passes the folder, the APK name and the same "<packageName>ApkDLID" id used when
                // the download was started.
                fragment.updateActionButton(mPath, mApkTarget, fragment.appInfo.packageName + "ApkDLID");
            }

        } else if (msg.what == 2) {
        }
    }
}
