package com.bririlor.client.thrift;

/**
 * Answer to a logo tap record.
 */
public class LogoXiangClickRecordResponse extends StoreResponse {
}
