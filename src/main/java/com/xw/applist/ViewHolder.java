/*
 * Keeps one row's inflated view and child widgets so getView and DownloadHandler can reach them by
 * position.
 */
package com.xw.applist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xw.view.XWProgressBar;

public class ViewHolder {
	public View itemView;
	public ImageView logo;
	public TextView name;
	public TextView info;
	public XWProgressBar progress;
	public TextView downloadText;

	final AppListAdapter adapter;

	public ViewHolder(AppListAdapter appListAdapter) {
		adapter = appListAdapter;
	}
}
