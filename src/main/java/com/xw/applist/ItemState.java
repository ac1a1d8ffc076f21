/*
 * Mutable per-row download status (0, 1 or 2) and last percent, shared by the adapter, its click
 * listener and DownloadHandler.
 */
package com.xw.applist;

public class ItemState {
	public int state;
	public int progress;
	final AppListAdapter adapter;

	public ItemState(AppListAdapter appListAdapter, int state) {
		adapter = appListAdapter;
		this.state = 0;
		this.progress = 0;
		this.state = state;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
