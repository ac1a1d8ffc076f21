/*
 * Runs as an abstract started service that shows an animated logo in an overlay window and keeps a
 * store app's APK downloaded and installed. onCreate sets up the download helper, builds the
 * overlay in setupFloatView, then loads the store name, package, URL and minimum version code from
 * preferences, with resource strings as defaults. ElephantTouchListener writes touch coordinates
 * into this service's rawX, rawY, downX, downY, pressX, pressY and visibleFrame fields. It then
 * calls moveFloatView, snapToEdge or launchActivity, which read those fields back. Subclasses
 * supply the activity that a tap opens.
 */
package com.xw.wallpaper.free;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.xw.datadroid.XWRequestManager;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.ApkInstaller;
import com.xw.util.AppUtils;
import com.melvinia.settings.AppInfo;
import com.xw.util.DownloadListener;
import com.xw.util.DownloadTaskManager;
import com.xw.util.PreferenceUtils;
import com.xw.util.ResourceHelper;

import java.io.File;

public abstract class ElephantService extends Service {
	private static final String LOG_TAG = "EtService";
	private static final boolean DEBUG = false;

	private XWRequestManager requestManager;

	public ImageView floatView;
	public AnimationDrawable logoAnimation;
	Context context;
	WindowManager.LayoutParams layoutParams;
	WindowManager windowManager;
	private int logoWidth;
	private int logoHeight;
	/**
	 * Largest movement in pixels, on each axis, between press and release for the touch listener
	 * to treat a release as a tap rather than a drag.
	 */
	int touchSlop = 5;
	/**
	 * Static, so a new instance of the service in the same process places the logo where the last
	 * drag or snap left it.
	 */
	private static int oldX = 0;
	private static int oldTopY = 0;

	/**
	 * Current touch point in screen pixels, with rawY already reduced by the status bar height;
	 * set by the touch listener on every event.
	 */
	float rawX;
	float rawY;
	/**
	 * Touch offset inside the logo view at ACTION_DOWN, so dragging keeps the grabbed point under
	 * the finger.
	 */
	float downX;
	float downY;

	/**
	 * Screen point of the ACTION_DOWN, compared with the release point to tell a tap from a drag.
	 */
	float pressX;
	float pressY;
	int timeoutMs = 10000;

	private String appStoreName;
	private String appStorePkgName;
	private String appStoreUrl;
	private int appStoreVersionCode;
	public DownloadTaskManager downloadHelper;
	Rect visibleFrame = new Rect();
	ResourceHelper resourceHelper;

	Handler handler = new ElephantHandler(this);

	RequestCallback requestCallback = new RequestCallback(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		requestManager = XWRequestManager.getInstance(this);
		downloadHelper = new DownloadTaskManager(this);
		downloadHelper.registerCompleteReceiver();
		downloadHelper.registerObserver();
		resourceHelper = ResourceHelper.getInstance(getApplicationContext());
		// setupFloatView must run before the preference reads below because it assigns context,
		// which they use; it in turn needs resourceHelper from the line above.
		setupFloatView();

		String appstore_pkg = getResources().getString(
				resourceHelper.getStringId("appstore_pkg"));
		String appstore_name = getResources().getString(
				resourceHelper.getStringId("appstore_name"));
		String appstore_url;
		// Zones 2 and 3 get the first default URL, every other zone gets the second.
		short appStoreZone = AppInfo.getLanguage();
		if (appStoreZone == 2
				|| appStoreZone == 3) {
			appstore_url = "http://www.store.example/myshare/download.jsp?cid=1&&pid=com.bririlor.appstore.myshare.cn";
		} else {
			appstore_url = "https://play.google.com/store/apps/details?id=com.bririlor.appstore.myshare";
		}
		// Stored preference values take precedence; the resource strings and URL above are only
		// defaults. A version code default of 0 lets checkApk accept any archive whose version
		// code is not negative.
		appStorePkgName = PreferenceUtils.getString(context,
				"appStorePkgName", appstore_pkg);
		appStoreName = PreferenceUtils.getString(context,
				"appStoreName", appstore_name);
		appStoreUrl = PreferenceUtils.getString(context,
				"appStoreUrl", appstore_url);
		appStoreVersionCode = PreferenceUtils.getInt(context,
				"appStoreVCode", 0);
	}

