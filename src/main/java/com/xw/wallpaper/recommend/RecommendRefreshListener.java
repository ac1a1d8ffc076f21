package com.xw.wallpaper.recommend;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the recommend page up loads its next page through RecommendLoadTask.
 */
class RecommendRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final RecommendFragment fragment;

    RecommendRefreshListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        new RecommendLoadTask(fragment).execute();
    }
}
