/*
 * Server-side Thrift handler for GetPushDetailInfo. The processor reads arguments into the empty
 * GetPushDetailInfoArgs from getEmptyArgsInstance. getResult casts and calls execute, which hands
 * the wrapped request to PromotionService.getPushDetailInfo and puts the answer in result.success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetPushDetailInfoFunction extends ProcessFunction {
	public GetPushDetailInfoFunction() {
		super("GetPushDetailInfo");
	}

	protected GetPushDetailInfoResult execute(PromotionService iface, GetPushDetailInfoArgs args) throws TException {
		GetPushDetailInfoResult result = new GetPushDetailInfoResult();
		result.success = iface.getPushDetailInfo(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return new GetPushDetailInfoArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetPushDetailInfoArgs) args);
	}
}
