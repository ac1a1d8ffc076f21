/*
 * Server-side Thrift handler for GetPromoteListInfo. The processor reads the incoming arguments
 * into the empty GetPromoteListInfoArgs from getEmptyArgsInstance. getResult then casts it and
 * calls execute, which passes the wrapped request to PromotionService and stores the answer in
 * result.success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetPromoteListInfoFunction extends ProcessFunction {
	public GetPromoteListInfoFunction() {
		super("GetPromoteListInfo");
	}

	protected GetPromoteListInfoResult execute(PromotionService iface, GetPromoteListInfoArgs args) throws TException {
		GetPromoteListInfoResult result = new GetPromoteListInfoResult();
		result.success = iface.getPromoteListInfo(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetPromoteListInfoArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetPromoteListInfoArgs) args);
	}
}
