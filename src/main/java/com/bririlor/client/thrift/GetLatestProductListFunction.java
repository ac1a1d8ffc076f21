package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

/**
 * Server side of GetLatestProductList. The GetLatestProductListRequest is passed to the handler unchanged, and the
 * handler's GetLatestProductListResponse becomes the success value.
 */
class GetLatestProductListFunction extends ProcessFunction {
	public GetLatestProductListFunction() {
		super("GetLatestProductList");
	}

	protected GetLatestProductListArgs newArgs() {
		return new GetLatestProductListArgs();
	}

	protected GetLatestProductListResult execute(PromotionService iface, GetLatestProductListArgs args)
			throws TException {
		GetLatestProductListResult result = new GetLatestProductListResult();
		result.success = iface.getLatestProductList(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return newArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetLatestProductListArgs) args);
	}
}
