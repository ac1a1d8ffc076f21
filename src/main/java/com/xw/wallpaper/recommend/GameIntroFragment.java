/*
 * Shows one recommended app's detail page inside a pager, with screenshots, description, info, a
 * sprite image, an action button and a horizontal list of recommended wallpapers. onCreateView
 * wires the views and sends two requests; handleRequestResult routes each answer by type to
 * loadAppInfo or loadRecommendList. The action button's state comes from updateActionButton, which
 * runs when details arrive and again on each resume, and compares the installed package, an apk
 * file on external storage and a stored download id.
 */
package com.xw.wallpaper.recommend;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.foxykeep.datadroid.requestmanager.Request;
import com.xw.applist.AppPageImageAdapter;
import com.xw.applist.PageImageAdapter;
import com.xw.datadroid.RequestFactory;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.util.AppUtils;
import com.xw.util.DownloadListener;
import com.xw.util.PreferenceUtils;
import com.xw.view.HorizontalListView;
import com.xw.view.XWProgressBar;
import com.xw.view.XWViewPager;
import com.xw.wallpaper.free.E3dWallpaperBaseActivity;
import com.prisanex.setting.WallpaperConfig;

import java.io.File;
import java.util.ArrayList;

public class GameIntroFragment extends RequestFragment {
    static final private String TAG = "XWSDK-RecommendFragmentV2";
    private final static boolean DEBUG = false;
    XWViewPager pager = null;
    HorizontalListView wallpaperList;
    HorizontalListView imageList;
    RadioButton wallpaperRadio, imageRadio;
    TextView descTitle, descText, infoTitle, infoText, downloadButton, shareButton;
    XWProgressBar stripProgress;
    /**
     * Page number for the next wallpaper-list request; onCreateView sends page 1 and then advances
     * this to 2.
     */
    int pageIndex = 1;
    int progressThreshold = 3;
    Object lock = new Object();
    AppPageImageAdapter wallpaperAdapter = null;
    PageImageAdapter imageAdapter = null;
    AppInfoItem appInfo = null;
    /**
     * Starts empty rather than null, so each list answer is appended to it instead of replacing
     * it.
     */
    ArrayList recommendList = new ArrayList();
    ArrayList appImages;
    String spriteUrl;
    ImageView spriteView;
    DisplayMetrics metrics = new DisplayMetrics();

    /**
     * Set by the two-argument constructor; after the no-arg one it stays null until onCreateView
     * fills it.
     */
    Context context2;

    public GameIntroFragment() {
    }

    public GameIntroFragment(Context context, XWViewPager pager) {
        super(context);
        context2 = context;
        this.pager = pager;
    }

    final Handler handler = new RecommendHandler(this);
    final View.OnClickListener installListener = new InstallClickListener(this);
    final View.OnClickListener startListener = new StartClickListener(this);
    final View.OnClickListener clickListener = new ActionClickListener(this);
    final AdapterView.OnItemClickListener wallpaperItemListener = new ItemClickListener(this);
    final AdapterView.OnItemClickListener imageItemListener = new ImageItemClickListener(this);

