/*
 * Handles a tap on a grid cell's install button. It parses the position from the view's tag,
 * builds the APK path with the same folder and name rule as the download path, reports an install
 * action with 1-based row and column for a two-column grid, and passes the path to ApkInstaller.
 */
package com.xw.applist;

import android.view.View;

import com.bririlor.client.thrift.ActionType;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.stats.StatsReporter;
import com.xw.util.ApkInstaller;
import com.xw.view.XWProgressBar;

class InstallClickListener implements

View.OnClickListener {
	final AppImageAdapter owner;

	InstallClickListener(AppImageAdapter owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		String rootDir;
		String fileName = null;

		XWProgressBar bar = (XWProgressBar) v;
		int pos = Integer.parseInt((String) v.getTag());
		AppInfoItem item = (AppInfoItem) owner.items.get(pos); 
		item.position = pos;
		// downloadDir is non-null here because bindItemView attaches this listener only after its
		// null check.
		rootDir = owner.downloadDir.getAbsolutePath() + "/" + "com.samplevendor";
		fileName = (!"".equals(item.packageName)) ? apkFileName(item.packageName)
				: ((!"".equals(item.name)) ? apkFileName(item.name)
						: "download.apk");
		int row = (pos / 2) + 1;
		int column = (pos % 2) + 1;
		StatsReporter.getInstance(owner.context).reportDetailed(
				item.resId, item.resFlag,
				item.typeFlag, owner.pageType, 0, row, column, ActionType.INSTALL.getValue());
		ApkInstaller.install(owner.context, rootDir + "/" + fileName);
	}

	private static String apkFileName(String name) {
		return name.replace('/', '_').replace('\\', '_') + ".apk";
	}
}
