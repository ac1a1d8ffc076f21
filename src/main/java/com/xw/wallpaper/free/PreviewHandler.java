/*
 * Turns download progress messages into preview UI changes. what 0 is a progress update and what 1
 * is completion; what 2 does nothing. Completion builds the GL preview once, then sets the tip
 * text to start, to install, or to an install-state update. It reads and writes many fields of
 * LWPPreviewActivity, including rendererCreated, renderer, glView and the click listeners it
 * attaches.
 */
package com.xw.wallpaper.free;

import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvinia.core.JellyFishGLSurfaceView20;
import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.ItemType;
import com.bririlor.client.thrift.ShareSource;
import com.xw.stats.StatsReporter;
import com.xw.util.ApkInstaller;
import com.xw.util.AppUtils;
import com.xw.util.ResourceHelper;

import java.io.File;

class PreviewHandler extends Handler {

    final LWPPreviewActivity  activity;

    PreviewHandler(LWPPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 0) {
            // Progress below progressStep is raised to it, so the bar never shows less than its
            // starting step. For example, with progressStep 5, arg1 3 shows 5 and arg1 40 shows
            // 40.
            if (msg.arg1 < activity.progressStep) {
                activity.progressBar.updateProgress(activity.progressStep);
            } else {
                activity.progressBar.updateProgress(msg.arg1);
            }

        } else if (msg.what == 1) {// finish

            if (msg.arg1 < activity.progressStep) {
                activity.progressBar.updateProgress(activity.progressStep);
            } else {
                activity.progressBar.updateProgress(msg.arg1);
            }
            if (activity.isPreview) {
                // rendererCreated keeps a second completion message from adding another GL view.
                if (!activity.rendererCreated) {
                    activity.rendererCreated = true;
                    activity.glView = new JellyFishGLSurfaceView20(activity.context);
                    RelativeLayout mainLayout = (RelativeLayout) activity.findViewById(activity.resourceHelper.getViewId("rl_main"));
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
                    // These rules make the GL view fill the space between the title bar and the
                    // tip text.
                    layoutParams.addRule(RelativeLayout.ABOVE, activity.resourceHelper.getViewId("textTip"));
                    layoutParams.addRule(RelativeLayout.BELOW, activity.resourceHelper.getViewId("rl_title"));

                    // Index 0 places the GL view beneath the layout's other children.
                    mainLayout.addView(activity.glView, 0, layoutParams);

                    // The new renderer is attached and renders continuously, and the GL view takes
                    // the place of the static previewImage.
                    activity.renderer = activity.createRenderer();
                    activity.glView.attachRenderer(activity.renderer);
                    activity.glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
                    activity.glView.setVisibility(View.VISIBLE);
                    activity.previewImage.setVisibility(View.GONE);
                }


                // The share image gets installClickListener on every completion in preview mode,
                // even when the GL view already exists.
                activity.shareImage.setOnClickListener(activity.installClickListener);
            }
            activity.progressBar.setVisibility(View.GONE);
            // With installPending set, a non-empty shareUrl leads to updateInstallState with the
            // download directory, APK name and download id key. An empty shareUrl hides the tip
            // instead.
            if (activity.installPending) {
                if (!TextUtils.isEmpty(activity.shareUrl)) {
                    activity.progressBar.updateProgress(activity.progressStep);
                    activity.updateInstallState(false, activity.downloadDir, activity.apkName, activity.apkDownloadId);
                } else {
                    activity.tipView.setVisibility(View.GONE);
                }
            } else {
                if (activity.appInfo != null) {
                    StatsReporter
                            .getInstance(activity.context)
                            .reportDetailed(activity.appInfo.resId, ShareSource.MYSHARE.getValue(), ItemType.PRODUCT.getValue(), activity.level1, activity.level2,
                                    activity.row, activity.col, ActionType.DOWNLOAD_OK.getValue());
                }
                // If packageName is already installed, the tip becomes a launch button. Otherwise
                // it becomes an install button and the installer opens at once for the APK in the
                // external storage "com.vendor" folder.
                if (AppUtils.getPackageInfo(activity.context, activity.packageName) != null) {
                    // launch
                    activity.tipView.setText(ResourceHelper.getInstance(activity.getApplicationContext()).getStringId("start_wallpaper"));
                    activity.tipView.setOnClickListener(activity.startClickListener);
                } else {
                    // install
                    activity.tipView.setText(ResourceHelper.getInstance(activity.getApplicationContext()).getStringId("install"));
                    activity.tipView.setOnClickListener(activity.installClickListener);
                    File file = Environment.getExternalStorageDirectory();
                    String filePath = file.getAbsolutePath() + "/" + "com.vendor";
                    ApkInstaller.install(activity.context, filePath + "/" + activity.apkName);
                }
            }

        } else if (msg.what == 2) {
        }
    }
}
