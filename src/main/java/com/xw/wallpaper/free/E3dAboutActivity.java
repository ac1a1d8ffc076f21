/*
 * Shows the about screen and attaches one shared click listener to its text entries, and can
 * download or install an app-store APK. onInitialize reads whether the download entry is shown,
 * inflates the layout, measures the screen and creates a DownloadTaskManager whose receiver and
 * observer onDestroy unregisters. It also picks a logo by language value and fills appStoreItem
 * from preferences, using resource and region-dependent defaults. installOrDownload chooses
 * between installing a cached APK, tracking a download whose id is kept in preferences, and
 * starting a new one through downloadApk. showDownloadDialog builds the custom dialog that offers
 * the download.
 */
package com.xw.wallpaper.free;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.ApkInstaller;
import com.xw.util.AppUtils;
import com.melvinia.settings.AppInfo;
import com.xw.util.DownloadListener;
import com.xw.util.DownloadTaskManager;
import com.xw.util.PreferenceUtils;
import com.xw.util.ResourceHelper;

import java.io.File;

/**
 * 关于我们界面
 */
public class E3dAboutActivity extends BaseTitleActivity {

	private static final String LOG_TAG = "XWSDK-E3dAbout";
	private final static boolean DEBUG = false;

	public static final String PREFS_NAME = "WallpaperAboutUs";
	public static final String PREF_ENABLE_DOWNLOAD_STORE = "Enable_download_store";
	/**
	 * Read from PREF_ENABLE_DOWNLOAD_STORE with default true. When false, the download row and the
	 * layout beneath it are hidden and downloadShareView is set to null.
	 */
	private boolean showDownloadStore;

	private DisplayMetrics displayMetrics = new DisplayMetrics();
	/**
	 * screenWidth is in pixels and scaledWidth is the same width in dp; onInitialize fills both.
	 */
	int screenWidth, scaledWidth;

	protected TextView downloadShareView = null;
	protected TextView infoView = null;
	protected TextView weixinView = null;
	protected TextView linkView = null;
	protected ImageView logoView = null;

	/**
	 * Filled in onInitialize from preferences with resource defaults, then copied into
	 * appStoreItem.
	 */
	String appStorePkg = "";
	String appStoreName = "";
	String appStoreUrl = "";
	int appStoreVersionCode = 0;
	AppInfoItem appStoreItem = new AppInfoItem();

	public DownloadTaskManager downloader;

	private View.OnClickListener clickListener = new AboutClickListener(this);

	@Override
	protected void onRequestResult(Request request, Bundle status, int code) {

	}

	/**
	 * For key "k", the APK path is <external storage>/com.xiangwen/k.apk and the stored download
	 * id lives under preference "kApkDLID". With no file and a stored id, the code checks the id's
	 * status. A status of successful means the file is gone, so it downloads again; any other
	 * status re-attaches a listener. With no id it downloads. A readable file is installed when
	 * its versionCode is at least item.versionCode; otherwise it is replaced. An unreadable file
	 * goes through the same id check and is deleted before a new download.
	 */
	protected void installOrDownload(String key, AppInfoItem item) {
		File file = Environment.getExternalStorageDirectory();
		if (file == null) {
			Toast.makeText(context,
					String.format("sdcard not ready", "SDCard Error"),
					Toast.LENGTH_SHORT).show();
		} else {
			String dirPath = file.getAbsolutePath()
					+ "/com.xiangwen";
			String fileName = key + ".apk";
			File destDir = new File(dirPath);
			// create dir if dir not exists
			if (!destDir.exists() && !destDir.mkdirs()) {
				Toast.makeText(
						context,
						String.format("sdcard not ready", "SDCard Error"),
						Toast.LENGTH_SHORT).show();
			} else {
				String filePath = dirPath + "/" + fileName;
				File apkFile = new File(filePath);
				String dlIdKey = key + "ApkDLID";
				if (!apkFile.exists()) {
					// A value of -1 means no download has been recorded for this key yet.
					final long appDLId = PreferenceUtils.getLong(context,
							dlIdKey, -1L);
					if (appDLId >= 0) {
						int status = downloader.queryStatus(E3dAboutActivity.this,
								appDLId);
						if (status == DownloadManager.STATUS_SUCCESSFUL) {
							downloadApk(dlIdKey, item.downloadUrl, fileName);
						} else {
							downloader.registerTask(appDLId,
									new DownloadListener(1L, null,
											E3dWallpaperBaseActivity.sharedHandler));
						}
					} else {
						downloadApk(dlIdKey, item.downloadUrl, fileName);
					}
				} else {
					PackageInfo archiveInfo = AppUtils.getArchivePackageInfo(
							context, filePath);
					if (archiveInfo != null) {
						// Example: with a cached archive at version 12 and an item at version 10,
						// the file is installed. With the archive at 9, it is deleted and
						// downloaded again.
						if (archiveInfo.versionCode >= item.versionCode) {
							ApkInstaller.install(context, filePath);
						} else {
							boolean deleted = apkFile.delete();
							if (deleted) {
							}
							downloadApk(dlIdKey, item.downloadUrl, fileName);
						}
					} else {
						final long appDLId = PreferenceUtils.getLong(context,
								dlIdKey, -1L);
						if (appDLId >= 0) {
							int status = downloader
									.queryStatus(E3dAboutActivity.this, appDLId);

							if (status == DownloadManager.STATUS_SUCCESSFUL) {
								// The manager reports a finished download, but the file on disk
								// cannot be parsed, so the file is removed and fetched again.
								apkFile.delete();
								downloadApk(dlIdKey, item.downloadUrl, fileName);
							} else {
								downloader.registerTask(appDLId,
										new DownloadListener(1L, null,
												E3dWallpaperBaseActivity.sharedHandler));
							}
						} else {
							apkFile.delete();
							downloadApk(dlIdKey, item.downloadUrl, fileName);
						}
					}
				}
			}
		}
	}

