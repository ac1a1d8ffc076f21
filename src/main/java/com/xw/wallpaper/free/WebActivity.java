/*
 * Shows a web page under a title bar. start packs a URL and a title into intent extras, and
 * onCreate reads them back, inflates the layout by name through ResourceHelper and finds the
 * views. It then hooks the close and share buttons to WebActionListener, sets the title, installs
 * a WebPageClient and loads the URL. JavaScript is on, and scrollbars and zoom controls are off.
 * onDestroy destroys the WebView.
 */
package com.xw.wallpaper.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xw.util.ResourceHelper;

public class WebActivity extends FragmentActivity {

    /**
     * Set to this activity in onCreate and read by WebActionListener.
     */
    Context             context;
    private WebView     webView;
    private TextView    titleView;
    private String      url;
    private String      title;
    private View.OnClickListener clickListener = new WebActionListener(this);

    ResourceHelper      resourceHelper;
    private static final String TAG   = "XWSDK-WebView";
    private static final boolean DEBUG = false;

    ProgressBar         progressBar;

    /**
     * The intent carries no new-task flag, so the context must be one that can start an activity
     * directly, such as an Activity.
     */
    public static void start(Context context, String url, String title) {
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putString("title", title);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    private void setupWebView() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Loading comes last so the settings above apply to the first page.
        webView.loadUrl(url);
    }

    protected void findViews() {
        webView = (WebView) findViewById(resourceHelper.getViewId("webView"));
        progressBar = (ProgressBar) findViewById(resourceHelper.getViewId("progressBar"));
        titleView = (TextView) findViewById(resourceHelper.getViewId("textTitle"));
        View closeView = (View) findViewById(resourceHelper.getViewId("imageClose"));
        View shareView = (View) findViewById(resourceHelper.getViewId("imageShare"));
        closeView.setOnClickListener(clickListener);
        shareView.setOnClickListener(clickListener);
    }

    protected void initialize() {
        titleView.setText(title);
        // The client is set before setupWebView loads the URL, so it also receives that first
        // load.
        webView.setWebViewClient(new WebPageClient((WebActivity) this));
        setupWebView();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        resourceHelper = ResourceHelper.getInstance(getApplicationContext());
        setContentView(resourceHelper.getLayoutId("melvinia_web"));
        Bundle extras = getIntent().getExtras();
        // Without extras, url and title stay null, and the title view shows empty text.
        if (extras != null) {
            url = extras.getString("url");
            title = extras.getString("title");
        }
        // Must run after setContentView and before initialize, which uses titleView and webView.
        findViews();
        initialize();
    }

    protected void onDestroy() {
        super.onDestroy();
        // webView is still null if onCreate stopped before findViews assigned it.
        if (webView != null) {
            webView.destroy();
        }
    }
}
