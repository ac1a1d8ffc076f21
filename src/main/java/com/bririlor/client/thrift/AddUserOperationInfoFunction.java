/*
 * Serves AddUserOperationInfo calls. Thrift's ProcessFunction reads the call into the blank args
 * that getEmptyArgsInstance supplies, and getResult then casts the handler and args and passes
 * them to execute. execute forwards only the request field and stores the handler's response as
 * success.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.ProcessFunction;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;

class AddUserOperationInfoFunction extends ProcessFunction {
	public AddUserOperationInfoFunction() {
		// ProcessFunction writes the reply under this name, so it must equal the client's call
		// name and the processor's map key.
		super("AddUserOperationInfo");
	}

	protected AddUserOperationInfoArgs newArgs() {
		return new AddUserOperationInfoArgs();
	}

	protected AddUserOperationInfoResult execute(PromotionService iface, AddUserOperationInfoArgs args)
			throws TException {
		AddUserOperationInfoResult result = new AddUserOperationInfoResult();
		result.success = iface.addUserOperationInfo(args.request);
		return result;
	}

	@Override
	protected TBase getEmptyArgsInstance() {
		return newArgs();
	}

	@Override
	protected TBase getResult(Object iface, TBase args) throws TException {
		return execute((PromotionService) iface, (AddUserOperationInfoArgs) args);
	}
}
