/*
 * Applies download messages to a store grid item: what 0 is progress, what 1 is completion, arg1
 * the progress and arg2 the position indexing the owner's holders, states and items. Completion
 * turns the button into install, reports the download with the item's row and column, and passes
 * the APK's path to the installer.
 */
package com.xw.applist;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bririlor.client.thrift.ActionType;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.stats.StatsReporter;
import com.xw.util.ApkInstaller;
import com.xw.view.XWProgressBar;

import java.io.File;

class GridDownloadHandler extends Handler {
	final AppImageAdapter owner;

	GridDownloadHandler(AppImageAdapter owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		String rootDir;
		String fileName = null;

		int progress = msg.arg1;
		int pos = msg.arg2;

		GridItemHolder itemHolder = (GridItemHolder) owner.holders.get(pos);
		// Progress update for an item
		if (msg.what == 0) {

			XWProgressBar barInside = itemHolder.progressBar;
			// The bar never shows less than the owner's minProgress, though the stored state keeps
			// the raw value.
			if (msg.arg1 < owner.minProgress)
				barInside.updateProgress(owner.minProgress);
			else
				barInside.updateProgress(msg.arg1);

			synchronized (owner.itemStates) {
				GridItemState itemState = (GridItemState) owner.itemStates
						.get(pos);
				itemState.state = GridItemState.DOWNLOAD_PROGRESSING;
				itemState.progress = progress;
			}
		}
		// Download of an item finished
		else if (msg.what == 1) {

			XWProgressBar barInside = itemHolder.progressBar;
			if (msg.arg1 < owner.minProgress)
				barInside.updateProgress(owner.minProgress);
			else
				barInside.updateProgress(msg.arg1);

			barInside.setButtonText(owner.context
					.getResources()
					.getString(owner.resourceHelper.getStringId("install_apk")));
			barInside.updateProgress(0);
			barInside.setOnClickListener(owner.installListener);

			synchronized (owner.itemStates) {
				GridItemState itemState = (GridItemState) owner.itemStates
						.get(pos);
				itemState.state = GridItemState.DOWNLOAD_SUCCESSED;
				itemState.progress = progress;
			}

			AppInfoItem item = (AppInfoItem) owner.items.get(pos); 
			rootDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + "com.samplevendor";
			// Names the file after the package name, else the app name, else download.apk; an
			// empty string counts as missing.
			fileName = (!"".equals(item.packageName)) ? apkFileName(item.packageName) : ((!"".equals(item.name)) ? apkFileName(item.name) : "download.apk");
			// Create the download folder if it is missing
			File targetFile = new File(rootDir);

			// A folder that is missing and can't be made ends the handling before the report and
			// install, after bar and state already show success.
			if (!targetFile.exists() && !targetFile.mkdirs()) {
				Toast.makeText(
						owner.context,
						String.format("sdcard not ready", "SDCard Error"),
								Toast.LENGTH_SHORT).show();
				return;
			} 

			// Positions count two per row from 1: pos 5 gives row 3, column 2.
			int row = (pos / 2) + 1;
			int column = (pos % 2) + 1;
			StatsReporter.getInstance(owner.context)
					.reportDetailed(item.resId, item.resFlag, item.typeFlag,
							owner.pageType, 0, row, column, ActionType.DOWNLOAD_OK.getValue());

			ApkInstaller.install(owner.context, rootDir + "/" + fileName);

		}
	}

	/**
	 * Either slash becomes an underscore: "a/b" gives "a_b.apk".
	 */
	private static String apkFileName(String name) {
		return name.replace('/', '_').replace('\\', '_') + ".apk";
	}
}
