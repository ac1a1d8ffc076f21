/*
 * Builds the wallpaper preview page. onCreateView inflates one of two layouts chosen by
 * WallpaperConfig.previewLayoutVersion and stores the GL surface view and a new renderer on the
 * shared activity. It then wires the setting, share, apply, detail, slider and logo controls
 * according to config flags, attaches the renderer and may show a tip once. Resume, pause and view
 * teardown are queued as tasks onto the GL view, and onDestroyView then blocks the calling thread
 * until isWaiting turns false.
 */
package com.xw.wallpaper.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvinia.core.JellyFishGLSurfaceView20;
import com.melvinia.settings.AppInfo;
import com.melvinia.settings.SettingsStore;
import com.xw.util.AppConfig;
import com.xw.util.AppUtils;
import com.xw.util.ResourceHelper;
import com.xw.view.RedSpotTextView;
import com.xw.view.XWRippleView;
import com.xw.view.gifview.GifView;
import com.prisanex.setting.WallpaperConfig;

public class PreviewFragment extends Fragment
{
    /**
     * The activity carries the GL view, renderer, listeners and handler that this page reads and
     * sets, so other code reaching the activity sees the same objects.
     */
    final E3dWallpaperBaseActivity activity;
    Context context;
    /**
     * Starts true and is polled by onDestroyView while a task queued on the GL view runs
     * elsewhere; volatile makes a write from that other thread visible to the poll.
     */
    volatile boolean isWaiting = true;
    ResourceHelper resources;
    
    XWRippleView applyButton;
    TextView shareButton;
    TextView settingButton;
    
    /**
     * Both listeners are built at field initialisation with this fragment, so they exist before
     * onCreateView gives them to views.
     */
    final View.OnClickListener clickListener = new WallpaperClickListener(this);
    final View.OnTouchListener touchListener = new PreviewTouchListener(this);
    
    public PreviewFragment(E3dWallpaperBaseActivity activity)
    {
        this.activity = activity;
    }
    
    /**
     * onCreateView reads context for ResourceHelper and the screen size, and only this constructor
     * sets it; the one-argument constructor leaves it null.
     */
    public PreviewFragment(E3dWallpaperBaseActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }
    
