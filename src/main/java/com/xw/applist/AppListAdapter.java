/*
 * Backs a list of downloadable apps in which each row's progress bar doubles as the download or
 * install button. Three lists are indexed by the same position: the AppInfoItem list, one
 * ItemState per item, and a ViewHolder cache. ItemClickListener and DownloadHandler read and
 * update these lists by index. getView redraws each row from its state, from whether the package
 * is installed, and from whether the apk exists on external storage.
 */
package com.xw.applist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.AppUtils;
import com.xw.util.DownloadTaskManager;
import com.xw.util.ResourceHelper;
import com.xw.view.XWProgressBar;

import java.io.File;
import java.util.ArrayList;

/**
 * App List
 */
public class AppListAdapter extends BaseAdapter {
	private static final boolean DEBUG = false;
	private static final String TAG = "AppList";

	/**
	 * Values for ItemState.state. DownloadHandler and ItemClickListener write the same values as
	 * the literals 1 and 2.
	 */
	private static final int STATE_NONE = 0;
	private static final int STATE_DOWNLOADING = 1;
	private static final int STATE_DOWNLOADED = 2;

	Context context = null;
	ArrayList items;
	ArrayList itemStates;  // 每个item状态，0表示未下载，1表示下载中，2表示下载完成
	/**
	 * ViewHolder cache indexed by list position, padded with nulls in getView. Rows are reused by
	 * position rather than through convertView.
	 */
	ArrayList holders;
	ListView listView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions displayOptions;
	ResourceHelper resources;

	// 保存file文件的路径
	File downloadDir;

	private SharedPreferences preferences;
	public DownloadTaskManager downloader;

	// 该变量表示是否有relax权限以实现静默下载
	boolean downloadWithoutNotification = false;

	// 处理下载进度和下载完成的消息
	Handler downloadHandler = new DownloadHandler(this);

