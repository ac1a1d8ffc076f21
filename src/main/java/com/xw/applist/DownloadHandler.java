/*
 * Receives download events for the adapter's rows, with arg1 as the percent and arg2 as the list
 * position. A what of 0 updates the bar and percent text and marks the item downloading. A what of
 * 1 marks the item downloaded, relabels the row for install and restores its click listener. It
 * then reports the event and installs the apk from the folder ItemClickListener downloads to.
 */
package com.xw.applist;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.stats.StatsReporter;
import com.xw.util.ApkInstaller;
import com.xw.view.XWProgressBar;

import java.io.File;

class DownloadHandler extends Handler {
	final AppListAdapter adapter;

	DownloadHandler(AppListAdapter appListAdapter) {
		// The no-argument constructor binds this handler to the looper of the thread that creates
		// the adapter.
		super();
		adapter = appListAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		int progress = msg.arg1;
		int index = msg.arg2;
		adapter.listView.getFirstVisiblePosition();

		// getView must already have built the row at this index. Otherwise this get fails or
		// returns null.
		ViewHolder holder = (ViewHolder) adapter.holders.get(index);

		if (msg.what == 0) { // 下载进度
			XWProgressBar progressBar = holder.progress;
			TextView text = holder.downloadText;
			if (progressBar != null) {
				progressBar.updateProgress(progress);
			}
			if (text != null) {
				text.setText(progress + "%");
			}

			// 记录下载状态，方便onclick的时候及时更新
			synchronized (adapter.itemStates) {
				ItemState state = (ItemState) adapter.itemStates.get(index);
				state.state = 1; // 下载中
				state.progress = progress;
			}
		} else if (msg.what == 1) { // 下载完成
			XWProgressBar progressBar = holder.progress;
			TextView text = holder.downloadText;
			if (progressBar != null) {
				progressBar.updateProgress(progress);
				// Restored because ItemClickListener removed the listener when the download began.
				// A later tap then installs the file.
				progressBar.setOnClickListener(adapter.clickListener);
			}
			if (text != null) {
				text.setText(adapter.resources.getStringId("install_apk"));
			}

			// 记录下载状态，方便onclick的时候及时更新
			synchronized (adapter.itemStates) {
				ItemState state = (ItemState) adapter.itemStates.get(index);
				state.state = 2; // 下载完成
				state.progress = progress;
			}

			AppInfoItem item = (AppInfoItem) adapter.items.get(index);
			File filefolder = Environment.getExternalStorageDirectory();
			String filepath = filefolder.getAbsolutePath() + "/com.xiangwen";
			String filename = AppImageAdapter.apkFileName(!"".equals(item.packageName) ? item.packageName : !"".equals(item.name) ? item.name : "download");
			File dir = new File(filepath);
			// The install runs only if the folder exists or can be created. Otherwise the user
			// only sees a toast.
			if (!dir.exists() && !dir.mkdirs()) {
				Toast.makeText(adapter.context, String.format("sdcard not ready", "SDCard Error"), Toast.LENGTH_SHORT).show();
			} else {
				// Reported on the drawer page with row index+1 and column 1, so position 0 reports
				// row 1.
				StatsReporter.getInstance(adapter.context).reportDetailed(item.resId, item.resFlag, item.typeFlag, PageType.DRAWER_PAGE.getValue(), 0, index + 1, 1,
						ActionType.DOWNLOAD_OK.getValue());

				ApkInstaller.install(adapter.context, filepath + "/" + filename);
			}
		}
	}
}
