package com.xw.wallpaper.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.prisanex.setting.WallpaperConfig;

class RecommendTipAttachListener implements View.OnAttachStateChangeListener {

    final E3dWallpaperBaseActivity activity;

    RecommendTipAttachListener(E3dWallpaperBaseActivity e3dWallpaperBaseActivity) {
        this.activity = e3dWallpaperBaseActivity;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // If recommendTipLimit is above zero, the tip shows while today's count is below it, and
        // the count resets on the first run of the day. If recommendTipLimit is -1, the tip always
        // shows. Any other value never shows it.
        if (WallpaperConfig.recommendTipLimit > 0) {
            if (activity.isFirstRunToday()) {
                SharedPreferences.Editor editor = activity.getSharedPreferences("preferences_wallpaper_config",
                        Context.MODE_PRIVATE).edit();
                editor.putInt("recommend_page_tip_count", 0);
                editor.commit();
            }

            SharedPreferences preferences = activity.getSharedPreferences("preferences_wallpaper_config",
                    Context.MODE_PRIVATE);
            // This listener only reads the count and never raises it.
            if (preferences.getInt("recommend_page_tip_count", 0) < WallpaperConfig.recommendTipLimit) {
                activity.titleStrip.setPageTipVisible(1, true);
            }
        } else if (WallpaperConfig.recommendTipLimit == -1) {
            activity.titleStrip.setPageTipVisible(1, true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
