/*
 * Fills a grid with app cells. Each cell shows an image fetched through the Universal Image Loader
 * and, when showProgress is on, a progress-bar button whose label and click action follow the
 * app's download and install state. getView builds a cell once per position, caches it in holders
 * and pads itemStates with a default GridItemState for each position. bindItemView then restores
 * the bar from that state and picks download or install by checking for the APK file, a download
 * id saved in preferences and whether the package is installed. The click listeners read items,
 * holders, itemStates and downloadDir from this adapter through package access;
 * DownloadClickListener starts downloads through enqueueDownload, whose listeners report to
 * downloadHandler.
 */
package com.xw.applist;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.AppUtils;
import com.xw.util.DownloadListener;
import com.xw.util.DownloadTaskManager;
import com.xw.util.PreferenceUtils;
import com.xw.util.ResourceHelper;
import com.xw.view.XWProgressBar;

import java.io.File;
import java.util.ArrayList;

public class AppImageAdapter extends BaseAdapter {

	public static final String TAG = "ImageAdapter";
	public static final boolean DEBUG = false;
	private static final int MODE_NORMAL = 0;
	private static final int MODE_SELECTED = 1;
	private static final int DEFAULT_COLUMNS = 2;
	Context context = null;
	/**
	 * Progress value DownloadClickListener puts on a bar right after a tap, so the bar moves
	 * before any progress is reported.
	 */
	int minProgress = 3;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private int itemWidth = 100;
	private int itemHeight = 150;
	private int columnCount = 3;
	private int rowCount = 2;
	private int spacingX = 0;
	private int spacingY = 0;
	private boolean showProgress = false;
	/**
	 * Set in the constructor from whether the app holds DOWNLOAD_WITHOUT_NOTIFICATION. Download
	 * requests ask for a hidden notification only when this is true, because the platform download
	 * manager requires that permission for VISIBILITY_HIDDEN.
	 */
	boolean downloadWithoutNotification = false;
	/**
	 * One listener instance is shared by every cell; each bar carries its position as a String
	 * tag, which the listeners parse to find the item.
	 */
	final View.OnClickListener downloadListener = new DownloadClickListener(this);
	final View.OnClickListener installListener = new InstallClickListener(this);

	/**
	 * Receives download progress and completion messages for the grid items.
	 */
	private Handler downloadHandler = new GridDownloadHandler(this);
	/**
	 * Passed through to the stats reports made by the click listeners.
	 */
	int pageType;

	/**
	 * Elements are cast to AppInfoItem wherever they are read.
	 */
	ArrayList items;
	GridView gridView;
	public DownloadTaskManager downloadManager;
	// Download state of each item, indexed by position
	ArrayList itemStates;
	/**
	 * One GridItemHolder for each built position, with null gaps for positions not built yet.
	 */
	ArrayList holders;
	/**
	 * External storage root; when null, bindItemView returns before binding anything, so it
	 * attaches neither click listener.
	 */
	File downloadDir;
	ResourceHelper resourceHelper;
	protected DisplayImageOptions displayOptions;

	public AppImageAdapter(Context context, int pageType,
			DownloadTaskManager downloadManager, GridView gridView, ArrayList items,
			int spacingX, int spacingY) {
		this.context = context;
		this.pageType = pageType;
		this.items = items;
		this.gridView = gridView;
		this.downloadManager = downloadManager;
		this.spacingX = spacingX;
		this.spacingY = spacingY;
		// Both lists start empty; the size only sets capacity, and getView grows them up to each
		// requested position.
		itemStates = new ArrayList(this.items.size());
		holders = new ArrayList(this.items.size());

		resourceHelper = ResourceHelper.getInstance(context);
		downloadWithoutNotification = AppUtils.hasPermission(context,
				"android.permission.DOWNLOAD_WITHOUT_NOTIFICATION");
		// The same placeholder is used while loading, on failure and for an empty URI; RGB_565
		// stores 2 bytes per pixel instead of 4, and power-of-2 subsampling decodes large images
		// at reduced size.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnFail(ResourceHelper.getInstance(context)
				.getDrawableId("melvinia_image_default"))
		.showImageForEmptyUri(
				ResourceHelper.getInstance(context).getDrawableId(
						"melvinia_image_default"))
		.showImageOnLoading(
				ResourceHelper.getInstance(context).getDrawableId(
						"melvinia_image_default"))
		.cacheOnDisk(true)
		.cacheInMemory(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
		.build();

		downloadDir = Environment.getExternalStorageDirectory();
		// A missing storage root only shows a toast; the adapter is still built, and later binding
		// skips the download controls.
		if (downloadDir == null) {
			Toast.makeText(
					context,
					String.format("sdcard not ready", "SDCard Error"), Toast.LENGTH_SHORT)
							.show();
		}
	}

