package com.xw.applist;

import android.view.View;
import android.widget.ImageView;

public class PageImageHolder{
	public View itemView;
	public ImageView imageView;
	final PageImageAdapter owner;
    public PageImageHolder(PageImageAdapter owner){
    	this.owner = owner;
    }
}