	/**
	 * @param prefKey
	 *            : preference key
	 * @param apkUrl
	 *            : url of the apk
	 * @param fileName
	 *            : target file name after downloaded
	 */
	private void downloadApk(String prefKey, String apkUrl, String fileName) {
		// Saves the enqueued download id under prefKey so checkApk can later query its status and
		// tell a finished download from one still running.
		DownloadManager.Request req;
		long downloadId = -1;
		try {
			req = new DownloadManager.Request(Uri.parse(apkUrl));
			req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
					| DownloadManager.Request.NETWORK_MOBILE);
			// The file lands at <external storage>/com.xiangwen/<fileName>, the same path checkApk
			// looks for.
			req.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "com.xiangwen/" + fileName)));
			downloadId = downloadHelper
					.enqueue(req);

			PreferenceUtils.put(context, prefKey, downloadId);
		} finally {
			Log.d(LOG_TAG, "DownloadManager not found");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		downloadHelper.unregisterCompleteReceiver();
		downloadHelper.unregisterObserver();
		if (handler != null) {
			// Drops pending message 0, the one setupFloatView queues, so the handler does not act
			// for a destroyed service.
			handler.removeMessages(0);
		}
		if (floatView != null) {
			// The overlay has to be removed here, or the window manager keeps it on screen after
			// the service stops.
			windowManager.removeView(floatView);
		}
	}

	private void setupFloatView() {
		context = getApplicationContext();
		logoWidth = context.getResources().getDimensionPixelSize(
				resourceHelper.getDimenId("float_logo_width"));
		logoHeight = context.getResources().getDimensionPixelSize(
				resourceHelper.getDimenId("float_logo_height"));

		layoutParams = new WindowManager.LayoutParams();
		windowManager = (WindowManager) getApplication().getSystemService(
				getApplication().WINDOW_SERVICE);
		// TYPE_PHONE puts the logo above other apps; FLAG_NOT_FOCUSABLE lets key input pass to
		// whatever is beneath it.
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.x = oldX;
		layoutParams.y = oldTopY;
		floatView = (ImageView) LayoutInflater
				.from(getApplication())
				.inflate(
						ResourceHelper.getInstance(context).getLayoutId(
								"melvinia_floatview"), null);
		// Measures with no constraints only to log the natural size; the window itself is sized
		// from the logo dimens below.
		floatView.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));

		// width and height of float view
		int floatViewWidth = floatView.getMeasuredWidth();
		int floatViewHeight = floatView.getMeasuredHeight();

		Log.i(LOG_TAG, "FloatView Width:" + floatViewWidth);
		Log.i(LOG_TAG, "FloatView Height:" + floatViewHeight);
		layoutParams.width = logoWidth;
		layoutParams.height = logoHeight;
		windowManager.addView(floatView, layoutParams);
		logoAnimation = (AnimationDrawable) floatView.getDrawable();

		floatView.setOnTouchListener(new ElephantTouchListener(this));

		handler.sendEmptyMessage(0);

	}

	/**
	 * Chooses between downloading, waiting and installing. With no APK file, a stored id of -1
	 * starts a download, and so does a stored download that already succeeded; a download still
	 * running is left alone. An existing file that parses with a version code of at least
	 * appStoreVersionCode is installed if the package is absent or has a lower version code. An
	 * older archive is deleted and fetched again. An unparseable file with an unfinished download
	 * gets a listener reattached.
	 */
	void checkApk() {
		File sdCardDir = Environment.getExternalStorageDirectory();
		if (sdCardDir == null) {
			Toast.makeText(
					context,
					String.format("sdcard not ready", "SDCard Error"),
					Toast.LENGTH_SHORT).show();
			return;
		}
		String downloadDir;
		String apkName;
		downloadDir = sdCardDir.getAbsolutePath() + "/com.xiangwen";
		apkName = appStorePkgName + ".apk";

		File storeDir = new File(downloadDir);
		if (!storeDir.exists()) {
			if (!storeDir.mkdirs()) {
				Toast.makeText(
						context,
						String.format("sdcard not ready", "SDCard Error"),
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		String apkPath = downloadDir + "/" + apkName;
		File apk = new File(apkPath);
		// Same key scheme as the preview activity's apkDownloadId: package name plus "ApkDLID".
		String prefKey = appStorePkgName + "ApkDLID";
		if (!apk.exists()) {
			long downloadId = PreferenceUtils.getLong(
					context, prefKey, -1L);
			if (downloadId >= 0) {
				int status = downloadHelper.queryStatus(this,
						downloadId);
				if (status == DownloadManager.STATUS_SUCCESSFUL) {
					downloadApk(prefKey, appStoreUrl, apkName);
				}
			} else {
				downloadApk(prefKey, appStoreUrl, apkName);
			}
		} else {
			PackageInfo pi = AppUtils.getArchivePackageInfo(context, apkPath);
			if (pi != null) {
				if (pi.versionCode >= appStoreVersionCode) { // valid apk
					PackageInfo appInfo = AppUtils
							.getPackageInfo(context, appStorePkgName);
					if (appInfo != null) { // installed
						if (pi.versionCode > appInfo.versionCode) { // newer than the installed one
							ApkInstaller.install(context, apkPath);
						}
					} else { // not installed
						ApkInstaller.install(context, apkPath);
					}
				} else {
					apk.delete();
					downloadApk(prefKey, appStoreUrl, apkName);
				}
			} else {
				long downloadId = PreferenceUtils.getLong(
						context, prefKey, -1L);

				if (downloadId >= 0) {
					int status = downloadHelper.queryStatus(this,
							downloadId);
					if (status != DownloadManager.STATUS_SUCCESSFUL) {
						downloadHelper.registerTask(
								downloadId,
								new DownloadListener(
										1,
										null,
										E3dWallpaperBaseActivity.sharedHandler));
					}
				}
			}
		}
	}

	protected abstract Class getActivityClass();

	/**
	 * Does nothing when the subclass returns null; FLAG_ACTIVITY_NEW_TASK is needed because a
	 * service, not an activity, is starting it.
	 */
	final void launchActivity() {
		Class activityClass = getActivityClass();
		if (activityClass != null) {
			Intent i = new Intent();
			i.setClass(getBaseContext(), activityClass);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	}

	/**
	 * Example: a press 20 px into the logo (downX 20) with the finger now at rawX 300 puts the
	 * logo's left edge at x 280. The result is saved in the static fields for the next instance.
	 */
	final void moveFloatView() {
		layoutParams.x = (int) (rawX - downX);
		layoutParams.y = (int) (rawY - downY);
		oldX = layoutParams.x;
		oldTopY = layoutParams.y;
		windowManager.updateViewLayout(floatView, layoutParams);
	}

	/**
	 * Compares the release x with half of visibleFrame.right. Example: right 1080 gives a
	 * threshold of 540; rawX 400 snaps to x 0, and rawX 700 snaps to 1080 minus the view's
	 * measured width. y keeps the dragged position.
	 */
	final void snapToEdge() {
		if (rawX < visibleFrame.right / 2) { // to left
			layoutParams.x = 0;
		} else { // to right;
			int floatViewWidth = floatView.getMeasuredWidth();
			layoutParams.x = visibleFrame.right - floatViewWidth;
		}

		layoutParams.y = (int) (rawY - downY);
		oldX = layoutParams.x;
		oldTopY = layoutParams.y;
		windowManager.updateViewLayout(floatView, layoutParams);

	}

	protected void setTouchSlop(int touchSlopSlop) {
		touchSlop = touchSlopSlop;
	}

	protected void setLogoSize(int width, int height) {
		logoWidth = width;
		logoHeight = height;
	}

	protected void sendRequest(Request request) {
		requestManager
				.execute(request, requestCallback);
	}

	protected void setTimeout(int timeout) {
		timeoutMs = timeout;
	}
}
