/*
 * Shows a live wallpaper preview, either a static image or, once the wallpaper data is on external
 * storage, a GL scene drawn by a subclass's renderer. A tip button below it downloads, installs or
 * starts the wallpaper. onCreate reads the package name, URLs and preview flag from preferences
 * and intent extras and creates the download folders. It then downloads the preview zip, waits on
 * a running download, or shows the preview. updateInstallState sets the tip text and click
 * listener from the APK file, its stored download id and whether the package is installed. Pause,
 * resume and destroy reach the GL thread as queued tasks.
 */
package com.xw.wallpaper.free;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melvinia.core.JellyFishGLSurfaceView20;
import com.melvinia.core.JellyFishRenderer;
import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.ContentType;
import com.bririlor.client.thrift.SourceType;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.stats.StatsReporter;
import com.xw.util.AppConfig;
import com.xw.util.AppUtils;
import com.xw.util.DownloadListener;
import com.xw.util.DownloadTaskManager;
import com.xw.util.PreferenceUtils;
import com.xw.util.ResourceHelper;
import com.xw.view.XWProgressBar;

import java.io.File;

public abstract class LWPPreviewActivity extends FragmentActivity {
	private static final String LOG_TAG = "XWSDK-Preview";
	private static final boolean DEBUG = false;

	private static final String defaultImageUrl = "http://www.store.example";
	ImageView shareImage;
	ImageView previewImage;
	private ImageView closeImage;
	XWProgressBar progressBar;
	TextView tipView;
	/**
	 * Progress shown as soon as the zip download is queued, so the bar is not empty at the start.
	 */
	int progressStep = 3;

	private RelativeLayout titleBar; // title bar

	private TextView titleView;

	private String ownPackageName; // this activity's package name.

	private int itemIndex;

	Context context;

	/** path including: sdcard/com.vendor. */
	String downloadDir;

	/** path including: sdcard/3Dstore. */
	private String storeDir;

	/** path including: sdcard. */
	String storageRoot = "";
	protected String previewBaseUrl = "http://www.store.example/myshare/download.jsp?cid=4&&pid=";

	String packageName;
	String wallpaperName;
	protected JellyFishGLSurfaceView20 glView;
	AppInfoItem appInfo;
	protected JellyFishRenderer renderer;
	ResourceHelper resourceHelper;
	int level1;
	int level2;
	int row;
	int col;

	protected boolean shareEnabled = false;
	private String tipText = "";
	private String defaultSiteUrl = defaultImageUrl;
	String shareUrl = "";

	private String zipUrl = "";

	private String previewUrl;

	/**
	 * zip file type. can be "Zip" or "FileSystem"
	 */
	public static String wallpaperType;
	public static final String ZIP_TYPE = "Zip";
	public static final String FILE_SYSTEM_TYPE = "FileSystem";
	boolean isPreview = false;
	/**
	 * Set true when onCreate takes the preview-zip path; updateInstallState clears it when the APK
	 * is missing or still downloading.
	 */
	boolean installPending = false;

	/**
	 * Static path of the preview data. onCreate points it at the zip in 3Dstore, and showPreview
	 * replaces it with whatever path it is given.
	 */
	public static String currentZipPath;

	/**
	 * Guards showPreview so the GL view and renderer are built only once per activity.
	 */
	boolean rendererCreated = false;

	private String defaultSiteUrlAlt = defaultImageUrl;
	private String apkFileName = "";
	private String zipFileName = "";

	String apkName = "";
	private String zipName = "";
	private int verCode;
	private String verName;
	private File apkFile;
	private Bitmap previewBitmap;
	/**
	 * used in fetching preview image
	 */
	protected DisplayImageOptions imageOptions;
	/**
	 * preference key of the apk download id
	 */
	String apkDownloadId;
	/**
	 * preference key of the zip download id
	 */
	private String zipDownloadId;
	protected ImageLoader imageLoader = ImageLoader
			.getInstance(); // Get singleton instance
	/**
	 * True only when the app holds DOWNLOAD_WITHOUT_NOTIFICATION, which the platform requires
	 * before a download's notification may be hidden.
	 */
	private boolean canNotify;