    /**
     * The tip shows only while "wp_show_preview_tip" is true, with true as the default. The method
     * returns early when tips are disabled by config.
     */
    private void showPreviewTip(View view) {
        if (!WallpaperConfig.tipEnabled) {
            return;
        }
        
        SharedPreferences shared =
                activity.getSharedPreferences(
                        "preferences_wallpaper_config", 0);
        final boolean showTip = shared.getBoolean("wp_show_preview_tip", true);
        SharedPreferences.Editor editor = null;
        
        if (showTip) {
            final RelativeLayout rlTip = (RelativeLayout)view.findViewById(resources.getViewId("rlTip"));
            final ImageView ivTip = (ImageView) view.findViewById(resources.getViewId("imageTip"));
            // Language code 1 selects the English image "ts_en"; every other code selects "ts_cn".
            int type = AppInfo.getLanguage();
            
            if (type == 1) {
                if (ivTip != null) {
                    ivTip.setImageResource(resources.getDrawableId("ts_en"));
                }
                
            } else {
                if (ivTip != null) {
                    ivTip.setImageResource(resources.getDrawableId("ts_cn"));
                }
            }
            
            // The tip image is sized to 70% of the screen in each direction; on a 1080x1920 screen
            // it becomes 756x1344.
            RelativeLayout.LayoutParams ivTipParams = (RelativeLayout.LayoutParams)ivTip.getLayoutParams();
            ivTipParams.width = (int)(AppUtils.getScreenSize(context).x * 0.7);
            ivTipParams.height = (int)(AppUtils.getScreenSize(context).y * 0.7);
            ivTip.setLayoutParams(ivTipParams);
           
            rlTip.setVisibility(View.VISIBLE);
            rlTip.setOnClickListener(new TipClickListener(this, rlTip));
        }
       
        // The flag is written false even when the tip was not shown, so after the first call with
        // tips enabled it never shows again.
        editor = shared.edit();
        editor.putBoolean("wp_show_preview_tip", false);
        editor.commit();
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        
        // The resume task is queued onto the GL view instead of running here, so it runs on the
        // view's rendering thread; onPause does the same with its pause task.
        if (activity.glSurfaceView != null)
        {
            activity.glSurfaceView.queueEvent(new ResumeRenderTask(this));
        }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        
        if (activity.glSurfaceView != null)
        {
            activity.glSurfaceView.queueEvent(new PauseRenderTask(this));
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // resources must be set before anything else, because every view, layout, string and
        // drawable lookup below and in showPreviewTip goes through it.
        resources = ResourceHelper.getInstance(context);
        View view = null;
        
        // Layouts 1 and 2 differ in the apply control and the detail button, which are set up
        // separately further down.
        if (WallpaperConfig.previewLayoutVersion == 1)
        {
            view = inflater.inflate(resources.getLayoutId("melvinia_preview"), container, false);
        }
        else if (WallpaperConfig.previewLayoutVersion == 2)
        {
            view = inflater.inflate(resources.getLayoutId("melvinia_preview_v2"), container, false);
        }
        
        // The view and renderer are stored on the activity, where onResume, onPause and
        // onDestroyView read them back.
        activity.glSurfaceView = (JellyFishGLSurfaceView20) view.findViewById(resources.getViewId("wallpaper_view"));
        activity.glSurfaceView.setOnTouchListener(touchListener);
        activity.renderer = activity.createRenderer();
        // Settings are loaded into the renderer only when createRenderer returned one.
        if (activity.renderer != null)
        {
            activity.renderer.mSettingItem =
                    SettingsStore.createSettings(context,
                            SettingsStore.SETTINGS_KEY);
        }
        
        // setting
        settingButton = (TextView) view.findViewById(resources.getViewId("setting"));
        
        if (WallpaperConfig.settingButtonEnabled)
        {
            settingButton.setVisibility(View.VISIBLE);
            // A listener supplied by the activity takes priority over the fragment's own click
            // listener; the share button below follows the same rule with extraClickListener.
            if (activity.rightClickListener != null)
            {
                settingButton.setOnClickListener(activity.rightClickListener);
            }
            else
            {
                settingButton.setOnClickListener(clickListener);
            }
        }
        
        // share
        shareButton =
                (TextView) view.findViewById(resources
                        .getViewId("share"));
        
        if (WallpaperConfig.shareButtonEnabled)
        {
            shareButton.setVisibility(View.VISIBLE);
            
            if (activity.extraClickListener != null)
            {
                shareButton
                        .setOnClickListener(activity.extraClickListener);
            }
            else
            {
                shareButton.setOnClickListener(clickListener);
            }
        }
        
        // apply
        if (WallpaperConfig.previewLayoutVersion == 1)
        {
            // Layout 1 uses a ripple view for apply with alpha 40 and a fixed colour; layout 2
            // uses a plain view plus a detail button that can carry a red spot.
            applyButton =
                    ((XWRippleView) view.findViewById(resources
                            .getViewId("apply")));
            applyButton.setRippleAlpha(40);
            applyButton.setRippleColor(4961729);
            applyButton.enableRipple();
            applyButton.setOnClickListener(clickListener);
        }
        else if (WallpaperConfig.previewLayoutVersion == 2)
        {
            View apply = view.findViewById(resources
                    .getViewId("apply"));
            
            apply.setOnClickListener(clickListener);
            
            final RedSpotTextView recommendButton =
                    (RedSpotTextView) view.findViewById(resources
                            .getViewId("detail"));
            
            // a positive limit shows the red spot until the tip count reaches it, -1 always shows it
            if (WallpaperConfig.recommendTipLimit > 0)
            {
                // On the first run of a day the stored tip count is reset to 0, so the spot can
                // show again that day.
                if (activity.isFirstRunToday())
                {
                    SharedPreferences shared =
                            activity.getSharedPreferences(
                                    "preferences_wallpaper_config", 0);
                    SharedPreferences.Editor editor = shared.edit();
                    editor.putInt(
                            "recommend_page_tip_count",
                            0);
                    editor.commit();
                }
                
                SharedPreferences shared = activity.getSharedPreferences(
                                "preferences_wallpaper_config", 0);
                final int tipCount =
                        shared.getInt(
                                "recommend_page_tip_count",
                                0);
                
                // With a limit of 3 the spot shows while the stored count is 0, 1 or 2 and stays
                // hidden from 3 on; this code reads the count but never raises it.
                if (tipCount < WallpaperConfig.recommendTipLimit)
                {
                    recommendButton.setSpotVisible(true);
                }
            }
            else if (WallpaperConfig.recommendTipLimit == -1)
            {
                recommendButton.setSpotVisible(true);
            }
            
            recommendButton.setOnClickListener(new DetailClickListener(this));
        }
        
        // slider
        final GifView slider =
                (GifView) view.findViewById(resources
                        .getViewId("imageSlider"));
        
        // The arrow slider gets an image and a click listener only when sliders are enabled and at
        // least one further page, recommend or latest, exists to move to.
        if (WallpaperConfig.sliderEnabled)
        {
            if (WallpaperConfig.showRecommendPage
                    || WallpaperConfig.showLatestPage)
            {
                slider.setGifResource(resources
                        .getDrawableId("melvinia_ic_rightarrow"));
                slider.setOnClickListener(new GifClickListener(this));
            }
        }
        
        // menu
        if (WallpaperConfig.logoEnabled && WallpaperConfig.showDrawerPage)
        {
            // The logo image serves as both the menu button and the loading animation; message 0
            // is posted to the activity's handler after logoAnimationDelay milliseconds.
            activity.loadingImage = (ImageView) view.findViewById(resources.getViewId("imageLogo"));
            activity.loadingImage.setVisibility(View.VISIBLE);
            activity.loadingAnimation =
                    (AnimationDrawable) activity.loadingImage
                            .getDrawable();
            activity.loadingImage
                    .setOnClickListener(activity.menuClickListener);
            
            activity.messageHandler.sendEmptyMessageDelayed(0,
                    WallpaperConfig.logoAnimationDelay);
        }
        
        // The renderer is attached only after all views are wired, and the view then redraws
        // continuously rather than on request.
        activity.glSurfaceView.attachRenderer(activity.renderer);
        activity.glSurfaceView
                .setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        
        // The tip is handled last, on the freshly inflated view, so its layout is searched inside
        // this page.
        showPreviewTip(view);
    
        return view;
    }
    
    @Override
    public void onDestroyView()
    {
        if (AppConfig.traceEnabled)
        {
            Log.i("PreViewFragment",
                    "PreViewFragment::onDestroyView: begin++++++++++++++++++++++++++++++++++++++++");
        }
        
        // The surface teardown is queued onto the GL view with this fragment.
        if (this.activity.glSurfaceView != null)
        {
            this.activity.glSurfaceView
                    .queueEvent(new SurfaceDestroyTask(this));
        }
        
        // wait until the queued task on the GL thread has finished
        while (isWaiting)
        {
            // Polls every 50 ms; an interrupt is printed and polling goes on, so only isWaiting
            // turning false ends the loop.
            Log.i("PreViewFragment",
                    "PreViewFragment::onDestroyView: waiting...");
            try
            {
                Thread.sleep(50);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        
        // The base view teardown runs only after the wait has ended.
        super.onDestroyView();
        
        if (AppConfig.traceEnabled)
        {
            Log.i("E3dWallpaperService",
                    "PreViewFragment::onDestroyView: finish");
        }
    }
}
