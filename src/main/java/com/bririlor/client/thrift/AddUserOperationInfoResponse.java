package com.bririlor.client.thrift;

/**
 * Answer to a stats report.
 */
public class AddUserOperationInfoResponse extends StoreResponse {
}
