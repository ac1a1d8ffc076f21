/*
 * A click handler that opens or closes the activity's drawer panel, asking the layout for the
 * panel's state at each click.
 */
package com.xw.wallpaper.free;

import android.view.View;

/**
 * Toggles drawerContainer: closes it when open, opens it otherwise.
 */
class DrawerToggleClickListener implements View.OnClickListener {

    final E3dWallpaperBaseActivity activity;

    DrawerToggleClickListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The state is read fresh at each click, so a drawer opened by swiping closes on the next
        // click.
        if (activity.drawerLayout.isDrawerOpen(activity.drawerContainer)) {
            activity.drawerLayout.closeDrawer(activity.drawerContainer);
        } else {
            activity.drawerLayout.openDrawer(activity.drawerContainer);
        }
    }
}
