package com.bririlor.client.thrift;

/** Reply of AddUserOperationInfo. */
public class AddUserOperationInfoResult extends ServiceResult<AddUserOperationInfoResponse> {
}
