package com.xw.wallpaper.recommend;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the recommend page up loads its next page through RecommendLoadTask.
 */
class PromoteClickListenerHolder implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final RecommendFragment fragment;

    PromoteClickListenerHolder(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        new RecommendLoadTask(fragment).execute();
    }
}
