/*
 * Provides the shared base for a live-wallpaper preview screen. onCreate runs subclass
 * configuration through initStartup, then picks the drawer or no-drawer layout, sets up downloads,
 * the drawer, the pager and the title strip, calls initContent and finally queues background
 * requests. Most protected setters write static WallpaperConfig fields, so they belong inside
 * initWallpaperConfig, because onCreate reads flags such as drawerFeatureEnabled right after
 * initStartup returns. Every request goes through addRequest and answers arrive in
 * onRequestFinished, which dispatches by request type to fill the drawer list, promo image, share
 * URL, UI settings, store item or update dialog. Applying the wallpaper goes through
 * setAsWallpaper, and installing a promoted app goes through downloadAndInstall with the static
 * DownloadTaskManager.
 */
package com.xw.wallpaper.free;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melvinia.core.JellyFishGLSurfaceView20;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.settings.AppInfo;
import com.foxykeep.datadroid.requestmanager.Request;
import com.bririlor.client.thrift.ActionType;
import com.bririlor.sdk.client.thrift.model.ItemCategory;
import com.bririlor.client.thrift.PageType;
import com.bririlor.sdk.client.thrift.model.ShareTarget;
import com.xw.applist.AppListAdapter;
import com.xw.datadroid.RequestFactory;
import com.xw.datadroid.XWRequestManager;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.push.XWPollingService;
import com.xw.stats.StatsReporter;
import com.xw.util.ApkInstaller;
import com.xw.util.AppUtils;
import com.xw.util.DigestHelper;
import com.xw.util.DownloadListener;
import com.xw.util.DownloadTaskManager;
import com.xw.util.PreferenceUtils;
import com.xw.util.ResourceHelper;
import com.xw.view.RedSpotTextView;
import com.xw.view.XWPagerTitleStrip;
import com.xw.view.XWViewPager;
import com.xw.wallpaper.recommend.DownloadDialog;
import com.prisanex.setting.UISettings;
import com.prisanex.setting.WallpaperConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public abstract class E3dWallpaperBaseActivity extends FragmentActivity implements com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener {
    public static final String LOG_TAG = "XWSDK-BaseActivity";
    public static final boolean DEBUG = false;
    private static final String SAVED_REQUEST_LIST_KEY = "savedStateRequestList";
    private static final String DEFAULT_URL = "http://www.studio.example";
    /**
     * Static and replaced by every onCreate, which also registers its receiver and observer;
     * onDestroy unregisters them. startDownload and downloadAndInstall read it, so they only work
     * after an onCreate has run.
     */
    public static DownloadTaskManager downloadHelper;
    /**
     * Set to the activity itself at the start of onCreate, so it holds the most recently created
     * instance. Dialogs, stats and preference helpers across this class use it as their Context.
     */
    public static Context appContext;
    public static Handler sharedHandler = new ApkDownloadHandler();
    /**
     * Static store entry filled by the app-store request. While it is non-null, onApplyClick (with
     * the store prompt on) and the back key (with the exit prompt on) open the detail dialog
     * instead of their default action.
     */
    public static AppInfoItem appStoreItem = null;
    /**
     * Filled together with liveClassName by the subclass in initWallpaperComponent. setAsWallpaper
     * reads both to build the ComponentName of the live wallpaper service.
     */
    protected String livePackageName;
    protected String liveClassName;
    protected ImageView loadingImage;
    protected AnimationDrawable loadingAnimation;
    protected JellyFishRenderer renderer;
    protected JellyFishGLSurfaceView20 glSurfaceView;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    protected DisplayImageOptions displayOptions;
    protected boolean loadingFlag = false;
    PreviewPagerAdapter pagerAdapter;
    XWPagerTitleStrip titleStrip;
    Dialog updateDialog;
    RelativeLayout drawerContainer;
    DrawerLayout drawerLayout;
    String appName;
    int screenWidth;
    int currentPage = 0;
    XWViewPager viewPager;
    /**
     * Promo image URI and target read from the "requestinfo" preferences in loadMoreAd; a null or
     * empty image hides the promo view.
     */
    String moreAdImage;
    String moreAdUrl;
    private ResourceHelper resourceHelper;
    private String channelName;
    private XWRequestManager requestManager;
    /**
     * Requests handed to the request manager. They are added in addRequest, removed by the three
     * error callbacks, and kept across recreation through onSaveInstanceState.
     */
    private ArrayList pendingRequests;
    private ImageView moreAdView;
    private String updateInfo = "";
    private ListView menuList;
    private String defaultUrl = DEFAULT_URL;
    private String currentUrl = defaultUrl;
    /**
     * Filled from the default display in onCreate; its widthPixels becomes screenWidth.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private ArrayList appList;
    private AppListAdapter menuAdapter;

    /**
     * Queues a system download that may use Wi-Fi or mobile data and saves into the com.xiangwen
     * folder on external storage under saveName. A listener forwards progress to the given
     * handler, and the returned id is stored under prefKey. For example, prefKey "storeApkDLID"
     * and saveName "store.apk" let a later downloadAndInstall call find the same task again by
     * that key.
     */
    public static void startDownload(String prefKey, String url, String saveName, Handler apkDownloadHandler) {
        DownloadManager.Request dlRequest = new DownloadManager.Request(Uri.parse(url));
        dlRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        dlRequest.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "com.xiangwen/" + saveName)));
        long downloadId = downloadHelper.enqueue(dlRequest);
        downloadHelper.registerTask(downloadId, new DownloadListener(1L, null, apkDownloadHandler));
        PreferenceUtils.put(appContext, prefKey, downloadId);
    }

    /**
     * Must set livePackageName and liveClassName. setAsWallpaper calls it only on JELLY_BEAN and
     * newer, just before building the component extra.
     */
    protected abstract void initWallpaperComponent();

    protected abstract JellyFishRenderer createRenderer();

    /**
     * Called near the end of onCreate, after the pager, adapter and title strip exist but before
     * displayOptions is built and the startup requests are queued.
     */
    protected abstract void initContent();

    /**
     * Runs first in onDestroy, before the static download helper's receiver and observer are
     * unregistered.
     */
    protected abstract void releaseResources();

    public abstract Class getActivityClass();

    /**
     * Called first by initStartup. Subclasses call the WallpaperConfig setters here so that the
     * reset check, loadConfig and onCreate's layout choice see the values.
     */
    protected abstract void initWallpaperConfig();

    protected void setStartPage(int level) {
        WallpaperConfig.startPage = level;
    }

    /**
     * appName is later shown in the update dialog title. When update is true, an update request is
     * queued through addRequest. That needs requestManager and pendingRequests, which onCreate
     * sets before initStartup, so calling this from initWallpaperConfig is fine.
     */
    protected void setUpdateInfo(boolean update, String info, String appName) {
        this.updateInfo = info;
        this.appName = appName;
        if (update) {
            addRequest(RequestFactory.createUpdateRequest());
        }
    }

    /**
     * Concatenates the package names in list order and digests the result, so a change in order or
     * content counts as new. For example, packages "a.b" and "c.d" digest the string "a.bc.d". If
     * that digest differs from appDigest (loaded in initDrawer), the spot flag and the new digest
     * are persisted and the menu button spot is shown. The list is then bound to the drawer.
     */
    private void loadAppList(Bundle result) {
        appList = result
                .getParcelableArrayList("appList");
        // A null list leaves the drawer list and the spot untouched. This request is only queued
        // when the drawer feature is on, so drawerContainer has been set by then.
        if (appList != null) {
            // check update
            String newDigest = "";
            Iterator<AppInfoItem> it = appList.iterator();

            while (it.hasNext()) {

                AppInfoItem item = it.next();
                newDigest += item.packageName;
            }
            newDigest = DigestHelper.digest(newDigest);

            if (!newDigest.equals(appDigest)) {
                drawerSpotShown = true;
                SharedPreferences.Editor editor = getSharedPreferences(
                        "preferences_wallpaper_config", MODE_PRIVATE)
                        .edit();
                editor.putString("drawer_app_digest",
                        newDigest);
                editor.putBoolean("drawer_ctlbtn_spot",
                        drawerSpotShown);
                editor.commit();
                titleStrip.menuButton.setSpotVisible(drawerSpotShown);
                titleStrip.menuButton.invalidate();
            }

            // Looks up the same menu_list view that initDrawer stores in menuList; the adapter
            // also gets downloadHelper so its rows can start downloads.
            ListView list = (ListView) drawerContainer.findViewById(ResourceHelper.getInstance(appContext)
                    .getViewId("menu_list"));
            menuAdapter = new AppListAdapter(this, downloadHelper, list,
                    appList);
            list.setAdapter(menuAdapter);
        }
    }

    /**
     * Which index is which page depends on the optional pages. With sharing on, index 1 is the
     * recommend page, and with latest also on, index 2 is the latest page. With sharing off and
     * latest on, the latest page moves to index 1. For example, share=false and latest=true with
     * page=1 reports LATEST_PAGE.
     */
    void reportPageClick(int page) {
        if (WallpaperConfig.shareEnabled && 1 == page) {
            StatsReporter.getInstance(appContext).reportDetailed(0L, ShareTarget.MYSHARE.getValue(),
                    ItemCategory.PRODUCT.getValue(),
                    PageType.RECOMMEND_PAGE.getValue(), 0, 0, 0,
                    ActionType.VIEW_DETAIL.getValue());
        }

        if (WallpaperConfig.shareEnabled && WallpaperConfig.latestEnabled) {
            if (2 == page) {
                StatsReporter.getInstance(appContext).reportDetailed(0L,
                        ShareTarget.MYSHARE.getValue(),
                        ItemCategory.PRODUCT.getValue(),
                        PageType.LATEST_PAGE.getValue(), 0, 0, 0,
                        ActionType.VIEW_DETAIL.getValue());
            }
        } else if (!WallpaperConfig.shareEnabled && WallpaperConfig.latestEnabled) {
            if (1 == page) {
                StatsReporter.getInstance(appContext).reportDetailed(0L,
                        ShareTarget.MYSHARE.getValue(),
                        ItemCategory.PRODUCT.getValue(),
                        PageType.LATEST_PAGE.getValue(), 0, 0, 0,
                        ActionType.VIEW_DETAIL.getValue());
            }
        }
    }

    /**
     * Positive values cap a persisted visit counter. -1 hides the tip without counting. Any other
     * value makes updateRecommendTip and updateRecommendTipView do nothing.
     */
    protected void setRecommendTipLimit(int count) {
        WallpaperConfig.recommendTipLimit = count;
    }

    /**
     * Only page index 1 matters here: its title tip is hidden and the counter in
     * preferences_wallpaper_config is raised until it reaches the limit. With a limit of 3,
     * successive visits store 1, 2 and 3, after which the value stays at 3.
     */
    void updateRecommendTip(int pageIndex) {
        if (WallpaperConfig.recommendTipLimit > 0) {
            if (1 == pageIndex) {
                titleStrip.setPageTipVisible(pageIndex, false);
                SharedPreferences tipConfig = getSharedPreferences(
                        "preferences_wallpaper_config", MODE_PRIVATE);
                int tipCount = tipConfig.getInt(
                        "recommend_page_tip_count", 0);
                if (tipCount < WallpaperConfig.recommendTipLimit) {
                    tipCount++;
                    SharedPreferences.Editor editor = tipConfig.edit();
                    editor.putInt("recommend_page_tip_count",
                            tipCount);
                    editor.commit();
                }
            }
        } else if (WallpaperConfig.recommendTipLimit == -1) {
            if (1 == pageIndex) {
                titleStrip.setPageTipVisible(pageIndex, false);
            }
        }
    }

    /**
     * Applies the same limit and counter rules as updateRecommendTip to the spot on the preview's
     * detail button. It does nothing when the pager holds no preview view or that view has no
     * detail button.
     */
    void updateRecommendTipView(int pageIndex) {
        View previewView = viewPager.findViewById(resourceHelper.getViewId("melvinia_preview"));
        RedSpotTextView detailButton = null;
        if (previewView != null) {
            detailButton = (RedSpotTextView) previewView
                    .findViewById(resourceHelper.getViewId("detail"));
        }

        if (detailButton != null) {
            if (WallpaperConfig.recommendTipLimit > 0) {
                if (1 == pageIndex) {
                    detailButton.setSpotVisible(false);
                    SharedPreferences tipConfig = getSharedPreferences(
                            "preferences_wallpaper_config", MODE_PRIVATE);
                    int tipCount = tipConfig.getInt(
                            "recommend_page_tip_count", 0);
                    if (tipCount < WallpaperConfig.recommendTipLimit) {
                        tipCount++;
                        SharedPreferences.Editor editor = tipConfig.edit();
                        editor.putInt("recommend_page_tip_count",
                                tipCount);
                        editor.commit();
                    }
                }
            } else if (WallpaperConfig.recommendTipLimit == -1) {
                if (1 == pageIndex) {
                    detailButton.setSpotVisible(false);
                }
            }
        }
    }

    /**
     * The static appStoreItem is passed straight in, so every caller checks it for null first. The
     * action value is passed through unchanged, and requestListener receives the dialog's
     * callbacks.
     */
    void showDetailDialog(int action) {
        new DownloadDialog(appContext,
                PageType.MAIN_PAGE.getValue(),
                resourceHelper.getStyleId("dialog_no_border"),
                appStoreItem, action,
                requestListener).show();
    }

    protected void setAdConfig(boolean autoShow, int pageIndex) {
        WallpaperConfig.adAutoShow = autoShow;
        WallpaperConfig.adPageIndex = pageIndex;
    }

    /**
     * Called when the more-ad request finishes. displayOptions exists by then because onCreate
     * builds it before queueing that request. Without a view both branches are skipped; without an
     * image the view is hidden.
     */
    private void loadMoreAd() {
        SharedPreferences moreAdConfig = getSharedPreferences(
                "requestinfo", MODE_PRIVATE);
        moreAdImage = moreAdConfig.getString("moreAdImg", null);
        moreAdUrl = moreAdConfig.getString("moreAdUrl", null);

        if (!TextUtils.isEmpty(moreAdImage) && moreAdView != null) {
            imageLoader.displayImage(moreAdImage, moreAdView, displayOptions,
                    new MoreAdLoadListener(this));

            moreAdView.setOnClickListener(new MoreAdClickListener(this));
            moreAdView.setVisibility(View.VISIBLE);
        } else if (moreAdView != null) {
            moreAdView.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the flag that recordRunDate writes during initStartup. It returns false if the flag
     * was never stored.
     */
    final boolean isFirstRunToday() {
        SharedPreferences preferences = getSharedPreferences(
                "preferences_wallpaper_config", MODE_PRIVATE);
        return preferences.getBoolean(
                "is_first_run_cur_day", false);
    }

    /**
     * An empty or missing "appExtraData" value leaves the previously stored share URL in place.
     */
    void saveShareUrl(Bundle result) {
        String shareUrl = result
                .getString("appExtraData");

        if (!TextUtils.isEmpty(shareUrl)) {
            SharedPreferences shareUrlConfig = getSharedPreferences(
                    "requestinfo", MODE_PRIVATE);
            SharedPreferences.Editor editor = shareUrlConfig.edit();
            editor.putString("shareUrl", shareUrl);
            editor.commit();
        }
    }

    /**
     * Only the day of the month is compared. The stored default of 0 never equals a real day (1 to
     * 31), so the very first run is marked as first of the day. A last run on the 5th followed by
     * a run on the 5th of a later month leaves the flag false.
     */
    private void recordRunDate() {
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        SharedPreferences preferences = getSharedPreferences("preferences_wallpaper_config",
                MODE_PRIVATE);
        int lastDay = preferences.getInt("wp_last_run_date", 0);

        if (lastDay != currentDay) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("wp_last_run_date", currentDay);
            editor.putBoolean("is_first_run_cur_day", true);
            editor.commit();
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_first_run_cur_day", false);
            editor.commit();
        }
    }

    protected void setBannerConfig(boolean status, int configId) {
        WallpaperConfig.bannerEnabled = status;
        WallpaperConfig.bannerConfigId = configId;
    }

    /**
     * Combined with the channel check in onCreate, onStart and onStop to decide whether the
     * analytics tracker is used.
     */
    protected void setAnalyticsEnabled(boolean status) {
        WallpaperConfig.analyticsEnabled = status;
    }

    /**
     * When set, onApplyClick hands the click entirely to this listener and skips both the store
     * prompt and setAsWallpaper.
     */
    private View.OnClickListener customClickListener = null;

    protected void setCustomClickListener(View.OnClickListener listener) {
        this.customClickListener = listener;
    }

    /**
     * The apply action is reported first on every path. Then the first match wins: the custom
     * listener, the store detail dialog (prompt enabled and store item loaded), or setting the
     * wallpaper directly.
     */
    protected void onApplyClick(View view) {
        StatsReporter.getInstance(appContext).reportShareProduct(PageType.MAIN_PAGE.getValue(),
                0, ActionType.APPLY_WALLPAPER.getValue());
        if (customClickListener != null) {
            customClickListener.onClick(view);
        } else if (WallpaperConfig.storePromptEnabled && appStoreItem != null) {
            showDetailDialog(2);
        } else {
            setAsWallpaper();
        }
    }

    /**
     * Drops the failed request from the tracked list; requests not in the list are ignored.
     */
    @Override
    public void onRequestDataError(Request request) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int iserror) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    /**
     * Dispatches on the request type set by RequestFactory. Unlisted types are ignored, and
     * finished requests stay in pendingRequests.
     */
    @Override
    public void onRequestFinished(Request request, Bundle result) {
        switch (request.getRequestType()) {
            case RequestFactory.TYPE_APP_LIST:
                loadAppList(result);
                break;
            case RequestFactory.TYPE_MORE_AD:
                loadMoreAd();
                break;
            case RequestFactory.TYPE_SHARE_URL:
                saveShareUrl(result);
                break;
            // A missing setting changes nothing. Otherwise the new settings are applied and the
            // pager adapter is told to refresh, so its pages pick up the new configuration.
            case RequestFactory.TYPE_UI_CONFIG:
                UISettings setting = result.getParcelable("appUIConfig");
                if (setting != null) {
                    WallpaperConfig.applyUiSettings(appContext, setting);
                    pagerAdapter.notifyDataSetChanged();
                }
                break;
            // Keeps the item in the static field for the dialogs and also stores its package,
            // name, URL and version code in preferences.
            case RequestFactory.TYPE_APP_STORE:
                appStoreItem = result
                        .getParcelable("appStoreDetail");
                if (appStoreItem != null) {
                    PreferenceUtils.put(appContext, "appStorePkgName",
                            appStoreItem.packageName);
                    PreferenceUtils.put(appContext, "appStoreName",
                            appStoreItem.name);
                    PreferenceUtils.put(appContext, "appStoreUrl",
                            appStoreItem.downloadUrl);
                    PreferenceUtils.put(appContext, "appStoreVCode",
                            appStoreItem.versionCode);
                }
                break;
            // Compares the remote version code with the installed one and shows the dialog only if
            // the remote one is strictly higher and the activity is not finishing. For example,
            // installed 12 and remote 13 shows the dialog, while 13 and 13 does not.
            case RequestFactory.TYPE_LATEST_VERSION:
                AppInfoItem ai = result.getParcelable("appDetail");
                if (ai != null) {
                    PackageInfo pInfo = AppUtils.getPackageInfo(appContext, appContext.getPackageName());
                    ResourceHelper resourceHelper = ResourceHelper
                            .getInstance(getApplicationContext());
                    int localVersionCode = pInfo.versionCode;
                    String localVersionName = pInfo.versionName;
                    if (ai.versionCode > localVersionCode && !isFinishing()) {
                        updateDialog = new Dialog(appContext,
                                resourceHelper.getStyleId("dialog_no_border"));
                        // The window feature has to be requested before setContentView is called
                        // on the dialog further down.
                        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        LayoutInflater inflater = LayoutInflater.from(appContext);
                        View index = inflater.inflate(resourceHelper.getLayoutId("melvinia_dialog"), null);
                        LinearLayout mainLL = (LinearLayout) index
                                .findViewById(resourceHelper.getViewId("dialog_main"));
                        mainLL.setBackgroundResource(resourceHelper
                                .getDrawableId("melvinia_dialog_border_corner"));
                        TextView dialogTitle = (TextView) index
                                .findViewById(resourceHelper.getViewId("dialog_title"));
                        ImageView dialogClose = (ImageView) index
                                .findViewById(resourceHelper.getViewId("dialog_close"));
                        ImageView dialogLogo = (ImageView) index
                                .findViewById(resourceHelper.getViewId("dialog_logo"));
                        TextView dialogInfo = (TextView) index
                                .findViewById(resourceHelper.getViewId("dialog_info"));
                        Button dialogOK = (Button) index
                                .findViewById(resourceHelper.getViewId("dialog_btn_ok"));

                        dialogTitle.setText(getResources().getString(
                                resourceHelper.getStringId("update"))
                                + " " + appName);
                        dialogLogo.setImageDrawable(getResources().getDrawable(
                                resourceHelper.getDrawableId("melvinia_ic_mx")));
                        dialogLogo.setVisibility(View.VISIBLE);
                        String newVersion = getResources().getString(
                                resourceHelper.getStringId("has_update"))
                                + ":" + ai.versionName;
                        String currentVersion = getResources().getString(
                                resourceHelper.getStringId("current_version"))
                                + ":" + localVersionName;
                        dialogInfo.setText(newVersion + "\n" + currentVersion);
                        // Passes a string resource id, so TextView loads the localized text
                        // itself.
                        dialogOK.setText(resourceHelper.getStringId("update"));
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dialogOK
                                .getLayoutParams();
                        // The OK button takes 80% of the screen width; for example, 1080 px
                        // becomes 864 px.
                        params.width = screenWidth * 80 / 100;
                        dialogOK.setLayoutParams(params);

                        if (AppInfo.getLanguage() == 1 || AppInfo.getLanguage() == 2
                                || AppInfo.getLanguage() != 3) {
                        }

                        // A single listener handles both the OK and close buttons and receives the
                        // remote app info.
                        InstallDialogClickListener listener = new InstallDialogClickListener(
                                this, ai);

                        dialogOK.setOnClickListener(listener);
                        dialogClose.setOnClickListener(listener);

                        updateDialog.setContentView(index);
                        updateDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same bookkeeping as the other error callbacks: the failed request is removed if it is
     * tracked.
     */
    @Override
    public void onRequestCustomError(Request request, Bundle result) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    /**
     * These listeners and handlers are built while the activity is constructed. The handlers bind
     * to the thread that creates the activity.
     */
    final View.OnClickListener menuClickListener = new DrawerToggleClickListener(this);
    final View.OnClickListener shareClickListener = new WallpaperShareListener(this);
    public Handler messageHandler = new MessageHandler(this);
    Handler statusHandler = new ApkInstallHandler(this);

    /**
     * Loaded in initDrawer from preferences_wallpaper_config. If nothing is stored, the digest is
     * "" and the spot flag is true, so the menu spot shows until a matching app list has been
     * seen.
     */
    protected String appDigest = "";
    protected boolean drawerSpotShown = false;

    protected void setDrawerEnabled(boolean status) {
        WallpaperConfig.drawerEnabled = status;
    }

    protected void setLogoEnabled(boolean status) {
        WallpaperConfig.logoEnabled = status;
    }

    protected void setShareEnabled(boolean status) {
        WallpaperConfig.shareEnabled = status;
    }

    /**
     * Also records which page the share feature uses, in addition to turning sharing on or off.
     */
    protected void setShareMode(boolean status, int pageId) {
        setShareEnabled(status);
        WallpaperConfig.sharePageId = pageId;
    }

    protected void setPreloadEnabled(boolean status) {
        WallpaperConfig.preloadEnabled = status;
    }

    protected void setExtraClickListener(View.OnClickListener listener) {
        this.extraClickListener = listener;
    }

    protected void setDetailConfig(boolean status, int configId) {
        WallpaperConfig.detailEnabled = status;
        WallpaperConfig.detailConfigId = configId;
    }

    protected void setAutoplayEnabled(boolean status) {
        WallpaperConfig.autoplayEnabled = status;
    }

    /**
     * Writes titleStripEnabled. initTitleStrip hides the whole strip when it is false, which also
     * drops the menu and share buttons.
     */
    protected void setMenuButtonEnabled(boolean status) {
        WallpaperConfig.titleStripEnabled = status;
    }

    protected void setSpotEnabled(boolean status) {
        WallpaperConfig.spotEnabled = status;
    }

    protected void setRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
    }

    protected void setShareButtonEnabled(boolean status) {
        WallpaperConfig.shareButtonEnabled = status;
    }

    /**
     * Controls the layout choice in onCreate, initDrawer, the app-list request and the menu
     * button. onCreate reads it right after initStartup, so it has to be set inside
     * initWallpaperConfig.
     */
    protected void setDrawerFeatureEnabled(boolean status) {
        WallpaperConfig.drawerFeatureEnabled = status;
    }

    /**
     * Receives DownloadDialog callbacks opened by showDetailDialog.
     */
    private DialogCallback requestListener = new ActivityActionListener(this);
    View.OnClickListener rightClickListener = null;
    View.OnClickListener extraClickListener = null;

    /**
     * With a store item loaded, this makes onApplyClick open the detail dialog instead of applying
     * the wallpaper.
     */
    protected void setStorePromptEnabled(boolean status) {
        WallpaperConfig.storePromptEnabled = status;
    }

    /**
     * onCreate copies this flag and the audio flag into the "preferences_user" preferences.
     */
    protected void setFloatLogoEnabled(boolean status) {
        WallpaperConfig.floatLogoEnabled = status;
    }

    /**
     * Gates the app-store request queued at the end of onCreate.
     */
    protected void setGuideEnabled(boolean status) {
        WallpaperConfig.guideEnabled = status;
    }

    protected void setLatestEnabled(boolean status) {
        WallpaperConfig.latestEnabled = status;
    }

    protected void setRecommendEnabled(boolean status) {
        WallpaperConfig.recommendEnabled = status;
    }

    protected void setAudioEnabled(boolean status) {
        WallpaperConfig.audioEnabled = status;
    }

    protected void setTipEnabled(boolean status) {
        WallpaperConfig.tipEnabled = status;
    }

    /**
     * onCreate copies this flag into the "WallpaperAboutUs" preferences under
     * "Enable_download_store".
     */
    protected void setDownloadStoreEnabled(boolean status) {
        WallpaperConfig.downloadStoreEnabled = status;
    }

    /**
     * Called after initDrawer in onCreate, so drawerSpotShown already holds the persisted value
     * when the menu spot is set. The share and menu buttons are only wired when their own flags
     * are on.
     */
    protected void initTitleStrip() {
        titleStrip = (XWPagerTitleStrip) findViewById(resourceHelper.getViewId("pager_title_strip"));
        if (WallpaperConfig.titleStripEnabled) {
            titleStrip.titleView.setGravity(Gravity.CENTER_VERTICAL);
            if (WallpaperConfig.drawerFeatureEnabled) {
                titleStrip.menuButton.setImageResource(resourceHelper.getDrawableId("melvinia_ic_menu"));
                titleStrip.menuButton.setOnClickListener(menuClickListener);
                titleStrip.menuButton.setSpotVisible(drawerSpotShown);
                titleStrip.menuButton.invalidate();
            }
            if (WallpaperConfig.shareButtonEnabled) {
                titleStrip.shareButton.setImageResource(resourceHelper.getDrawableId("melvinia_ic_sharebz"));
                titleStrip.shareButton.setOnClickListener(shareClickListener);
            }
            titleStrip.titleView.setTextSize(0, TypedValue.COMPLEX_UNIT_SP, 20.0F);
            titleStrip.titleView.setTextColor(1, Color.GRAY);
            titleStrip.setOnTitleClickListener(new TitleClickListener(this));
            // Lets the recommend tip state be handled once the strip is attached to the window.
            titleStrip.addOnAttachStateChangeListener(new RecommendTipAttachListener(this));
        } else {
            titleStrip.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the persisted digest and spot flag, finds the drawer views and sizes the panel. It
     * needs screenWidthDp, which onCreate computes just before calling it.
     */
    protected void initDrawer() {
        if (WallpaperConfig.drawerFeatureEnabled) {
            SharedPreferences preferences = getSharedPreferences("preferences_wallpaper_config",
                    MODE_PRIVATE);
            appDigest = preferences.getString("drawer_app_digest", "");
            drawerSpotShown = preferences.getBoolean("drawer_ctlbtn_spot", true);
            drawerLayout = (DrawerLayout) findViewById(resourceHelper.getViewId("drawer_layout"));
            drawerContainer = (RelativeLayout) findViewById(resourceHelper.getViewId("start_drawer"));
            menuList = (ListView) drawerContainer.findViewById(resourceHelper.getViewId("menu_list"));
            DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawerContainer
                    .getLayoutParams();
            // For example, a 360 dp screen gives a 310 dp drawer, and a 280 dp screen gives the
            // 200 dp minimum.
            if (layoutParams != null) {
                // drawer width in dp, leaving 50dp of the screen uncovered on wide screens
                if (screenWidthDp >= 300) {
                    layoutParams.width = AppUtils.dpToPx(appContext, (float) (screenWidthDp - 50));
                } else {
                    layoutParams.width = AppUtils.dpToPx(appContext, 200.0F);
                }
                drawerContainer.setLayoutParams(layoutParams);
            }
            drawerContainer.findViewById(resourceHelper.getViewId("menu_close"))
                    .setOnClickListener(menuClickListener);
            // Lets the drawer listener react to the drawer opening or closing, for example to
            // manage the spot.
            drawerLayout.setDrawerListener(new DrawerSpotListener(this));
        }
    }

    /**
     * Starts the settings activity using the static appContext as the source.
     */
    protected void openSettings() {
        if (E3dSettingActivity.class != null) {
            Intent intent = new Intent();
            intent.setClass(appContext, E3dSettingActivity.class);
            startActivity(intent);
        }

    }

    protected void initStartup() {
        // subclasses fill in WallpaperConfig here, including resetOnStart
        initWallpaperConfig();
        // A reset clears the stored configuration and queues a fresh config request before
        // loadConfig reads the values back.
        if (WallpaperConfig.resetOnStart) {
            WallpaperConfig.reset(appContext);
            addRequest(RequestFactory.createConfigRequest());
        }
        WallpaperConfig.loadConfig(appContext);
        recordRunDate();
    }

    /**
     * Checked by initStartup right after initWallpaperConfig, so it only has an effect when set
     * there.
     */
    protected void setResetOnStart(boolean status) {
        WallpaperConfig.resetOnStart = status;
    }

    /**
     * Read by onKeyDown; it takes effect only after the store item has loaded.
     */
    protected void setExitPromptEnabled(boolean status) {
        WallpaperConfig.exitPromptEnabled = status;
    }

    protected void setPreviewEnabled(boolean status) {
        WallpaperConfig.previewEnabled = status;
    }

    /**
     * The order here matters: statics and the request manager come first, then the configuration,
     * the layout, the download helper, screen metrics, the drawer, the pager, the title strip and
     * the subclass content, and finally the requests whose callbacks use those views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // appContext is assigned before anything else reads it, including initStartup and
        // ResourceHelper-based lookups.
        appContext = this;
        resourceHelper = ResourceHelper.getInstance(getApplicationContext());
        channelName = AppUtils.getMetaData(appContext, "UMENG_CHANNEL");

        requestManager = XWRequestManager.getInstance((Context) this);

        // After recreation, the tracked list is restored from the parcelable list saved in
        // onSaveInstanceState; otherwise it starts empty.
        if (savedInstanceState != null) {
            pendingRequests = savedInstanceState
                    .getParcelableArrayList(SAVED_REQUEST_LIST_KEY);
        } else {
            pendingRequests = new ArrayList();
        }

        initStartup();

        // Only applies for one specific channel value in the manifest meta-data and only with
        // analytics enabled. A launch URI with utm_source sets the campaign from its path;
        // otherwise a referrer parameter, if present, is set as the referrer.
        if ("GooglePlay".equals(channelName) && WallpaperConfig.analyticsEnabled) {
            Uri intentData = getIntent().getData();
            com.google.analytics.tracking.android.EasyTracker.getInstance().setContext(this);
            if (intentData != null) {
                String campaignSource = intentData.getQueryParameter("utm_source");
                if (campaignSource != null) {
                    com.google.analytics.tracking.android.EasyTracker.getTracker().setCampaign(intentData.getPath());
                } else {
                    String referrer = intentData.getQueryParameter("referrer");
                    if (referrer != null) {
                        com.google.analytics.tracking.android.EasyTracker.getTracker().setReferrer(referrer);
                    }
                }

            }
        }

        // The layout depends on the configured drawer flag, so the drawer views that initDrawer
        // looks up only exist in the drawer layout.
        if (WallpaperConfig.drawerFeatureEnabled) {
            setContentView(resourceHelper.getLayoutId("melvinia_new_has_drawer"));
        } else {
            setContentView(resourceHelper.getLayoutId("melvinia_new_no_drawer"));
        }

        String wpSDK_Version = AppUtils.getMetaData(appContext, "WPSDK_VERSION");
        String easy3dxVersion = AppUtils.getMetaData(appContext, "EASY3DX_VERSION");
        Log.i("XWSDK-BaseActivity", "MELVINIA LIB,VERSION:0.4.0");
        Log.i("XWSDK-BaseActivity", "       0.4.0");
        // Logs a warning when the manifest's WPSDK_VERSION meta-data differs from the version
        // written in the code; the comparison ignores case.
        if (!"0.4.0".equalsIgnoreCase(wpSDK_Version)) {
            Log.i("XWSDK-BaseActivity", "WARNNING:VERSION(0.4.0) IN CODE NOT EQUALS TO VERSION("
                    + wpSDK_Version
                    + ") IN AndroidMenifest.xml");
        }
        Log.i("XWSDK-BaseActivity", "EASY3DX_VERSION:" + easy3dxVersion);
        // Copies configuration flags into preferences so that code outside this activity can read
        // them.
        SharedPreferences preferencesUser = getSharedPreferences("preferences_user", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencesUser.edit();
        editor.putBoolean("float_logo_enable", WallpaperConfig.floatLogoEnabled);
        editor.putBoolean("audio_enable", WallpaperConfig.audioEnabled);
        editor.commit();

        SharedPreferences preferencesAppStore = this.getSharedPreferences("WallpaperAboutUs",
                MODE_PRIVATE);
        SharedPreferences.Editor editorAppStore = preferencesAppStore.edit();
        editorAppStore.putBoolean("Enable_download_store",
                WallpaperConfig.downloadStoreEnabled);
        editorAppStore.commit();

        // Makes sure the com.xiangwen download folder exists on external storage before any
        // download targets it.
        File destDir = Environment.getExternalStorageDirectory();
        if (destDir != null) {
            String destPath = destDir.getAbsolutePath();
            destPath += "/com.xiangwen";
            File file =  new File(destPath);

            if (!file.exists()) {
                if (file.mkdirs()) {
                }
            }
        }


        // Creates a new helper on each create, replacing the static one; onDestroy undoes both
        // registrations.
        downloadHelper = new DownloadTaskManager(this);
        downloadHelper.registerCompleteReceiver();
        downloadHelper.registerObserver();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        // Converted to dp for the drawer width rule in initDrawer, which runs next.
        screenWidthDp = AppUtils.pxToDip(appContext, screenWidth);
        initDrawer();


        pagerAdapter = new PreviewPagerAdapter(this, appContext, getSupportFragmentManager());
        viewPager = (XWViewPager) findViewById(resourceHelper.getViewId("pager"));
        moreAdView = (ImageView) findViewById(resourceHelper.getViewId("imageViewAdsPromotion"));

        // Keeps up to three pages on each side of the current one alive, so neighboring previews
        // are not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);

        initTitleStrip();

        viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));

        initContent();

        // Uses one placeholder for loading, failure and empty URIs. RGB_565 uses 2 bytes per
        // pixel, and power-of-two downsampling shrinks large promo images while decoding.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(ResourceHelper.getInstance(this).getDrawableId("melvinia_ad_loading"))
                .showImageForEmptyUri(ResourceHelper.getInstance(this).getDrawableId("melvinia_ad_loading"))
                .showImageOnLoading(ResourceHelper.getInstance(this).getDrawableId("melvinia_ad_loading"))
                .cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Requests are queued last because their callbacks use pagerAdapter, titleStrip,
        // drawerContainer and displayOptions, which all exist by now.
        addRequest(RequestFactory.createShareUrlRequest());

        if (WallpaperConfig.drawerFeatureEnabled) {
            addRequest(RequestFactory.createAppListRequest());
        }

        if (WallpaperConfig.guideEnabled) {
            addRequest(RequestFactory.createAppStoreRequest());
        }

        addRequest(RequestFactory.createMoreAdRequest());

        startService(new Intent(this, XWPollingService.class));

    }

    /**
     * Executes the request with this activity as listener, then tracks it. requestManager and
     * pendingRequests must already be set, which onCreate does before initStartup.
     */
    protected void addRequest(Request request) {
        requestManager.execute(request, this);
        pendingRequests.add(request);
    }

    @Override
    public void onDestroy() {

        this.releaseResources();

        // These unregister from whichever helper the latest onCreate stored in the static field.
        downloadHelper.unregisterCompleteReceiver();
        downloadHelper.unregisterObserver();
        super.onDestroy();

    }

    int screenWidthDp;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back press (repeat count 0) is intercepted, and only with the exit prompt
        // on and a store item loaded. Returning true consumes the key, so the activity stays open
        // behind the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && WallpaperConfig.exitPromptEnabled && appStoreItem != null) {
            showDetailDialog(100);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Saves the tracked requests so that onCreate can rebuild pendingRequests after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(SAVED_REQUEST_LIST_KEY, pendingRequests);
    }

    /**
     * Reports an open-preview event on every start, including returns from the background, and
     * starts analytics tracking under the same channel condition as onCreate.
     */
    @Override
    public void onStart() {
        super.onStart();
        StatsReporter.getInstance(appContext).reportDetailed(0L, ShareTarget.MYSHARE.getValue(),
                ItemCategory.PRODUCT.getValue(), PageType.MAIN_PAGE.getValue(), 0, 0, 0,
                ActionType.OPEN_DYNAMIC_PREVIEW.getValue());
        if ("GooglePlay".equals(channelName) && WallpaperConfig.analyticsEnabled) {
            com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if ("GooglePlay".equals(channelName) && WallpaperConfig.analyticsEnabled) {
            com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
        }
    }

    /**
     * On JELLY_BEAN and newer it tries the direct-change intent with this wallpaper's component,
     * then the same action without the extra, then the live wallpaper chooser. Older versions go
     * straight to the chooser. For example, a device lacking the change activity ends up with the
     * chooser. The activity finishes in every case, whether or not an intent could be started.
     */
    protected void setAsWallpaper() {
        StatsReporter.getInstance(appContext).reportDetailed(0L, ShareTarget.MYSHARE.getValue(),
                ItemCategory.PRODUCT.getValue(), PageType.MAIN_PAGE.getValue(), 0, 0, 0,
                ActionType.SET_AS_WALLPAPER.getValue());

        Intent wpChangeIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            wpChangeIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            initWallpaperComponent();

            wpChangeIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(livePackageName, liveClassName));
            if (!AppInfo.canResolve(this, wpChangeIntent)) {
                Log.i(LOG_TAG, "Activiy ACTION_CHANGE_LIVE_WALLPAPER (has extra) not found");
                wpChangeIntent = new Intent();
                wpChangeIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                if (!AppInfo.canResolve(this, wpChangeIntent)) {
                    Log.i(LOG_TAG, "Activiy ACTION_CHANGE_LIVE_WALLPAPER (no extra) not found");
                    wpChangeIntent = new Intent();
                    wpChangeIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                }
            }
        } else {
            wpChangeIntent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }

        // A final resolve check avoids launching an intent that nothing handles; in that case only
        // an error is logged.
        if (AppInfo.canResolve(this, wpChangeIntent)) {
            startActivityForResult(wpChangeIntent, ActivityRequest.REQUEST_SET_LIVE_WALLPAPER.ordinal());
        } else {
            Log.e(LOG_TAG, "intent is not available !!!!!!!!!!!!!!!!");
        }
        finish();
    }


    /**
     * Works on the file "baseName.apk" in the com.xiangwen folder and keeps its download id under
     * "baseName" + "ApkDLID". For example, baseName "store" uses store.apk and the key
     * "storeApkDLID". It then chooses between downloading, reattaching to a running download and
     * installing.
     */
    protected void downloadAndInstall(final String baseName, AppInfoItem item, Handler apkDownloadHandler) {
        StatsReporter.getInstance(appContext).reportDetailed(0L,
                ShareTarget.MYSHARE.getValue(), ItemCategory.PRODUCT.getValue(),
                PageType.MAIN_PAGE.getValue(), 0, 0, 0,
                ActionType.PROMOTE_DIALOG_OK.getValue());

        final File destDir = Environment.getExternalStorageDirectory();
        // Shows a toast and returns when external storage is unavailable; the else branch below
        // does the same when the folder cannot be created.
        if (destDir == null) {
            Toast.makeText(
                    appContext,
                    String.format("sdcard not ready", "SDCard Error"),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        String dirPath = destDir.getAbsolutePath();
        dirPath += "/com.xiangwen";
        final String apkName = baseName + ".apk";
        File file = new File(dirPath);
        if (file.exists() || file.mkdirs()) {
            String apkPath = dirPath + "/" + apkName;
            file = new File(apkPath);
            String apkDownloadID = baseName + "ApkDLID";
            if (!file.exists()) {// if the file is not exist, download it
                long downloadID = PreferenceUtils.getLong(appContext, apkDownloadID, -1L);
                // A stored id whose task reports success while the file is missing triggers a new
                // download. Any other status reattaches a listener so the handler hears about the
                // running task.
                if (downloadID >= 0) {// a download task id is stored
                    if (downloadHelper.queryStatus(this, downloadID) == DownloadManager.STATUS_SUCCESSFUL) {
                        startDownload(apkDownloadID, item.downloadUrl, apkName, apkDownloadHandler);
                    } else {
                        downloadHelper.registerTask(downloadID, new DownloadListener(
                                1L, null, apkDownloadHandler));
                    }
                } else {// no download task id is stored
                    startDownload(apkDownloadID, item.downloadUrl, apkName, apkDownloadHandler);
                }
            } else {// if the file is exist, install it
                // The archive is parsed to check that it is a readable APK and to get its version
                // code.
                PackageInfo info = AppUtils.getArchivePackageInfo(appContext, apkPath);
                if (info != null) {// is the apk file
                    // For example, an archive with version 7 against a remote version 7 is
                    // installed. Against remote 8, the file is deleted and downloaded again under
                    // the same key.
                    if (info.versionCode >= item.versionCode) {// the current apk is the newest
                        ApkInstaller.install(appContext, apkPath);
                    } else {// the current apk is not the newest, delete it,
                        // download the newest one.
                        if (file.delete()) {
                        }
                        startDownload(apkDownloadID, item.downloadUrl, apkName, apkDownloadHandler);
                    }
                } else {// is not apk file
                    // An unreadable archive, such as a partly written download, only gets a
                    // listener reattached when the stored task has not finished successfully. With
                    // no stored id, or a successful one, nothing further happens.
                    long downloadID = PreferenceUtils.getLong(appContext, apkDownloadID, -1L);
                    if (downloadID >= 0) {// the task id is not deleted
                        // so query the status of the task id.
                        if (downloadHelper.queryStatus(this, downloadID) != DownloadManager.STATUS_SUCCESSFUL) {
                            downloadHelper.registerTask(downloadID, new DownloadListener(
                                    1L, null, apkDownloadHandler));
                        }
                    }
                }
            }
        } else {
            Toast.makeText(
                    appContext,
                    String.format("sdcard not ready", "SDCard Error"),
                    Toast.LENGTH_SHORT).show();
        }

    }

}
