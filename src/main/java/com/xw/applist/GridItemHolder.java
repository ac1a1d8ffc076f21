/*
 * Holds the root view, image view and progress bar that AppImageAdapter caches for one grid
 * position.
 */
package com.xw.applist;

import android.view.View;
import android.widget.ImageView;

import com.xw.view.XWProgressBar;

public class GridItemHolder {
	public View itemView;
	public ImageView imageView;
	public XWProgressBar progressBar;
	final AppImageAdapter owner;
	public GridItemHolder(AppImageAdapter owner) {
		this.owner = owner;
	}
}
