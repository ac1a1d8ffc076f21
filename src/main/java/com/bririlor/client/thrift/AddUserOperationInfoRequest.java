/*
 * Thrift struct for one user action: the shared baseRequest, the resource it concerns, entry
 * levels, row and column, and a status.
 */
package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.BaseRequest;

/**
 * One stats report.
 */
public class AddUserOperationInfoRequest extends ThriftStruct {
	public BaseRequest baseRequest;
	public int internalVer;
	public long resId;
	public int resFlag;
	public int typeFlag;
	public int entryL1;
	public int entryL2;
	public int row;
	public int col;
	public int opStatus;
}
