/*
 * Serves GetInProductShareUrl calls. Thrift reads the call into the blank args from
 * getEmptyArgsInstance, then getResult casts both and execute forwards the four argument fields to
 * the handler.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetInProductShareUrlFunction extends ProcessFunction {
	public GetInProductShareUrlFunction() {
		super("GetInProductShareUrl");
	}

	protected GetInProductShareUrlArgs newArgs() {
		return new GetInProductShareUrlArgs();
	}

	protected GetInProductShareUrlResult execute(PromotionService iface, GetInProductShareUrlArgs args)
			throws TException {
		GetInProductShareUrlResult result = new GetInProductShareUrlResult();
		// Three of the four values are Strings, so the compiler does not check their order; it
		// must match the interface's order: appkey, packageName, languageId, publishedChannel.
		result.success = iface.getInProductShareUrl(args.appkey, args.packageName, args.languageId,
				args.publishedChannel);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return newArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetInProductShareUrlArgs) args);
	}
}
