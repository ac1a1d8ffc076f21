/*
 * Serves GetProductLatestVersionByPackage calls in the same way as the ById handler, but with its
 * own args and result types. Thrift reads into the args from getEmptyArgsInstance, and getResult
 * routes them to execute.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetProductLatestVersionByPackageFunction extends ProcessFunction {
	public GetProductLatestVersionByPackageFunction() {
		super("GetProductLatestVersionByPackage");
	}

	protected GetProductLatestVersionByPackageArgs newArgs() {
		return new GetProductLatestVersionByPackageArgs();
	}

	protected GetProductLatestVersionByPackageResult execute(PromotionService iface,
			GetProductLatestVersionByPackageArgs args) throws TException {
		GetProductLatestVersionByPackageResult result = new GetProductLatestVersionByPackageResult();
		// The handler's ProductLatestVersionResponse goes into success unchanged; execute adds no
		// checks of its own.
		result.success = iface.getProductLatestVersionByPackage(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return newArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetProductLatestVersionByPackageArgs) args);
	}
}
