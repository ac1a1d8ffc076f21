/*
 * Tracks Android DownloadManager downloads and reports their state to per-download Handlers.
 * enqueue hands a request to the system and returns its id, and registerTask maps that id to a
 * DownloadListener. queryStatus reads the id's row, sends what 0 with the percent while running, 1
 * on success or 2 on failure, and drops the id from the map once the download ends. The
 * DownloadReceiver and DownloadObserver built in the constructor are attached only by the register
 * methods, and the flags make the unregister methods do nothing when the matching register call
 * has not run.
 */
package com.xw.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadTaskManager {

	final String installedStatus = "XIANGWEN:INSTALLED"; 
	final String downloadingStatus = "XIANGWEN:DOWNLOADING";
	final String downloadedStatus = "XIANGWEN:DOWNLOADED";
	private static final String DOWNLOAD_ID_KEY = "downloadId";
	private static final boolean DEBUG_ENABLED = false;
	public static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");
	
	/**
	 * Stays null when getExternalStorageDirectory returns null; with storage at /sdcard it becomes
	 * /sdcard/com.xiangwen.
	 */
	private String downloadDirPath = null;
	
	private static DownloadTaskManager instance = null;
	
	/**
	 * Starts at 0 and is returned unchanged by enqueue when downloadManager is null.
	 */
	private long lastDownloadId = 0;
	private BroadcastReceiver downloadCompleteReceiver = null;
	private DownloadObserver downloadObserver = null;
	private DownloadManager downloadManager;
	
	private boolean observerRegistered;
	private boolean completeReceiverRegistered;
	
	/**
	 * This raw map is keyed by boxed Long ids. registerTask and queryStatus both pass a long, so
	 * the keys box to Long and lookups match. Every access after construction is synchronized on
	 * the map itself.
	 */
	Map downloadTasks;
	Context context;
	
	public DownloadTaskManager(Context context){
		this.context = context;
		downloadTasks = new HashMap();
		downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
		
		completeReceiverRegistered = false;
		observerRegistered = false;
		
		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		if (externalStorageDirectory != null) {
			downloadDirPath = externalStorageDirectory.getAbsolutePath() + "/" + AppConstants.APP_PACKAGE;
			
		}
		
		downloadCompleteReceiver = new DownloadReceiver(this);
		
		downloadObserver = new DownloadObserver(this, this.context, null);
	}
	
	/**
	 * Synchronized so that concurrent first calls build one instance. The context given to any
	 * later call is ignored, and the first one stays held by the static instance.
	 */
	public static synchronized DownloadTaskManager getInstance(Context context){
		if(instance == null){
			instance = new DownloadTaskManager(context);
		}
		return instance;
	}
	
	// Listener messages: what 0 = progress, 1 = finished, 2 = failed.
	public int queryStatus(Context mycontext, long downloadId) {

		// Returns the DownloadManager STATUS_ value for the id, or 1000 when no row exists or the
		// status fits none of the cases; 1000 matches none of the STATUS_ constants. With no
		// listener registered, no message is sent but the status is still returned.
		DownloadManager.Query query2 = new DownloadManager.Query();
		query2.setFilterById(downloadId);

		Cursor c = downloadManager.query(query2);
		DownloadListener listener = null;
		synchronized(downloadTasks){
			listener = (DownloadListener) downloadTasks.get(downloadId);
		}
		if (c != null && c.moveToFirst()) {
			final int status = c.getInt(c
					.getColumnIndex(DownloadManager.COLUMN_STATUS));

			int column_reason_index = c
					.getColumnIndex(DownloadManager.COLUMN_REASON);
			int title_index = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
			int filetotalsize_index = c
					.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
			int finishedsize_index = c
					.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
			final String title = c.getString(title_index);
			final long filetotalsize = c.getLong(filetotalsize_index);
			final long finishedsize = c.getLong(finishedsize_index);
			final int reason_value = c.getInt(column_reason_index);
			c.close();
			final StringBuilder statusDetails = new StringBuilder();

			statusDetails.append(title).append("\n");
			statusDetails.append("Downloaded ").append(finishedsize).append(
					" / ").append(filetotalsize).append("");



			switch (status) {	
			case DownloadManager.STATUS_PAUSED: {
				return DownloadManager.STATUS_PAUSED;
			}

			case DownloadManager.STATUS_PENDING: {
				return DownloadManager.STATUS_PENDING;
			}

			case DownloadManager.STATUS_RUNNING: {
				// For example, 512 of 2048 bytes gives 25.0, which is sent as 25. With a total of
				// 0 the float division yields NaN or Infinity, and the int cast turns these into 0
				// or Integer.MAX_VALUE.
				final float finishedPercent = finishedsize * 100.0F
						/ filetotalsize;
				if(listener != null){
					int per = (int)finishedPercent;
					// A listener with id 0 gets its item position in arg2 of the message; any
					// other listener gets 0 there.
					if(listener.id == 0){
						listener.handler.sendMessage(Message.obtain(listener.handler, 0, per, listener.item.position));
					}else{
						listener.handler.sendMessage(Message.obtain(listener.handler, 0, per, 0));
					}					
					
				}
				return DownloadManager.STATUS_RUNNING;
			}

			case DownloadManager.STATUS_FAILED: {
				if(listener != null){
					final float finishedPercent = finishedsize * 100.0F
							/ filetotalsize;
					int per = (int)finishedPercent;
					if(listener.id == 0){
						listener.handler.sendMessage(Message.obtain(listener.handler, 2, per, listener.item.position));
					}else{
						listener.handler.sendMessage(Message.obtain(listener.handler, 2, per, 0));
					}
				}
				// A failed download is removed from DownloadManager as well as from the map, so a
				// later query for this id finds no row and returns 1000.
				downloadManager.remove(downloadId);
				synchronized(downloadTasks){
					downloadTasks.remove(downloadId);
				}
				return DownloadManager.STATUS_FAILED;
			}

			case DownloadManager.STATUS_SUCCESSFUL: {
				if(listener != null){
					final float finishedPercent = finishedsize * 100.0F
							/ filetotalsize;
					int per = (int)finishedPercent;
					if(listener.id == 0){
						listener.handler.sendMessage(Message.obtain(listener.handler, 1, per, listener.item.position));
					}else{
						listener.handler.sendMessage(Message.obtain(listener.handler, 1, per, 0));
					}
				}
				synchronized(downloadTasks){
					// Only the map entry is removed; the finished download stays in
					// DownloadManager's records.
					downloadTasks.remove(downloadId);
				}
				return DownloadManager.STATUS_SUCCESSFUL;
			}

			}
		}

		if (c != null)
			c.close();
		
		return 1000;

	}
	
	public long enqueue(DownloadManager.Request myrequest){
		if(downloadManager != null){
			lastDownloadId = downloadManager.enqueue(myrequest);
		}
		return lastDownloadId;
	}
	
	public void registerCompleteReceiver(){
		this.context.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		completeReceiverRegistered = true;
	}
	
	/**
	 * A second call with the same id replaces the earlier listener.
	 */
	public void registerTask(long taskId, DownloadListener dl){
		synchronized(this.downloadTasks){
			downloadTasks.put(taskId, dl);
		}
	}
	
	public void registerObserver(){
		this.context.getContentResolver().registerContentObserver(DOWNLOADS_URI, true, downloadObserver);
		observerRegistered = true;
	}
	
	public void unregisterCompleteReceiver(){
		// Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, and the flag check keeps that call from happening.
		if(downloadCompleteReceiver != null && completeReceiverRegistered == true){
			this.context.unregisterReceiver(downloadCompleteReceiver);
			completeReceiverRegistered = false;
		}
	}
	
	public void unregisterObserver(){
		if(downloadObserver != null && observerRegistered == true){
			this.context.getContentResolver().unregisterContentObserver(downloadObserver);
			observerRegistered = false;
		}
	}
	
}