	/**
	 * Enqueues the URL with the system DownloadManager on Wi-Fi or mobile networks and attaches a
	 * listener that reports to the shared handler. It then saves the returned id under key, so a
	 * later installOrDownload call can find this download.
	 */
	private void downloadApk(String key, String url, String fileName) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setAllowedNetworkTypes(
				DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		// Writes to the same com.xiangwen directory and file name that installOrDownload checks.
		request.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "com.xiangwen/" + fileName)));
		long lastDownload = downloader.enqueue(request);
		downloader.registerTask(
				lastDownload, new DownloadListener(1L, null,
						E3dWallpaperBaseActivity.sharedHandler));
		PreferenceUtils.put(context, key, lastDownload);
	}

	/**
	 * Builds a borderless, untitled dialog from named resources. The title reads "<download
	 * string> <appStoreName>", the info text has two lines, and the button width depends on the
	 * screen.
	 */
	private void showDownloadDialog() {
		final ResourceHelper rh = ResourceHelper
				.getInstance(getApplicationContext());
		final Dialog dialog = new Dialog(context,
				rh.getStyleId("dialog_no_border"));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(
				rh.getLayoutId("melvinia_dialog"), null);
		LinearLayout layout = (LinearLayout) view.findViewById(
				rh.getViewId("dialog_main"));
		layout.setBackgroundResource(
				rh.getDrawableId("melvinia_dialog_border_corner"));
		TextView title = (TextView) view.findViewById(
				rh.getViewId("dialog_title"));
		ImageView close = (ImageView) view.findViewById(
				rh.getViewId("dialog_close"));
		ImageView logo = (ImageView) view.findViewById(
				rh.getViewId("dialog_logo"));
		TextView info = (TextView) view.findViewById(
				rh.getViewId("dialog_info"));
		Button button = (Button) view.findViewById(
				rh.getViewId("dialog_btn_ok"));

		// Set up control
		title.setText(
				getResources().getString(rh.getStringId("download")) + ' ' + appStoreName);
		logo.setImageDrawable(getResources().getDrawable(
				rh.getDrawableId("melvinia_ic_mx")));
		logo.setVisibility(View.VISIBLE);
		info.setText(
				getResources().getString(rh.getStringId("click_download"))
						+ '\n'
						+ getResources().getString(
								rh.getStringId("get_more_wallpaper")));

		button.setText(rh.getStringId("download"));
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button
				.getLayoutParams();
		// The button takes four fifths of the screen width in pixels; for example, 1080 gives 864.
		params.width = screenWidth * 4 / 5;
		button.setLayoutParams(params);

		short region = AppInfo.getLanguage();
		if (region == 1) {

		} else if (region == 2) {

		} else if (region == 3) {

		}

		// One listener instance, which receives the dialog, serves both the download button and
		// the close icon.
		final View.OnClickListener lis = new AboutDialogClickListener(this, dialog);
		button.setOnClickListener(lis);
		close.setOnClickListener(lis);
		dialog.setContentView(view);
		dialog.show();
	}

	@Override
	protected void onRequestDone(Request request, Bundle status) {

	}

	@Override
	public void onInitialize() {
		super.onInitialize();
		SharedPreferences prefs = getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		showDownloadStore = prefs.getBoolean(PREF_ENABLE_DOWNLOAD_STORE, true);
		setContentView(resourceHelper.getLayoutId("melvinia_about"));
		context = this;
		// Fills displayMetrics so screenWidth can be read for later dialog sizing.
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		scaledWidth = AppUtils.pxToDip(context, screenWidth);
		// The receiver and observer registered here must stay paired with the unregister calls in
		// onDestroy.
		downloader = new DownloadTaskManager(this);
		downloader.registerCompleteReceiver();
		downloader.registerObserver();

		downloadShareView = (TextView) findViewById(

				resourceHelper.getViewId("download_myshare"));
		if (!showDownloadStore) {
			downloadShareView.setVisibility(View.GONE);
			LinearLayout ll_below = (LinearLayout) findViewById(
					resourceHelper.getViewId("ll_below_dl_myshare"));
			ll_below.setVisibility(View.GONE);
			// Nulled so the listener wiring below skips the hidden view.
			downloadShareView = null;
		}
		infoView = (TextView) findViewById(resourceHelper.getViewId("info"));
		weixinView = (TextView) findViewById(
				resourceHelper.getViewId("attention_weixin"));
		linkView = (TextView) findViewById(
				resourceHelper.getViewId("xiangwen_link"));
		logoView = (ImageView) findViewById(
				resourceHelper.getViewId("imageView"));
		// Language value 1 selects the "_en" drawable and 3 selects the "_zhhk" one. For any other
		// value imgId stays -1 and the layout's own image is kept.
		int imgId = -1;
		short region = AppInfo.getLanguage();
		if (region == 1) {
			imgId = resourceHelper.getDrawableId("melvinia_ic_about_en");
		} else if (region == 3) {
			imgId = resourceHelper.getDrawableId("melvinia_ic_about_zhhk");
		}
		if (imgId != -1) {
			logoView.setImageDrawable(getResources().getDrawable(imgId));
		}

		if (downloadShareView != null) {
			downloadShareView.setOnClickListener(clickListener);
		}
		if (infoView != null) {
			infoView.setOnClickListener(clickListener);
		}
		if (weixinView != null) {
			weixinView.setOnClickListener(clickListener);
		}
		if (linkView != null) {
			linkView.setOnClickListener(clickListener);
		}

		final String strDefPkg = getResources().getString(
				resourceHelper.getStringId("appstore_pkg"));
		final String strDefName = getResources().getString(
				resourceHelper.getStringId("appstore_name"));
		short storeRegion = AppInfo.getLanguage();
		// Language values 2 and 3 use the first URL as the default; all other values use the Play
		// Store URL.
		final String strDefUrl = storeRegion == 2
				|| storeRegion == 3
						? "http://www.store.example/myshare/download.jsp?cid=1&&pid=com.examplestore.appstore.myshare.cn"
						: "https://play.google.com/store/apps/details?id=com.examplestore.appstore.myshare";

		// Values saved in preferences override the defaults; a missing version code is read as 0.
		appStorePkg = PreferenceUtils.getString(context, "appStorePkgName",
				strDefPkg);
		appStoreName = PreferenceUtils.getString(context, "appStoreName",
				strDefName);
		appStoreUrl = PreferenceUtils.getString(context, "appStoreUrl",
				strDefUrl);
		appStoreVersionCode = PreferenceUtils.getInt(context, "appStoreVCode",
				0);

		appStoreItem.packageName = appStorePkg;
		appStoreItem.name = appStoreName;
		appStoreItem.downloadUrl = appStoreUrl;
		appStoreItem.versionCode = appStoreVersionCode;
	}

	@Override
	protected void findViews() {
		super.findViews();
		setTitleResource(resourceHelper.getStringId("about"));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver and observer registered in onInitialize.
		downloader.unregisterCompleteReceiver();
		downloader.unregisterObserver();
	}
}
