package com.bririlor.client.thrift;

/** Arguments of LogoXiangClickRecord. */
public class LogoXiangClickRecordArgs extends RequestArgs<LogoXiangClickRecordRequest> {
}
