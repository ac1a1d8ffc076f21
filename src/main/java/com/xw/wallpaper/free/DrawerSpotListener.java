/*
 * Clears the red spot on the menu button when the navigation drawer opens. First it logs a view of
 * the drawer page. Then it sets the activity's spot flag to false, saves that flag under
 * "drawer_ctlbtn_spot" in the wallpaper config preferences, and redraws the title strip's menu
 * button without the spot. Other drawer events are ignored.
 */
package com.xw.wallpaper.free;

import android.content.SharedPreferences;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.bririlor.client.thrift.ActionType;
import com.bririlor.client.thrift.PageType;
import com.xw.stats.StatsReporter;

class DrawerSpotListener implements DrawerLayout.DrawerListener
{
    final E3dWallpaperBaseActivity activity;
    
    DrawerSpotListener(E3dWallpaperBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onDrawerStateChanged(int state)
    {
    }
    
    @Override
    public void onDrawerOpened(View view)
    {
        // statics report
        StatsReporter
                .getInstance(E3dWallpaperBaseActivity.appContext)
                .reportShareProduct(PageType.DRAWER_PAGE.getValue(), 0,
                        ActionType.VIEW_PAGE.getValue());
        
        SharedPreferences shared =
                activity.getSharedPreferences(
                        "preferences_wallpaper_config", 0);
        SharedPreferences.Editor editor = shared.edit();
        
        // The in-memory flag and the saved preference are both set false so they agree; commit
        // writes synchronously before the button is updated.
        activity.drawerSpotShown = false;
        editor.putBoolean("drawer_ctlbtn_spot",
                activity.drawerSpotShown);
        editor.commit();
        
        activity.titleStrip.menuButton.setSpotVisible(activity.drawerSpotShown);
        // invalidate forces a redraw so the hidden spot disappears at once.
        activity.titleStrip.menuButton.invalidate();
    }
    
    @Override
    public void onDrawerSlide(View view, float slideOffset)
    {
    }
    
    @Override
    public void onDrawerClosed(View view)
    {
    }
}
