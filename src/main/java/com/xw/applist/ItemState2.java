package com.xw.applist;

public class ItemState2 {
	final AppImageAdapter owner;
	public static final int DOWNLOAD_DEFAULT = 0;
	public static final int DOWNLOAD_PROGRESSING = 1;
	public static final int DOWNLOAD_SUCCESSED = 2;
	public int state;
	public int progress;
	
	public ItemState2(AppImageAdapter owner, int state){
		this.owner = owner;
		this.state = ItemState2.DOWNLOAD_DEFAULT;
		this.progress = 0;
		this.state = state;
	}
	public int getState(){
		return this.state;
	}
	public void setState(int state){
		this.state = state;
	}
}
