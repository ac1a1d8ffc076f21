/*
 * Opens the gallery from the screenshot strip; the tapped position indexes the fragment's
 * appImages, which loadAppInfo fills from the app details.
 */
package com.xw.wallpaper.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.xw.wallpaper.free.E3dGalleryActivity;

/**
 * A tap on a screenshot opens the gallery at that screenshot.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final GameIntroFragment fragment;

    ImageItemClickListener(GameIntroFragment inst) {
        fragment = inst;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // appImages stays null until the app details have loaded.
        E3dGalleryActivity.startGallery(fragment.context2, position, fragment.appImages);
    }
}
