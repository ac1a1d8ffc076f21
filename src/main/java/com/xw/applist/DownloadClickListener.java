/*
 * Handles a tap on the download button of a cell in AppImageAdapter's grid. It reads the cell
 * position from the view's tag and reports a download action. It then either sends market links to
 * the market app or browser, installs an APK already on storage, or starts a new download. For a
 * new download the bar switches to the downloading label and minimum progress and loses its click
 * listener, the position's state becomes progressing, and the download id is saved in preferences.
 */
package com.xw.applist;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.bririlor.client.thrift.ActionType;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.stats.StatsReporter;
import com.xw.util.ApkInstaller;
import com.xw.util.AppUtils;
import com.xw.util.PreferenceUtils;
import com.xw.view.XWProgressBar;

import java.io.File;

class DownloadClickListener implements

View.OnClickListener {
	final AppImageAdapter owner;

	DownloadClickListener(AppImageAdapter owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		String rootDir;
		String fileName = null;
		XWProgressBar bar = (XWProgressBar) v;
		int pos = Integer.parseInt((String) v.getTag());
		AppInfoItem item = (AppInfoItem) owner.items.get(pos); 

		item.position = pos;
		// Coordinates are 1-based in a two-column grid: position 5 gives row 3, column 2.
		int row = (pos / 2) + 1;
		int column = (pos % 2) + 1;
		StatsReporter.getInstance(owner.context).reportDetailed(
				item.resId, item.resFlag,
				item.typeFlag, owner.pageType, 0, row, column, ActionType.DOWNLOAD.getValue());

		// Links that are not downloaded here open in the market app or the browser
		if (AppUtils.isMarketUrl(item.downloadUrl)) {
			// market: links go to openMarket; any other link isMarketUrl accepts goes to openUrl.
			if (item.downloadUrl.startsWith("market:"))
				AppUtils.openMarket(owner.context,
						item.downloadUrl);
			else
				AppUtils
						.openUrl(owner.context, item.downloadUrl);
			return;
		}

		File externalDir = Environment.getExternalStorageDirectory();
		if (externalDir == null) {
			Toast.makeText(
					owner.context,
					String.format("sdcard not ready", "SDCard Error"),
							Toast.LENGTH_SHORT).show();
			return;
		}

		// The same folder bindItemView and InstallClickListener use, so their file checks see this
		// download.
		rootDir = externalDir.getAbsolutePath() + "/" + "com.samplevendor";

		// The same name rule as AppImageAdapter: packageName, else name, else download.apk.
		fileName = (!"".equals(item.packageName)) ? apkFileName(item.packageName)
				: ((!"".equals(item.name)) ? apkFileName(item.name)
						: "download.apk");

		File targetFile = new File(rootDir);

		// Create the download folder if it is missing
		if (!targetFile.exists() && !targetFile.mkdirs()) {
			Toast.makeText(
					owner.context,
					String.format("sdcard not ready", "SDCard Error"),
					Toast.LENGTH_SHORT).show();
			return;
		} 

		File sdDownloadFile = new File(rootDir + "/" + fileName);
		// Already downloaded: install it directly
		if (sdDownloadFile.exists()) {
			
			ApkInstaller.install(owner.context, rootDir + "/" + fileName);
			return;
		}

		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(item.downloadUrl));

		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				&& owner.downloadWithoutNotification)
			request
			.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
		request.setVisibleInDownloadsUi(false);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

		request.setDestinationUri(Uri.fromFile(new File(rootDir, fileName)));
		if(((GridItemHolder) owner.holders.get(pos)).itemView != null){
			bar.setButtonText(owner.context
					.getResources()
					.getString(owner.resourceHelper.getStringId("indownload")));
		}

		// Show the download progress
		bar.updateProgress(owner.minProgress);
		bar.invalidate();
		// Removing the listener keeps a second tap from queuing the same download again.
		bar.setOnClickListener(null);
		synchronized (owner.itemStates) {
			GridItemState itemState = (GridItemState) owner.itemStates
					.get(pos);
			// bindItemView restores the bar from this state when the cell is bound again.
			itemState.state = GridItemState.DOWNLOAD_PROGRESSING;
		}

		long downloadId = owner.enqueueDownload(item.downloadUrl,
				"com.samplevendor", fileName, item);

		// bindItemView reads this key back to query this download and listen to it again.
		PreferenceUtils.put(owner.context, item.packageName + "ApkDLID",
				downloadId);
	}

	private static String apkFileName(String name) {
		return name.replace('/', '_').replace('\\', '_') + ".apk";
	}
}
