/*
 * Server-side handler for GetUIConfigInfo. Arguments are read into an empty GetUIConfigInfoArgs,
 * and getResult passes them with the cast handler to execute, which stores the service's answer as
 * the result's success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetUIConfigInfoFunction extends ProcessFunction {
	public GetUIConfigInfoFunction() {
		super("GetUIConfigInfo");
	}

	protected GetUIConfigInfoResult execute(PromotionService iface, GetUIConfigInfoArgs args) throws TException {
		GetUIConfigInfoResult result = new GetUIConfigInfoResult();
		result.success = iface.getUIConfigInfo(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetUIConfigInfoArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetUIConfigInfoArgs) args);
	}
}
