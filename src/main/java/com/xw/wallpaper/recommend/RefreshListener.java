package com.xw.wallpaper.recommend;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the latest page up loads its next page through LoadAppsTask.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final LatestPageFragment fragment;

    RefreshListener(LatestPageFragment frag) {
        fragment = frag;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        new LoadAppsTask(fragment).execute();
    }
}