	public AppListAdapter(Context context, DownloadTaskManager downloader, ListView listview,
			ArrayList array) {
		this.context = context;
		this.downloader = downloader;
		listView = listview;
		items = array;
		// One STATE_NONE entry per initial item, so get(position) on itemStates stays in range for
		// those items.
		itemStates = new ArrayList(this.items.size());
		for (int i=0; i<this.items.size(); i++) {
			ItemState state = new ItemState(this, STATE_NONE);
			itemStates.add(state);
		}
		holders = new ArrayList(this.items.size());
		resources = ResourceHelper.getInstance(context);
		// Read by ItemClickListener to decide whether a download asks for a hidden notification.
		downloadWithoutNotification = AppUtils.hasPermission(context, "android.permission.DOWNLOAD_WITHOUT_NOTIFICATION");
		displayOptions = new DisplayImageOptions.Builder()
			.cacheOnDisk(true)
			.cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

		// A null directory only raises a toast. getView then skips all file-based styling.
		downloadDir = Environment.getExternalStorageDirectory();
		if (downloadDir == null) {
			Toast.makeText(context, String.format("sdcard not ready", "SDCard Error"), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Colors the bar, and attaches the shared click listener only to rows still in STATE_NONE.
	 * Rows that are downloading or downloaded keep whatever listener they already had.
	 */
	private void styleProgress(int position, View progressView, TextView textView) {
		((XWProgressBar) progressView).setTrackColor(0xaadddddd);
		((XWProgressBar) progressView).setProgressColor(0xff4bb5c1);

		// 读出该item的状态，根据不同状态进行不同样式的处理
		ItemState state = null;
		// Locked because DownloadHandler and ItemClickListener update itemStates under the same
		// monitor.
		synchronized (itemStates) {
			state = (ItemState) itemStates.get(position);
		}
		if (state.state == STATE_NONE) { // not started, or download canceled, then just pend a new download
			progressView.setOnClickListener(clickListener);
		}
	}

	final View.OnClickListener clickListener = new ItemClickListener(this);

	/**
	 * Replaces the items and appends STATE_NONE entries until there is a state for each item.
	 * Existing states keep their index, and a shorter new list leaves the extra states in place.
	 */
	public void setItems(ArrayList app) {
		this.items =app;
		while (items != null && itemStates.size() < items.size()) {
			itemStates.add(new ItemState(this, STATE_NONE));
		}
	}

	public void updateItems(ArrayList items){
		setItems(items);
	}

	@Override
	public int getCount() {
		return items==null? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Takes the row for a position from the holders cache, building it if needed, then styles it
	 * from the item's state. Example: with holders [h0, h1] and position 3, the list is padded to
	 * size 4 and the new holder is stored at index 3. Index 2 stays null until that row is built.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// 从缓存中获取控件
		if (holders.size() != 0 && position < holders.size() && holders.get(position) != null) {
			view = ((ViewHolder) holders.get(position)).itemView;
		} else {
			view = View.inflate(context, resources.getLayoutId("melvinia_sidemenu_app_item"), null);
			ViewHolder holder = new ViewHolder(this);
			holder.itemView = view;
			holder.logo = (ImageView) view.findViewById(resources.getViewId("app_logo"));
			holder.name = (TextView) view.findViewById(resources.getViewId("app_name"));
			holder.info = (TextView) view.findViewById(resources.getViewId("app_info"));
			holder.progress = (XWProgressBar) view.findViewById(resources.getViewId("app_download_progress"));
			holder.downloadText = (TextView) view.findViewById(resources.getViewId("app_download_text"));
			while (holders.size() <= position) {
				holders.add(null);
			}
			holders.set(position, holder); // 将控件保存到缓存
		}

		if (items != null && holders != null) {
			AppInfoItem item = (AppInfoItem) items.get(position);

			ViewHolder holder = (ViewHolder) holders.get(position);
			ImageView logo = holder.logo;
			TextView name = holder.name;
			TextView info = holder.info;
			XWProgressBar progress = holder.progress;
			TextView downloadText = holder.downloadText;

			if (logo != null) {
				logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			imageLoader.displayImage(item.iconUrl, logo, displayOptions, null);

			// progress记录该progress是在第几个，后面要根据该位置来更新进度
                        if (progress!=null) {
                                // The position is stored as a String tag, which ItemClickListener
                                // parses back to find the item.
                                progress.setTag(Integer.toString(position));
                                progress.setItemId((long)position);
				progress.boundItem = null;
				styleProgress(position, progress, downloadText);
                        }

			if (downloadDir != null) { // 需要去判断是否该项是否已下载
				// Uses the same folder and file-name rule as ItemClickListener, so this check
				// finds the file a click would download.
				String filepath = downloadDir.getAbsolutePath() + "/com.xiangwen";
				String filename = "download.apk";
				if (!"".equals(item.packageName)) {
					filename = AppImageAdapter.apkFileName(item.packageName);
				} else if (!"".equals(item.name)) {
					filename = AppImageAdapter.apkFileName(item.name);
				}
				File file = new File(filepath + "/" + filename);

				// 根据状态进行样式设置
				int progressValue = 100;
				ItemState state = null;
				synchronized (itemStates) {
					state = (ItemState) itemStates.get(position);
				}
				if (state.state != STATE_NONE) {
					switch (state.state) {
						case STATE_DOWNLOADING:
							progressValue = state.progress;
							break;
						case STATE_DOWNLOADED:
							progressValue = state.progress;
							break;
						default:
							break;
					}
				}
				// An installed package takes precedence over the file and the state. The row is
				// labelled installed and its click listener is removed.
				if (AppUtils.getPackageInfo(context, item.packageName) != null) { // apk已经安装
					downloadText.setText(resources.getStringId("apk_installed"));
					progress.setOnClickListener(null);
					progress.setProgressColor(0xaadddddd);
					progress.updateProgress(progressValue);
				} else if (file.exists()) { // apk没安装，但是app已经下载完成；有可能是上次下载中断，此时已有两个状态须处理：未下载，下载完成
					// 下载完成，点击安装
					if (state.state == STATE_NONE) {
						// Only a row in STATE_NONE gets the install label. A row still downloading
						// keeps the percent text that DownloadHandler writes.
						downloadText.setText(resources.getStringId("install_apk"));
					}
					progress.setProgressColor(0xaadddddd);
					progress.updateProgress(progressValue);
				} else { // apk没安装，文件也不存在
					// 下载中断，或者任务没开始下载的样式一样
					if (state.state == STATE_DOWNLOADED) {
						// A row marked downloaded whose file is gone drops back to STATE_NONE and
						// gets the download label. The bar still uses the progress value read
						// before this reset.
						state.state = STATE_NONE;
					}
					if (state.state == STATE_NONE) {
						downloadText.setText(resources.getStringId("download"));
					} else {
						progress.setProgressColor(0xaadddddd);
					}
					progress.updateProgress(progressValue);
				}
			}

			if (name != null) {
				name.setText(item.name);
			}
			if (info != null) {
				info.setText(item.description);
			}
		}
		// Ids are position plus one, so position 0 gets id 1.
		view.setId(position + 1);
		return view;
	}
}
