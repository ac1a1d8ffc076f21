package com.xw.wallpaper.recommend;

import android.view.View;

/**
 * Back on the game-intro page returns the pager to the preview page.
 */
class BackClickListener implements View.OnClickListener {
    final GameIntroFragment fragment;

    BackClickListener(GameIntroFragment inst) {
        fragment = inst;
    }

    @Override
    public void onClick(View v) {
        fragment.pager.setCurrentItem(0);
    }
}
