package com.bririlor.client.thrift;

/** Reply of LogoXiangClickRecord. */
public class LogoXiangClickRecordResult extends ServiceResult<LogoXiangClickRecordResponse> {
}
