/*
 * Download state of one grid item: DOWNLOAD_DEFAULT, DOWNLOAD_PROGRESSING or DOWNLOAD_SUCCESSED,
 * with its progress.
 */
package com.xw.applist;

public class GridItemState {
	final AppImageAdapter owner;
	public static final int DOWNLOAD_DEFAULT = 0;
	public static final int DOWNLOAD_PROGRESSING = 1;
	public static final int DOWNLOAD_SUCCESSED = 2;
	public int state;
	public int progress;
	
	/**
	 * Starts at the given state with progress 0.
	 */
	public GridItemState(AppImageAdapter owner, int state){
		this.owner = owner;
		this.state = GridItemState.DOWNLOAD_DEFAULT;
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