    /**
     * Sets the button label (with labelSuffix appended when non-null), its click listener and the
     * visibility of the progress strip. An installed package gives start. If the package is
     * missing and no apk exists, the button offers download and the progress resets to 0. If the
     * apk exists, the id stored under down_id decides: no id or a finished download gives install,
     * while any other status shows the in-download label and shows the strip. appInfo must be
     * non-null, and both callers check this. Example: package a.b means the file path/a.b.apk and
     * the key a.bApkDLID.
     */
    void updateActionButton(String path, String apkFile, String down_id) {
        String mAppFullPath = path + "/" + apkFile;
        File targetApk = new File(path + "/" + apkFile);
        if (AppUtils.getPackageInfo(context2, appInfo.packageName) == null) {
            if (!targetApk.exists()) {
                stripProgress.updateProgress(0);
                downloadButton.setText(context2.getResources().getString(this.resourceHelper.getStringId("download")) + (appInfo.labelSuffix != null ? appInfo.labelSuffix : ""));
                downloadButton.setOnClickListener(clickListener);
                stripProgress.setVisibility(View.GONE);
            } else {
                // Returns -1 when no download id was ever stored for this key.
                long enqueue = PreferenceUtils.getLong(context2, down_id, -1L);
                if (enqueue < 0) {
                    if (AppUtils.getPackageInfo(context2, appInfo.packageName) != null) {
                        downloadButton.setText(context2.getResources().getString(this.resourceHelper.getStringId("start_apk")) + (appInfo.labelSuffix != null ? appInfo.labelSuffix : ""));
                        downloadButton.setOnClickListener(startListener);
                        stripProgress.setVisibility(View.GONE);
                    } else {
                        downloadButton.setText(context2.getResources().getString(this.resourceHelper.getStringId("install_apk")) + (appInfo.labelSuffix != null ? appInfo.labelSuffix : ""));
                        downloadButton.setOnClickListener(installListener);
                        stripProgress.setVisibility(View.GONE);
                    }
                } else {
                    // Any status but STATUS_SUCCESSFUL, including paused or failed, counts as
                    // still downloading.
                    long status = E3dWallpaperBaseActivity.downloadHelper.queryStatus(context2, enqueue);
                    if (status != DownloadManager.STATUS_SUCCESSFUL) {
                        downloadButton.setText(this.resourceHelper.getStringId("indownload"));
                        // Gives the fragment's handler to the shared download helper under this
                        // download id.
                        E3dWallpaperBaseActivity.downloadHelper.registerTask(enqueue, new DownloadListener(1L, null, handler));
                        stripProgress.setVisibility(View.VISIBLE);
                    } else {
                        if (AppUtils.getPackageInfo(context2, appInfo.packageName) != null) {
                            downloadButton.setText(context2.getResources().getString(this.resourceHelper.getStringId("start_apk")) + (appInfo.labelSuffix != null ? appInfo.labelSuffix : ""));
                            downloadButton.setOnClickListener(startListener);
                            stripProgress.setVisibility(View.GONE);
                        } else {
                            downloadButton.setText(context2.getResources().getString(this.resourceHelper.getStringId("install_apk")) + (appInfo.labelSuffix != null ? appInfo.labelSuffix : ""));
                            downloadButton.setOnClickListener(installListener);
                            stripProgress.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } else {
            downloadButton.setText(context2.getResources().getString(this.resourceHelper.getStringId("start_apk")) + (appInfo.labelSuffix != null ? appInfo.labelSuffix : ""));
            downloadButton.setOnClickListener(startListener);
            stripProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the page from the app-detail answer, returning early if the fragment is detached or
     * being removed. It hides the loading spinner, and when appInfo is present it sets the texts,
     * the action button and the screenshot strip. The sprite URL is read even when appInfo is
     * absent.
     */
    private void loadAppInfo(Bundle data) {
        if (!this.isAdded() || this.isRemoving()) {
            return;
        }
        View mLoadingView = getView();
        if (mLoadingView != null) {
            View progressBar = mLoadingView.findViewById(resourceHelper.getViewId("progressBar"));
            progressBar.setVisibility(View.GONE);
        }
        appInfo = data.getParcelable("appExtraData");
        if (appInfo != null) {
            descTitle.setText(context2.getResources().getString(this.resourceHelper.getStringId("rcv2_intro")));
            // Both fields are parsed as HTML with no image getter or tag handler, after a space is
            // added on each side.
            descText.setText(Html.fromHtml(String.format(" %s ", appInfo.description), null, null));
            infoTitle.setText(context2.getResources().getString(this.resourceHelper.getStringId("rcv2_info")));
            infoText.setText(Html.fromHtml(String.format(" %s ", appInfo.details), null, null));
            // The apk is expected at the com.xiangwen folder on external storage as
            // packageName.apk, with its download id under packageName plus ApkDLID; onResume
            // builds the same names.
            String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.xiangwen";
            String mApkTarget = appInfo.packageName + ".apk";
            updateActionButton(mPath, mApkTarget, appInfo.packageName + "ApkDLID");
            appImages = (ArrayList) appInfo.images;
            if (null != appImages) {
                imageAdapter = new PageImageAdapter(context2, imageList, appImages, 0, 0);
                // Cells use a 1:1.78 width-to-height ratio from the 0.45 scaled height. For
                // example, h=800 gives w=(int)(800/1.78)=449 and an item height of
                // (int)(449*1.78)=799.
                int h = (int) AppUtils.getScaledScreenHeight(context2, 0.45);
                int w = (int) (h / 1.78);
                imageAdapter.setItemSize(w, (int) (w * 1.78));
                imageAdapter.setStartPosition(0);
                imageList.setAdapter(imageAdapter);
                imageAdapter.notifyDataSetChanged();
            }
        }
        String url1 = data.getString("appExtraDatan1");
        spriteUrl = data.getString("appExtraDatan2");
        // The sprite becomes visible and clickable only once ImageLoadListener sees the image load
        // complete.
        if (!TextUtils.isEmpty(url1)) {
            ImageLoadListener imageListener = new ImageLoadListener(this);
            ImageLoader.getInstance().displayImage(url1, spriteView, imageListener);
        }
    }

    /**
     * Appends each wallpaper-list answer to recommendList, or takes the answer whole if the list
     * is null. It then creates the wallpaper adapter once and rebinds it. An answer without a list
     * returns before any view work. Items are w by 1.5w, where w=(int)(h/1.5); for example, h=900
     * gives 600 by 900.
     */
    private void loadRecommendList(Bundle data) {
        synchronized (recommendList) {
            if (recommendList == null) {
                recommendList = data.getParcelableArrayList("recommendList");
            } else {
                ArrayList<AppInfoItem> rlist = data.getParcelableArrayList("recommendList");
                if (rlist == null) {
                    return;
                }
                for (AppInfoItem item : rlist) {
                    recommendList.add(item);
                }
                // The answer's own list is emptied once its items are copied.
                rlist.clear();
            }
        }

        if (null == recommendList) return;

        // This is checked after appending, so items from an answer that arrives while the fragment
        // is detached are still kept.
        if (!this.isAdded() || this.isRemoving()) {
            return;
        }
        Activity mActivity = (Activity) context2;
        Display mDisplay = mActivity.getWindowManager().getDefaultDisplay();
        mDisplay.getMetrics(metrics);
        int h = (int) AppUtils.getScaledScreenHeight(context2, 0.45);
        int w = (int) (h / 1.5);
        // The lock creates the adapter at most once; later answers reuse it over the same growing
        // recommendList.
        synchronized (lock) {
            if (wallpaperAdapter == null)
                wallpaperAdapter = new AppPageImageAdapter(context2, wallpaperList, recommendList, 0, 0);
        }
        wallpaperAdapter.setItemSize(w, (int) (w * 1.5));
        wallpaperAdapter.setStartPosition(0);
        // Highlighting is switched on only when the global config flag is set; otherwise the
        // adapter keeps its own default.
        if (WallpaperConfig.highlightEnabled)
            wallpaperAdapter.setHighlight(true);
        wallpaperList.setAdapter(wallpaperAdapter);
        wallpaperAdapter.notifyDataSetChanged();
    }


    /**
     * On each resume after the details have loaded, this makes sure the apk folder exists and
     * refreshes the action button, so a finished download or install shows. If the folder can't be
     * made, a toast appears and the button stays as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (appInfo != null) {
            String mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.xiangwen";
            String mApkTarget = appInfo.packageName + ".apk";
            File f = new File(mPath);
            if (!f.exists() && !f.mkdirs()) {
                Toast.makeText(context2, String.format("sdcard not ready", "SDCard Error"), Toast.LENGTH_SHORT).show();
            } else {
                updateActionButton(mPath, mApkTarget, appInfo.packageName + "ApkDLID");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Finds every view by resource name, sizes both horizontal lists to the 0.45 scaled screen
     * height, wires the list, radio, back and action listeners, then sends the requests. Results
     * arrive later through handleRequestResult.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context2 == null) { // made by the no-arg constructor, as the system recreates it
            // Uses the base class's context field and finds the pager in the hosting activity by
            // its id.
            context2 = context;
            pager = (XWViewPager) getActivity().findViewById(resourceHelper.getViewId("pager"));
        }
        View rootView = inflater.inflate(resourceHelper.getLayoutId("melvinia_recommend_v2"), container, false);
        wallpaperList = (HorizontalListView) rootView.findViewById(resourceHelper.getViewId("list_wallpaper"));
        imageList = (HorizontalListView) rootView.findViewById(resourceHelper.getViewId("list_showimage"));
        wallpaperRadio = (RadioButton) rootView.findViewById(resourceHelper.getViewId("rbtn_wallpaper"));
        imageRadio = (RadioButton) rootView.findViewById(resourceHelper.getViewId("rbtn_shoimage"));

        wallpaperRadio.setChecked(true);
        // The params are changed in place before the first layout, so no setLayoutParams call is
        // needed.
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) wallpaperList.getLayoutParams();
        llp.height = AppUtils.getScaledScreenHeight(context2, 0.45);
        wallpaperList.setOnItemClickListener(wallpaperItemListener);

        llp = (RelativeLayout.LayoutParams) imageList.getLayoutParams();
        llp.height = AppUtils.getScaledScreenHeight(context2, 0.45);
        imageList.setOnItemClickListener(imageItemListener);

        wallpaperRadio.setOnClickListener(clickListener);
        imageRadio.setOnClickListener(clickListener);

        descTitle = (TextView) rootView.findViewById(this.resourceHelper.getViewId("text_desc_title"));
        descText = (TextView) rootView.findViewById(this.resourceHelper.getViewId("text_desc"));
        infoTitle = (TextView) rootView.findViewById(this.resourceHelper.getViewId("text_info_title"));
        infoText = (TextView) rootView.findViewById(this.resourceHelper.getViewId("text_info"));
        spriteView = (ImageView) rootView.findViewById(this.resourceHelper.getViewId("sprite"));
        downloadButton = (TextView) rootView.findViewById(this.resourceHelper.getViewId("download"));
        shareButton = (TextView) rootView.findViewById(this.resourceHelper.getViewId("share"));
        stripProgress = (XWProgressBar) rootView.findViewById(this.resourceHelper.getViewId("progressBarStrip"));
        // The strip stays hidden until updateActionButton finds a running download.
        stripProgress.setVisibility(View.GONE);

        View backView = rootView.findViewById(this.resourceHelper.getViewId("back"));
        backView.setOnClickListener(new BackClickListener(this));
        // Sends app detail, then page pageIndex of 12 wallpapers; the increment makes the next
        // list request ask for the following page.
        Request request = RequestFactory.createAppInfoRequest();
        executeRequest(request);
        request = RequestFactory.createWallpaperListRequest();
        request.put("REQUEST_PAGE", pageIndex);
        request.put("REQUEST_NUMBER", 12);
        ++pageIndex;
        executeRequest(request);
        if (WallpaperConfig.recommendExtraEnabled) {
        }
        return rootView;
    }

    @Override
    protected void onRequestFinished(Request ret, Bundle data, int status) {
    }


    /**
     * Answers of any other request type are ignored.
     */
    @Override
    protected void handleRequestResult(Request request, Bundle data) {
        switch (request.getRequestType()) {
            case RequestFactory.TYPE_APP_DETAIL:
                loadAppInfo(data);
                break;
            case RequestFactory.TYPE_WALLPAPER_LIST:
                loadRecommendList(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