	/**
	 * Queues a download of uri into downloadDir/folder/fileName over mobile or Wi-Fi, hidden from
	 * the Downloads UI, and registers a DownloadListener for item that reports to downloadHandler.
	 * DownloadClickListener saves the returned id under packageName + "ApkDLID", so bindItemView
	 * can find the same download and listen to it again.
	 */
	final long enqueueDownload(String uri, String folder, String fileName, AppInfoItem item) {
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(uri));
		// VISIBILITY_HIDDEN needs API 11 or later and the permission checked in the constructor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				&& downloadWithoutNotification) {
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
		}
		request.setVisibleInDownloadsUi(false);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
		request.setDestinationUri(Uri.fromFile(new File(downloadDir, folder + "/" + fileName)));
		long downloadId = this.downloadManager.enqueue(request);
		// Progress listener
		this.downloadManager.registerTask(downloadId, new DownloadListener(0, item, downloadHandler));
		return downloadId;
	}

	/**
	 * Binds the bar at position. It first restores progress from itemStates, then picks the label
	 * and listener from three checks in order: whether the APK file exists, whether a download id
	 * was saved for the package, and whether the package is installed. getView calls it only while
	 * showProgress is on.
	 */
	private void bindItemView(int position, View itemView, AppInfoItem item) {
		XWProgressBar progressBar = (XWProgressBar) itemView;
		GridItemState itemState;
		// DownloadClickListener changes these states under the same lock.
		synchronized (this.itemStates) {
			itemState = (GridItemState) this.itemStates.get(position);
		}
		if (this.downloadDir == null) {
			return;
		}
		String folder = this.downloadDir.getAbsolutePath() + "/" + "com.samplevendor";
		// The file name comes from packageName if non-empty, else from name, else "download.apk".
		// It must match the names DownloadClickListener writes and InstallClickListener installs,
		// or the existence check below never finds the file.
		String fileName = (!"".equals(item.packageName)) ? apkFileName(item.packageName)
				: ((!"".equals(item.name)) ? apkFileName(item.name) : "download.apk");
				File file = new File(folder + "/" + fileName);
				// Restore the progress shown for this position
				if (itemState.state == GridItemState.DOWNLOAD_DEFAULT) {

				}
				else if (itemState.state == GridItemState.DOWNLOAD_PROGRESSING) {
					progressBar.updateProgress(itemState.progress);
				} else if (itemState.state == GridItemState.DOWNLOAD_SUCCESSED) {
					progressBar.updateProgress(0);
				}
				if (!file.exists()) {
					progressBar.setButtonText(context.getResources().getString(
							this.resourceHelper.getStringId("download")));
					progressBar.setOnClickListener(this.downloadListener);
				}
				else{
					// -1 means no id was saved for this package, so only the installed check
					// decides.
					long downloadId = PreferenceUtils.getLong(context, item.packageName + "ApkDLID", -1);
					if (downloadId >= 0) {
						long status = this.downloadManager.queryStatus(context, downloadId);
						// Any status other than the platform's STATUS_SUCCESSFUL is treated as a
						// download still under way.
						if (status == DownloadManager.STATUS_SUCCESSFUL) {
							// An installed package gets the installed label, and no new click
							// listener is set.
							if (AppUtils.getPackageInfo(this.context, item.packageName) != null) {
								progressBar.setButtonText(context.getResources().getString(
										this.resourceHelper.getStringId("apk_installed")));
							} else {
								progressBar.setButtonText(context.getResources().getString(
										resourceHelper.getStringId("install_apk")));
								progressBar.setOnClickListener(this.installListener);
							}
						} else {
							// Still downloading: listen for its progress again
							progressBar.setButtonText(context.getResources().getString(
									resourceHelper.getStringId("indownload")));
							// Each rebind in this state registers another DownloadListener for the
							// same id.
							this.downloadManager.registerTask(downloadId, new DownloadListener(0, item, downloadHandler));
						}
					} else {
						if (AppUtils.getPackageInfo(this.context, item.packageName) != null) {
							progressBar.setButtonText(context.getResources().getString(
									this.resourceHelper.getStringId("apk_installed")));
						} else {
							progressBar.setButtonText(context.getResources().getString(
									resourceHelper.getStringId("install_apk")));
							progressBar.setOnClickListener(this.installListener);
						}
					}
				}
	}

	/**
	 * Replaces both slash kinds with underscores so the name cannot add directories, e.g. a/b\c
	 * becomes a_b_c.apk.
	 */
	static String apkFileName(String name) {
		return name.replace('/', '_').replace('\\', '_') + ".apk";
	}

	public void setColumnCount(int columnNumber) {
		columnCount = columnNumber;
	}

	/**
	 * Only views built after this call use the new size, because the layout params are set when a
	 * cell is first inflated.
	 */
	public void setItemSize(int itemWidth, int itemHeight) {
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	/**
	 * Neither this nor replaceItems clears holders or itemStates, so cached cells and download
	 * states stay tied to positions rather than items; getView rebinds the new item's data into
	 * the cached cell.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	public void setShowProgress(boolean bProgress) {
		showProgress = bProgress;
	}

	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public void replaceItems(ArrayList item) {
		this.items = item;
	}

	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return (items == null) ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// Views are created once per position and kept in holders; the data is bound again on every call.
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View folderConvertView = null;
		// A new cell is built only when no holder exists for this position; convertView is never
		// used.
		if (holders.size() == 0 || position >= holders.size() || holders.get(position) == null) {
			folderConvertView = View.inflate(this.context,
					this.resourceHelper.getLayoutId("melvinia_grid_item"), null);
			folderConvertView.setLayoutParams(new AbsListView.LayoutParams(
					this.itemWidth, this.itemHeight));
			if (items != null) {
				AppInfoItem item = (AppInfoItem) items.get(position);
				ImageView imageView = (ImageView) folderConvertView
						.findViewById(this.resourceHelper
								.getViewId("imageView"));
				XWProgressBar progressBar = (XWProgressBar) folderConvertView
						.findViewById(this.resourceHelper
								.getViewId("progressBarStrip"));
				LinearLayout.LayoutParams ip = (LinearLayout.LayoutParams) imageView.getLayoutParams();
				ip.width = LinearLayout.LayoutParams.MATCH_PARENT;
				// Even positions get RIGHT gravity and odd ones LEFT, in line with the two columns
				// the click listeners count.
				if (position % 2 == 0)
					ip.gravity = Gravity.RIGHT;
				else
					ip.gravity = Gravity.LEFT;

				// Pads the states so itemStates.get(position) works even when positions are built
				// out of order; a first call for position 3 adds four default states.
				while (this.itemStates.size() <= position) {
					this.itemStates.add(new GridItemState(this,
							GridItemState.DOWNLOAD_DEFAULT));
				}

				GridItemHolder itemHolder = new GridItemHolder(this);
				itemHolder.itemView = folderConvertView;
				itemHolder.imageView = imageView;
				// The holder keeps a bar only if showProgress was on when the cell was built.
				itemHolder.progressBar = null;
				if (this.showProgress) {
					itemHolder.progressBar = progressBar;
					progressBar.setVisibility(View.VISIBLE);
				}
				// Pads with nulls so set(position) is valid for any position past the current end.
				while (holders.size() <= position) {
					holders.add(null);
				}
				holders.set(position, itemHolder);
			}
		} else {
			folderConvertView = ((GridItemHolder) holders.get(position)).itemView;
		}
		if (items != null && holders != null) {
			AppInfoItem item = (AppInfoItem) items.get(position);

			GridItemHolder itemHolder = (GridItemHolder) holders
					.get(position);
			ImageView imageView = itemHolder.imageView;
			XWProgressBar progressBar = itemHolder.progressBar;

			this.imageLoader.displayImage(item.imageUrl, imageView,
					this.displayOptions, null);

			if (showProgress) {
				if (progressBar != null) {
					// DownloadClickListener and InstallClickListener parse this String tag back
					// into the position.
					progressBar.setTag(Integer.toString(position));
					progressBar.setItemId(position);
					progressBar.boundItem = null;
				}
				item.position = position;
				bindItemView(position, progressBar, item);
			}
		}
		// View ids run from 1, so position 0 gets id 1.
		folderConvertView.setId(position + 1);
		return folderConvertView;
	}
}
