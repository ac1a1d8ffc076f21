package com.bririlor.client.thrift;

/** Arguments of AddUserOperationInfo. */
public class AddUserOperationInfoArgs extends RequestArgs<AddUserOperationInfoRequest> {
}
