/*
 * Handles GetPreviewAdsInfo calls through ProcessFunction. getEmptyArgsInstance gives a blank args
 * struct to read into, getResult casts it and the handler, and execute passes the four flat fields
 * to getPreviewAdsInfo.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

/**
 * Server side of GetPreviewAdsInfo. The handler's GetPreviewAdsInfoResponse becomes the success field that the
 * client checks.
 */
class GetPreviewAdsInfoFunction extends ProcessFunction {
	public GetPreviewAdsInfoFunction() {
		// The reply is written under this name, so it must equal the name the client passes to
		// sendBase and the processor's map key.
		super("GetPreviewAdsInfo");
	}

	protected GetPreviewAdsInfoArgs newArgs() {
		return new GetPreviewAdsInfoArgs();
	}

	protected GetPreviewAdsInfoResult execute(PromotionService iface, GetPreviewAdsInfoArgs args) throws TException {
		GetPreviewAdsInfoResult result = new GetPreviewAdsInfoResult();
		result.success = iface.getPreviewAdsInfo(args.appkey, args.packageName, args.languageId, args.publishedChannel);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return newArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetPreviewAdsInfoArgs) args);
	}
}
