/*
 * Serves GetProductLatestVersionById calls. getEmptyArgsInstance gives Thrift a blank args struct
 * to read, and getResult passes it through execute, which forwards only the request field.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class GetProductLatestVersionByIdFunction extends ProcessFunction {
	public GetProductLatestVersionByIdFunction() {
		super("GetProductLatestVersionById");
	}

	protected GetProductLatestVersionByIdArgs newArgs() {
		return new GetProductLatestVersionByIdArgs();
	}

	protected GetProductLatestVersionByIdResult execute(PromotionService iface, GetProductLatestVersionByIdArgs args)
			throws TException {
		GetProductLatestVersionByIdResult result = new GetProductLatestVersionByIdResult();
		// The handler returns ProductLatestVersionResponse, the same type the ByPackage call
		// returns; only the request type and call name differ.
		result.success = iface.getProductLatestVersionById(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return newArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (GetProductLatestVersionByIdArgs) args);
	}
}
