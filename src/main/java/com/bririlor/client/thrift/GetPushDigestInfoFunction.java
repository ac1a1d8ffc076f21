/*
 * Server-side Thrift handler for GetPushDigestInfo. The processor reads arguments into the empty
 * GetPushDigestInfoArgs from getEmptyArgsInstance. getResult casts and calls execute, which hands
 * the wrapped request to PromotionService.getPushDigestInfo and puts the answer in result.success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetPushDigestInfoFunction extends ProcessFunction {
	public GetPushDigestInfoFunction() {
		super("GetPushDigestInfo");
	}

	protected GetPushDigestInfoResult execute(PromotionService iface, GetPushDigestInfoArgs args) throws TException {
		GetPushDigestInfoResult result = new GetPushDigestInfoResult();
		result.success = iface.getPushDigestInfo(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetPushDigestInfoArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetPushDigestInfoArgs) args);
	}
}
