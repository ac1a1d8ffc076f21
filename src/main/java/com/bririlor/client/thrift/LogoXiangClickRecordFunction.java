/*
 * Server-side handler for LogoXiangClickRecord. getResult casts the handler and the args read into
 * getEmptyArgsInstance's struct, and execute stores the service answer as success. That response
 * type adds no fields to StoreResponse's error code and message.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class LogoXiangClickRecordFunction extends ProcessFunction {
	public LogoXiangClickRecordFunction() {
		super("LogoXiangClickRecord");
	}

	protected LogoXiangClickRecordResult execute(PromotionService iface, LogoXiangClickRecordArgs args) throws TException {
		LogoXiangClickRecordResult result = new LogoXiangClickRecordResult();
		result.success = iface.logoXiangClickRecord(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new LogoXiangClickRecordArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (LogoXiangClickRecordArgs) args);
	}
}
