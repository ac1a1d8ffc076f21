/*
 * Sends statistics events as requests built by RequestFactory.createStatsRequest. A single lazily
 * created instance either sends fully specified events through reportDetailed, reportEntry and
 * reportShareProduct, or sends the fields set by the setters through report(). Each request runs
 * with this object as listener and stays in a pending list until one of the four completion
 * callbacks removes it.
 */
package com.xw.stats;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener;
import com.bririlor.client.thrift.ResFlag;
import com.bririlor.client.thrift.TypeFlag;
import com.xw.datadroid.RequestFactory;
import com.xw.datadroid.XWRequestManager;

import java.util.ArrayList;

/**
 * 由于有些场合，直接调用详细事件的上报接口不是很方便（也不适用），
 * 所以此处封装了几个属性，便于统计上报点做统一的操作。外部调用
 * 者可以各个属性设置完之后，调用report操作进行最终上报，也可以
 * 直接调用reportDetailed完成上报。
 */
public class StatsReporter implements RequestListener {
    /**
     * Created in getInstance. Context arguments to later calls are ignored.
     */
    private static StatsReporter instance = null;

    private String packageName = null;
    private Context context;
    private ArrayList pendingRequests;
    private RequestManager requestManager;
    
    /**
     * report() sends these fields. They persist between calls, so a value set once is reused by
     * every later report() until it is changed.
     */
    private long resId;
    private int resFlag;
    private int entryL1;
    private int entryL2;
    private int row;
    private int col;
    private int opStatus;
    
    private StatsReporter(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        pendingRequests = new ArrayList();
        requestManager = XWRequestManager.getInstance(context);

        // resFlag is left at its Java default, so every field starts at 0.
        resId = 0;
        entryL1 = 0;
        entryL2 = 0;
        row = 0;
        col = 0;
        opStatus = 0;
    }
    
    /**
     * Synchronized so concurrent first calls create only one instance, which keeps the first
     * caller's Context.
     */
    public static synchronized StatsReporter getInstance(Context context) {
        if (instance == null) {
            String packageName = context.getPackageName();
            instance = new StatsReporter(context, packageName);
        }
        
        return instance;
    }
    
    /**
     * Sends the stored fields with INTERNAL_VER 2. Unlike the other report methods, it puts no
     * TYPE_FLAG.
     */
    public void report() {
    	Request request = RequestFactory.createStatsRequest();
        request.put("INTERNAL_VER", 2);
        request.put("RES_ID", resId);
        request.put("RES_FLAG", resFlag);
        request.put("ENTRY_L1", entryL1);
        request.put("ENTRY_L2", entryL2);
        request.put("ROW", row);
        request.put("COL", col);
        request.put("OP_STATUS", opStatus);
        enqueue(request);
    }

    /**
     * The byte parameter limits the column to -128 through 127 before it is widened.
     */
    public void setCol(byte col) {
        this.col = col;
    }
    
    public void setResFlag(int resFlag) {
		this.resFlag = resFlag;
	}
    
    /**
     * A fixed share event: resource id, row and column are 0, and the flags mark a product share.
     */
    public void reportShareProduct(int pageType, int viewId, int operation) {
        Request request = RequestFactory.createStatsRequest();
        request.put("INTERNAL_VER", 2);
        request.put("RES_ID", 0);
        request.put("RES_FLAG", ResFlag.MYSHARE.getValue());
        request.put("TYPE_FLAG", TypeFlag.PRODUCT.getValue());
        request.put("ENTRY_L1", pageType);
        request.put("ENTRY_L2", viewId);
        request.put("ROW", 0);
        request.put("COL", 0);
        request.put("OP_STATUS", operation);
        enqueue(request);
    }
    
    /**
     * 页面入口统计上报
     */
    public void reportEntry(int resFlag, int typeFlag, int pageType, int viewId, int operation) {
        // Entry events carry no resource or position, so RES_ID, ROW and COL are fixed at 0.
        Request request = RequestFactory.createStatsRequest();
        request.put("INTERNAL_VER", 2);
        request.put("RES_ID", 0);
        request.put("RES_FLAG", resFlag);
        request.put("TYPE_FLAG", typeFlag);
		request.put("ENTRY_L1", pageType);
        request.put("ENTRY_L2", viewId);
        request.put("ROW", 0);
        request.put("COL", 0);
        request.put("OP_STATUS", operation);
        enqueue(request);
    }
    
    public void setResId(long resId) {
        this.resId = resId;
    }
    
    /**
     * 详细事件统计上报接口，所有的属性都是显示的调用者给到统计上报
     */
    public void reportDetailed(long resId, int resFlag, int typeFlag, int entryL1, int entryL2, int row, int col, int opStatus) {
    	// Reads none of the stored fields, so the setters have no effect on this call.
    	Request request = RequestFactory.createStatsRequest();
        request.put("INTERNAL_VER", 2);
        request.put("RES_ID", resId);
        request.put("RES_FLAG", resFlag);
        request.put("TYPE_FLAG", typeFlag);
        request.put("ENTRY_L1", entryL1);
        request.put("ENTRY_L2", entryL2);
        request.put("ROW", row);
        request.put("COL", col);
        request.put("OP_STATUS", opStatus);
        enqueue(request);
    }

    public void setEntryL2(short viewId) {
        this.entryL2 = viewId;
    }

    public void setEntryL1(int pageType) {
        this.entryL1 = pageType;
    }

    /**
     * Every report path ends here. This object is the listener, so one of the callbacks below
     * removes the request.
     */
    protected void enqueue(Request r) {
        requestManager.execute(r, this);
        pendingRequests.add(r);
    }

    
    
    public void setRow(int row) {
        this.row = row;
    }
    
    public void setOpStatus(int opStatus) {
        this.opStatus = opStatus;
    }

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		// All four outcomes only drop the request from the pending list. Results and errors are
		// not otherwise handled.
		pendingRequests.remove(request);
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		pendingRequests.remove(request);
	}

	@Override
	public void onRequestDataError(Request request) {
		pendingRequests.remove(request);
	}

	@Override
	public void onRequestConnectionError(Request request, int error) {
		pendingRequests.remove(request);
	}
}