	protected abstract JellyFishRenderer createRenderer();

	protected void onPreCreate() {
	}

	/**
	 * The three listeners have different jobs. installClickListener serves the install tip once
	 * the APK exists, and also the close and share images. installListener serves the tip when no
	 * APK file exists. startClickListener serves the tip when the package is already installed.
	 */
	View.OnClickListener installClickListener = new PreviewActionListener(this);

	private View.OnClickListener installListener = new PreviewDownloadListener(
			this);

	/**
	 * used to start WallPaper
	 */
	final View.OnClickListener startClickListener = new PreviewStartAppListener(
			this);

	public DownloadTaskManager downloadHelper;

	private Handler downloadHandler = new PreviewHandler(this);
	/**
	 * Volatile because onDestroy polls it on the main thread while it may be cleared from another
	 * thread.
	 */
	volatile boolean waitingForRenderer = true;

	public static String lastPreviewPath;

	/**
	 * downloadHelper must already exist, as onCreate creates it before calling this. The receiver
	 * and observer are registered before enqueueing so that completion and progress for this id
	 * reach downloadHandler. Returns the id so the caller can store it.
	 */
	long enqueueZipDownload(String zipUrl, String storeDir,
			String zipName) {
		DownloadManager.Request req;
		long downloadId = -1;
		req = new DownloadManager.Request(Uri.parse(zipUrl));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
				&& canNotify) {
			req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
		}
		req.setVisibleInDownloadsUi(false);
		req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
				| DownloadManager.Request.NETWORK_MOBILE);
		// Android 10 and later take only standard folders by name, so the folder goes in the path.
		req.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), storeDir + "/" + zipName)));
		downloadHelper.registerCompleteReceiver();
		downloadHelper.registerObserver();
		downloadId = downloadHelper
				.enqueue(req);
		downloadHelper.registerTask(downloadId, new DownloadListener(1, null,
				downloadHandler));
		return downloadId;
	}

	/**
	 * Sets the tip for three cases. With no APK file it shows the static image, resets progress to
	 * 0 and offers the download listener. With the file present and a stored download that has not
	 * succeeded, it treats the APK as still downloading and reattaches the progress listener.
	 * Otherwise it offers start if packageName is installed, or install if not. When showRenderer
	 * is true it opens the GL preview on the APK path instead of the static image.
	 */
	final void updateInstallState(boolean showRenderer, String downloadDir,
			String apkName, String prefKey) {
		ResourceHelper helper = ResourceHelper.getInstance(getApplicationContext());
		File apk = new File(downloadDir + "/" + apkName);
		if (!apk.exists()) {
			installPending = false;
			imageLoader.displayImage(previewUrl, previewImage, imageOptions,
					null);
			progressBar.updateProgress(0);
			tipView.setText(helper.getStringId("install"));
			tipView.setOnClickListener(installListener);
		} else {
			// -1 means no download id was stored under prefKey.
			long downloadId = PreferenceUtils.getLong(
					context, prefKey, -1L);
			if (downloadId >= 0) {
				int status = downloadHelper.queryStatus(this,
						downloadId);
				if (status != DownloadManager.STATUS_SUCCESSFUL) {
					installPending = false;
					imageLoader.displayImage(previewUrl, previewImage,
							imageOptions, null);
					tipView.setText(helper.getStringId("indownload"));
					downloadHelper.registerTask(downloadId,
							new DownloadListener(1, null,
									downloadHandler));
					downloadHelper.registerCompleteReceiver();
					downloadHelper.registerObserver();
					progressBar.setVisibility(View.VISIBLE);
				} else {
					if (AppUtils.getPackageInfo(this, packageName) != null) {
						tipView.setText(helper.getStringId("start_wallpaper"));
						tipView.setOnClickListener(startClickListener);
					} else {
						tipView.setText(helper.getStringId("install"));
						tipView.setOnClickListener(installClickListener);
					}

					if (showRenderer) {
						showPreview(downloadDir + "/"
								+ apkName);
					} else {
						imageLoader.displayImage(previewUrl, previewImage,
								imageOptions, null);
					}
				}
			} else {
				if (showRenderer) {
					showPreview(downloadDir + "/" + apkName);
				} else {
					imageLoader.displayImage(previewUrl, previewImage,
							imageOptions, null);

				}

				if (AppUtils.getPackageInfo(this, packageName) != null) {
					// This branch resolves the string itself, while the others pass the resource
					// id to setText; both show the same text.
					tipView.setText(context.getResources().getString(
							helper.getStringId("start_wallpaper")));
					tipView.setOnClickListener(startClickListener);

				} else {
					tipView.setText(helper.getStringId("install"));
					tipView.setOnClickListener(installClickListener);
				}

			}
		}
	}

	/**
	 * Reports an open-preview stats event only when appInfo came in the intent bundle. The GL view
	 * is inserted at index 0 so the other children of rl_main draw above it, and it is laid out
	 * between the title bar and the tip.
	 */
	private void showPreview(String previewPath) {
		currentZipPath = previewPath;
		if (appInfo != null) {
			StatsReporter.getInstance(context).reportDetailed(
					appInfo.resId,
					SourceType.MYSHARE.getValue(),
					ContentType.PRODUCT.getValue(), level1, level2,
					row, col,
					ActionType.OPEN_DYNAMIC_PREVIEW.getValue());
		}
		if (!rendererCreated) {
			rendererCreated = true;
			glView = new JellyFishGLSurfaceView20(this);
			RelativeLayout rl = (RelativeLayout) findViewById(resourceHelper.getViewId("rl_main"));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			layoutParams.addRule(RelativeLayout.ABOVE,
					resourceHelper.getViewId("textTip")); // bottom
			layoutParams.addRule(RelativeLayout.BELOW,
					resourceHelper.getViewId("rl_title"));

			rl.addView(glView, 0, layoutParams);
			renderer = createRenderer();

			glView.attachRenderer(renderer);
			glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			glView.setVisibility(View.VISIBLE);
			previewImage.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);

		}

		// Runs on every call, including calls made after the GL view already exists.
		shareImage.setOnClickListener(installClickListener);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resourceHelper = ResourceHelper.getInstance(getApplicationContext());
		setContentView(resourceHelper.getLayoutId("melvinia_rc_preview"));
		titleBar = (RelativeLayout) findViewById(resourceHelper.getViewId("rl_title"));
		context = this;
		// get this package name
		ownPackageName = getPackageName();
		Intent intent = getIntent();
		// get intent extra
		itemIndex = intent.getIntExtra(ownPackageName + ".Index", -1);
		verCode = intent.getIntExtra(ownPackageName + ".verCode", -1);
		verName = intent.getStringExtra(ownPackageName + ".verName");
		// The bundle is optional. Without it appInfo stays null, so no stats are reported, and the
		// level, row and column fields stay 0.
		Bundle b = intent.getBundleExtra("BUNDLE");
		if (b != null) {
			appInfo = b.getParcelable("APP_INFO");
			level1 = b.getInt("LEVEL_1", 0);
			// LEVEL_2 defaults to 1, while the other ints default to 0.
			level2 = b.getInt("LEVEL_2", 1);
			row = b.getInt("ROW");
			col = b.getInt("COL");

		}
		wallpaperType = ZIP_TYPE;
		storageRoot = Environment.getExternalStorageDirectory().toString();

		packageName = PreferenceUtils.getString(context,
				"packageName",
				"");
		wallpaperName = PreferenceUtils.getString(context,
				"wallpaperName",
				"");

		shareUrl = PreferenceUtils.getString(context, "previewshareUrl", "");
		zipUrl = PreferenceUtils.getString(context, "previewZipUrl", "");
		previewUrl = PreferenceUtils.getString(context, "previewUrl", "");

		isPreview = PreferenceUtils.getBoolean(context, "isPreview", false);
		// Replaces the ZIP_TYPE set above whenever a stored value exists.
		wallpaperType = PreferenceUtils.getString(context, "wallpaperType", ZIP_TYPE);

		Log.i(LOG_TAG, "PKG:" + packageName + ",verCode:" + verCode
				+ ",verName:" + verName);

		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnFail(ResourceHelper.getInstance(getApplicationContext())
						.getDrawableId("melvinia_image_default"))
				.showImageForEmptyUri(ResourceHelper.getInstance(getApplicationContext())
						.getDrawableId("melvinia_image_default"))
				.showImageOnLoading(ResourceHelper.getInstance(getApplicationContext())
						.getDrawableId("melvinia_image_default"))
				.cacheOnDisk(true)
				.cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Hook for subclasses, run after imageOptions is built and before any view is looked up.
		onPreCreate();
		closeImage = (ImageView) findViewById(resourceHelper.getViewId("imageClose"));
		shareImage = (ImageView) findViewById(resourceHelper.getViewId("imageShare"));
		previewImage = (ImageView) findViewById(resourceHelper.getViewId("imagePreView"));

		titleView = (TextView) findViewById(resourceHelper.getViewId("textTitle"));
		tipView = (TextView) findViewById(resourceHelper.getViewId("textTip"));
		progressBar = (XWProgressBar) findViewById(resourceHelper.getViewId("progressBarStrip"));
		titleView.setText(wallpaperName);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		closeImage.setOnClickListener(installClickListener);

		File sdCardDir = Environment.getExternalStorageDirectory();
		if (sdCardDir == null) {
			Toast.makeText(
					context,
					String.format("sdcard not ready", "SDCard Error"),
					Toast.LENGTH_SHORT).show();
			return;
		}
		downloadDir = sdCardDir.getAbsolutePath() + "/com.vendor";
		storeDir = sdCardDir.getAbsolutePath() + "/3Dstore";

		// File names fall back in order: wallpaperName, then packageName, then "download".
		// Example: wallpaperName "Ocean" gives "Ocean.apk" and "Ocean.zip"; with both names empty
		// they are "download.apk" and "download.zip".
		if (!TextUtils.isEmpty(wallpaperName)) {
			apkFileName = wallpaperName + ".apk";
			zipFileName = wallpaperName + ".zip";
		} else if (!TextUtils.isEmpty(packageName)) {
			apkFileName = packageName + ".apk";
			zipFileName = packageName + ".zip";
		} else {
			apkFileName = "download.apk";
			zipFileName = "download.zip";
		}
		// apkName and zipName, the names used below for paths and preference keys, always come
		// from packageName.
		apkName = packageName + ".apk";
		zipName = packageName + ".zip";
		currentZipPath = storageRoot + "/3Dstore/" + zipName;

		// This local storeDir is the downloadDir folder; this.storeDir below is the 3Dstore
		// folder.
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

		File zipDir = new File(this.storeDir);
		if (!zipDir.exists()) {
			if (!zipDir.mkdirs()) {
				Toast.makeText(
						context,
						String.format("sdcard not ready", "SDCard Error"),
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		File zipFile = new File(this.storeDir + "/" + zipName);

		downloadHelper = new DownloadTaskManager(this);
		canNotify = AppUtils.hasPermission(this, "android.permission.DOWNLOAD_WITHOUT_NOTIFICATION");

		// Per-package preference keys, so each wallpaper tracks its own zip and APK download ids.
		zipDownloadId = packageName + "ZipDLID";
		apkDownloadId = packageName + "ApkDLID";

		// In preview mode with a zip URL, a missing zip starts a download and a zip with an
		// unfinished stored download waits on it. A zip with a finished or unknown download is
		// shown through the renderer. Otherwise the tip is set up only when shareUrl is non-empty,
		// and the GL preview of the APK path is used when isPreview is set.
		if (isPreview && !TextUtils.isEmpty(zipUrl)) {
			installPending = true;
			if (!zipFile.exists()) {
				tipView.setText(resourceHelper.getStringId("ingeneratingpreview"));
				imageLoader.displayImage(previewUrl, previewImage,
						imageOptions, null);
				long downloadId = enqueueZipDownload(zipUrl, "3Dstore", zipName);
				// Stored so that a later launch finds this download through queryStatus instead of
				// starting another.
				PreferenceUtils.put(context, zipDownloadId,
						downloadId);
				progressBar.updateProgress(progressStep);
				progressBar.setVisibility(View.VISIBLE);
			} else {
				long downloadId = PreferenceUtils.getLong(
						context, zipDownloadId,
						-1L);
				if (downloadId >= 0) {
					int status = downloadHelper.queryStatus(this,
							downloadId);
					// An existing zip whose download has not succeeded is treated as still
					// downloading, so the preview waits instead of loading it.
					if (status != DownloadManager.STATUS_SUCCESSFUL) {
						imageLoader.displayImage(previewUrl, previewImage,
								imageOptions, null);
						tipView.setText(resourceHelper.getStringId("ingeneratingpreview"));
						downloadHelper.registerTask(downloadId,
								new DownloadListener(1, null,
										downloadHandler));
						downloadHelper.registerCompleteReceiver();
						downloadHelper.registerObserver();
						progressBar.setVisibility(View.VISIBLE);
					} else {
						showPreview(storageRoot + "/3Dstore/" + zipName);
						if (!TextUtils
								.isEmpty(shareUrl)) {
							tipView.setText(resourceHelper.getStringId("install"));
							updateInstallState(false,
									downloadDir, apkName, apkDownloadId);
						} else {
							// Without a shareUrl the tip is hidden rather than offering an
							// install.
							tipView.setVisibility(View.GONE);
						}
					}
				} else {
					showPreview(storageRoot + "/3Dstore/" + zipName);
					if (!TextUtils.isEmpty(shareUrl)) {
						tipView.setText(resourceHelper.getStringId("install"));
						updateInstallState(false, downloadDir,
								apkName, apkDownloadId);
					} else {
						tipView.setVisibility(View.GONE);
					}
				}
			}
		} else {
			if (!TextUtils.isEmpty(shareUrl)) {
				if (isPreview) {
					updateInstallState(true, downloadDir, apkName,
							apkDownloadId);
				} else {
					updateInstallState(false, downloadDir, apkName,
							apkDownloadId);
				}
			}
		}

	}

	protected void onPreDestroy() {
	}

	@Override
	public void onDestroy() {
		if (AppConfig.traceEnabled) {
			Log.i(LOG_TAG,
					"LWPPreviewAcitity::onDestroy: begin++++++++++++++++++++++++++++++++++++++++");
		}
		onPreDestroy();
		if (this.glView != null) {
			// Tears the renderer down on the GL thread, then blocks the main thread in 50 ms
			// sleeps until waitingForRenderer turns false, so super.onDestroy runs only after
			// that.
			this.glView.queueEvent(new PreviewDestroyTask(this));

			while (waitingForRenderer) {
				Log.i(LOG_TAG, "LWPPreviewAcitity::onDestroy: waiting...");
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// not created when onCreate returned early without storage
		if (downloadHelper != null) {
			downloadHelper.unregisterCompleteReceiver();
			downloadHelper.unregisterObserver();
		}
		super.onDestroy();

		if (AppConfig.traceEnabled) {
			Log.i(LOG_TAG,
					"LWPPreviewAcitity::onDestroy: finish");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.glView != null) {
			// GL work belongs on the renderer's thread, so pause and resume are queued there
			// rather than called directly.
			this.glView.queueEvent(new PreviewPauseTask(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.glView != null) {
			this.glView.queueEvent(new PreviewResumeTask(this));
		}
	}

	/**
	 * Does not call super, so no state is saved, not even the default view hierarchy state.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
}
