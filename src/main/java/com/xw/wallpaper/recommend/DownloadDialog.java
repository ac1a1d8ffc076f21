/*
 * Shows a promotion dialog for one app item: the title is the download string plus the item's
 * name, and the OK button reports the action and opens the item's share link. The layout is
 * inflated in the constructor, but views are filled only in onCreate, after onPrepareContent. So
 * setShowLogo and setShowClose take effect only if called before the dialog is first shown. Clicks
 * and key presses pass resultCode to the optional callback.
 */
package com.xw.wallpaper.recommend;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririlor.client.thrift.ActionType;
import com.xw.datadroid.operation.AppInfoItem;
import com.xw.stats.StatsReporter;
import com.xw.util.AppUtils;
import com.melvinia.settings.AppInfo;
import com.xw.util.ResourceHelper;
import com.xw.wallpaper.free.DialogCallback;

// 如果需要自定义Dialog 可以继承此类并重写 onPrepareContent() 和 bindViews() 方法
public class DownloadDialog extends Dialog implements
        android.view.View.OnClickListener {
    /**
     * Fraction of the screen width given to the download button; AppUtils.getWidthByRatio turns
     * 0.8 on a 1080-pixel-wide screen into about 864 pixels.
     */
    protected double widthRatio = 0.8;

    private int pageType;

    /**
     * Passed to the callback as given, except that OK on an item with an empty share link sets it
     * to 3.
     */
    private int resultCode;
    private AppInfoItem appInfo;
    private DialogCallback callback;

    private boolean showLogo = true;

    private boolean showClose = true;

    private ResourceHelper resourceHelper;

    protected Context context;
    protected View contentView;

    public DownloadDialog(Context context, int pageType, int theme, AppInfoItem appInfoItem,
            int resultCode, DialogCallback callback) {
        super(context, theme);
        this.context = context;

        this.pageType = pageType;
        this.appInfo = appInfoItem;

        this.resultCode = resultCode;
        this.callback = callback;

        resourceHelper = ResourceHelper.getInstance(context);
        contentView = LayoutInflater.from(context).inflate(
                resourceHelper.getLayoutId("melvinia_dialog"), null);
    }

    /**
     * Leaves appInfo and callback unset, so onClick and onKeyDown skip the callback step.
     */
    public DownloadDialog(Context context, int pageType, int theme, String simpleDesc,
            String downloadBtnText, String cancelBtnText, int resultCode) {
        super(context, theme);
        this.context = context;

        this.pageType = pageType;

        this.resultCode = resultCode;

        resourceHelper = ResourceHelper.getInstance(context);
        contentView = LayoutInflater.from(context).inflate(
                resourceHelper.getLayoutId("melvinia_dialog"), null);
    }

    /**
     * Hook run from onCreate before bindViews, so subclasses can prepare state the views depend
     * on.
     */
    protected void onPrepareContent() {
    }

    /**
     * Finds each view by resource name through ResourceHelper, so the layout must contain
     * dialog_main, dialog_title, dialog_close, dialog_logo, dialog_info and dialog_btn_ok.
     */
    protected void bindViews(View contentView) {

        LinearLayout root = (LinearLayout) contentView
                .findViewById(resourceHelper.getViewId("dialog_main"));
        root.setBackgroundResource(resourceHelper.getDrawableId("melvinia_dialog_border_corner"));

        TextView textTitle = (TextView) contentView
                .findViewById(resourceHelper.getViewId("dialog_title"));
        ImageView close = (ImageView) contentView
                .findViewById(resourceHelper.getViewId("dialog_close"));
        ImageView logo = (ImageView) contentView.findViewById(resourceHelper
                .getViewId("dialog_logo"));

        TextView simpleDescTextView = (TextView) contentView
                .findViewById(resourceHelper.getViewId("dialog_info"));

        Button downloadAppBtnTextView = (Button) contentView
                .findViewById(resourceHelper.getViewId("dialog_btn_ok"));

        textTitle.setText(context.getResources().getString(resourceHelper.getStringId("download"))
                + " " + appInfo.name);

        // The logo is only ever made visible here; with showLogo false, its visibility stays as
        // the layout declares it.
        if (showLogo) {
            logo.setImageDrawable(context.getResources().getDrawable(
                    resourceHelper.getDrawableId("melvinia_ic_mx")));
            logo.setVisibility(View.VISIBLE);
        }

        simpleDescTextView.setText(context.getResources().getString(
                resourceHelper.getStringId("click_download"))
                + "\n"
                + context.getResources().getString(resourceHelper.getStringId("get_more_wallpaper")));

        downloadAppBtnTextView.setText(resourceHelper.getStringId("download"));
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) downloadAppBtnTextView
                .getLayoutParams();
        // Only the width is changed; the button keeps its other layout parameters from the layout.
        linearParams.width = AppUtils.getWidthByRatio(context, widthRatio);
        downloadAppBtnTextView.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件中

        if (AppInfo.getLanguage() == 1
                || AppInfo.getLanguage() == 2) {

        } else if (AppInfo.getLanguage() == 3) {

        }

        downloadAppBtnTextView.setOnClickListener(this);

        // A hidden close button also gets no listener, so onClick is then reached only through the
        // OK button.
        if (!showClose) {
            close.setVisibility(View.GONE);
        } else {
            close.setOnClickListener(this);
        }
    }

    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by the same resource names used in bindViews, which decides which
        // branch runs.
        if (v.getId() == resourceHelper.getViewId("dialog_btn_ok")) {
            this.dismiss();

            // Reports the OK action with the page type given to the constructor, and zeros where
            // the grid listener passes row and column.
            StatsReporter.getInstance(this.context).reportDetailed(appInfo.resId, appInfo.resFlag,
                    appInfo.typeFlag, pageType, 0, 0, 0,
                    ActionType.PROMOTE_DIALOG_OK.getValue());

            // 调用跳转
            if (!TextUtils.isEmpty(appInfo.shareUrl)) {
                if (appInfo.shareUrl.startsWith("market:")) {
                    AppUtils.openMarket(this.context, appInfo.shareUrl);
                } else {
                    AppUtils.openUrl(this.context, appInfo.shareUrl);
                }

            } else {
                resultCode = 3;
            }

        } else if (v.getId() == resourceHelper.getViewId("dialog_close")) {
            this.dismiss();

        }

        // Runs after either branch, and for any other view wired to this listener, passing
        // resultCode as it stands at that point.
        if (callback != null)
            callback.onResult(resultCode, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onPrepareContent();
        bindViews(contentView);
        setContentView(contentView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Fires on every key-down event that reaches the dialog, before the default handling, so
        // the callback can run more than once.
        if (null != callback)
            callback.onResult(resultCode, "");

        return super.onKeyDown(keyCode, event);
    }
}
