/*
 * Serves GetHQAppList calls, which carry four flat arguments instead of a request struct.
 * getEmptyArgsInstance supplies the blank GetHQAppListArgs that Thrift fills, and getResult routes
 * it through execute to the handler. The handler's GetHQAppListResponse becomes success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetHQAppListFunction extends ProcessFunction {
	public GetHQAppListFunction() {
		super("GetHQAppList");
	}

	protected GetHQAppListArgs newArgs() {
		return new GetHQAppListArgs();
	}

	protected GetHQAppListResult execute(PromotionService iface, GetHQAppListArgs args) throws TException {
		GetHQAppListResult result = new GetHQAppListResult();
		result.success = iface.getHQAppList(args.appkey, args.packageName, args.languageId, args.publishedChannel);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return newArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetHQAppListArgs) args);
	}
}
