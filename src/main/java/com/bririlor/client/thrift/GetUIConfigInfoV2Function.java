/*
 * Server-side handler for GetUIConfigInfoV2, wired like GetUIConfigInfo. V2Args carries the same
 * GetUIConfigInfoRequest and V2Result the same GetUIConfigInfoResponse, so only the method name
 * and the service method called differ.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetUIConfigInfoV2Function extends ProcessFunction {
	public GetUIConfigInfoV2Function() {
		super("GetUIConfigInfoV2");
	}

	protected GetUIConfigInfoV2Result execute(PromotionService iface, GetUIConfigInfoV2Args args) throws TException {
		GetUIConfigInfoV2Result result = new GetUIConfigInfoV2Result();
		result.success = iface.getUIConfigInfoV2(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetUIConfigInfoV2Args();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetUIConfigInfoV2Args) args);
	}
}
