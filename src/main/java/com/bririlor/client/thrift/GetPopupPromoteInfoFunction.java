/*
 * Serves GetPopupPromoteInfo calls. Thrift fills the fresh args from getEmptyArgsInstance,
 * getResult casts the handler and args, and execute calls getPopupPromoteInfo with the four
 * fields, keeping its answer as success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetPopupPromoteInfoFunction extends ProcessFunction {
	public GetPopupPromoteInfoFunction() {
		super("GetPopupPromoteInfo");
	}

	protected GetPopupPromoteInfoArgs newArgs() {
		return new GetPopupPromoteInfoArgs();
	}

	protected GetPopupPromoteInfoResult execute(PromotionService iface, GetPopupPromoteInfoArgs args)
			throws TException {
		GetPopupPromoteInfoResult result = new GetPopupPromoteInfoResult();
		// languageId is a short here and in the interface, so it spans -32768 to 32767.
		result.success = iface.getPopupPromoteInfo(args.appkey, args.packageName, args.languageId,
				args.publishedChannel);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return newArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetPopupPromoteInfoArgs) args);
	}
}
