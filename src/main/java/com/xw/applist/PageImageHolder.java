/*
 * Keeps one cell's root view and image view for PageImageAdapter or AppPageImageAdapter, per
 * position.
 */
package com.xw.applist;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class PageImageHolder{
	public View itemView;
	public ImageView imageView;
	final BaseAdapter owner;
    public PageImageHolder(BaseAdapter owner){
    	this.owner = owner;
    }
}
