/*
 * Handles a tap on a row's progress bar and finds the item through the position string stored as
 * the view's tag. After the click is reported, market URLs are opened. For other URLs, the apk in
 * a fixed external-storage folder is installed if present, or else downloaded through
 * DownloadManager. Progress from that download reaches the adapter's DownloadHandler.
 */
package com.xw.applist;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.stats.StatsReporter;
import com.xw.util.ApkInstaller;
import com.xw.util.AppUtils;
import com.xw.util.DownloadListener;
import com.xw.view.XWProgressBar;

import java.io.File;

class ItemClickListener implements View.OnClickListener {
	final AppListAdapter adapter;

	ItemClickListener(AppListAdapter appListAdapter) {
		adapter = appListAdapter;
	}

	@Override
	public void onClick(View v) {
		// Only progress bars carry this listener, so the cast and the String tag set in getView
		// are preconditions.
		XWProgressBar progressBar = (XWProgressBar) v;
		int position = Integer.parseInt((String) v.getTag()); // 获取是点击了第几个
		AppInfoItem item = (AppInfoItem) adapter.items.get(position);
		// The position is written onto the item before the item is handed to the DownloadListener.
		item.position = position;

		// 上报当前item的点击行为
		StatsReporter.getInstance(adapter.context).reportDetailed(item.resId, item.resFlag, item.typeFlag, PageType.DRAWER_PAGE.getValue(),
				0, position + 1, 1, ActionType.CLICK.getValue());

		// Store links skip the file path entirely. A market: scheme goes to openMarket, and any
		// other market URL goes to openUrl.
		if (AppUtils.isMarketUrl(item.downloadUrl)) {
			if (item.downloadUrl.startsWith("market:")) {
				AppUtils.openMarket(adapter.context, item.downloadUrl);
			} else {
				AppUtils.openUrl(adapter.context, item.downloadUrl);
			}
		} else {
			File filefolder = Environment.getExternalStorageDirectory();
			if (filefolder == null) {
				Toast.makeText(adapter.context, String.format("sdcard not ready", "SDCard Error"), Toast.LENGTH_SHORT).show();
			} else {
				String filepath = filefolder.getAbsolutePath() + "/com.xiangwen";
				String filename = "download.apk";
				if (!"".equals(item.packageName)) {
					filename = AppImageAdapter.apkFileName(item.packageName);
				} else if (!"".equals(item.name)) {
					filename = AppImageAdapter.apkFileName(item.name);
				}
				File dir = new File(filepath);
				if (!dir.exists() && !dir.mkdirs()) {
					Toast.makeText(adapter.context, String.format("sdcard not ready", "SDCard Error"), Toast.LENGTH_SHORT).show();
				} else {
					File file = new File(filepath + "/" + filename);
					if (!file.exists()) { // 文件不存在，需要下载 下载应用
						Uri uri = Uri.parse(item.downloadUrl);
						DownloadManager.Request request = new DownloadManager.Request(uri);
						// The hidden notification is requested only on Honeycomb or later, and
						// only if the app holds the download-without-notification permission.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && adapter.downloadWithoutNotification) {
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
						}
						request.setVisibleInDownloadsUi(false);

						// 设置下载的网络类型
						int networkTypes = 0;
						// Both mobile and Wi-Fi are allowed, so the download can run on either
						// network.
						networkTypes |= DownloadManager.Request.NETWORK_MOBILE;
						networkTypes |= DownloadManager.Request.NETWORK_WIFI;
						request.setAllowedNetworkTypes(networkTypes);
						// The destination is the same file checked above, so once the download
						// finishes the next tap installs instead of downloading again.
						request.setDestinationUri(Uri.fromFile(new File(filepath, filename)));

						// 设置控件的显示样式
						View view = ((ViewHolder) adapter.holders.get(position)).itemView;
						if (view != null) {
							TextView text = (TextView) view.findViewById(adapter.resources.getViewId("app_download_text"));
							if (text != null) {
								text.setText("0%");
							}
						}
						progressBar.setTrackColor(0xaadddddd);
						progressBar.setProgressColor(0xaadddddd);
						progressBar.updateProgress(0);
						progressBar.invalidate();
						// Blocks repeat taps during the download. DownloadHandler restores the
						// listener on completion.
						progressBar.setOnClickListener(null); // 先禁止点击事件

						// 更新状态
						synchronized (adapter.itemStates) {
							// Set before enqueue, so a redraw while downloading does not bring
							// back the download label.
							ItemState state = (ItemState) adapter.itemStates.get(position);
							state.state = 1; // 下载中
						}

						// The returned id links this download's events to the listener, which
						// forwards them to the adapter's handler.
						long downloadId = adapter.downloader.enqueue(request);

						// 监听下载任务
						adapter.downloader.registerTask(downloadId, new DownloadListener(0L, item,
								adapter.downloadHandler));
					} else { // 文件已存在，直接调用安装 安装应用
						ApkInstaller.install(adapter.context, filepath + "/" + filename);
					}
				}
			}
		}
	}
}
