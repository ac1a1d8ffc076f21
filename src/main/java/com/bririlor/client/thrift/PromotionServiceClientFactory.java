/*
 * Creates PromotionServiceClient instances for code that works with Thrift's generic
 * TServiceClientFactory. getClient delegates to createClient, which returns the concrete type to
 * direct callers.
 */
package com.bririlor.client.thrift;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public class PromotionServiceClientFactory implements TServiceClientFactory {

	public PromotionServiceClient createClient(TProtocol prot) {
		return new PromotionServiceClient(prot);
	}

	public PromotionServiceClient createClient(TProtocol iprot, TProtocol oprot) {
		return new PromotionServiceClient(iprot, oprot);
	}

	@Override
	public TServiceClient getClient(TProtocol iprot) {
		return createClient(iprot);
	}

	@Override
	public TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
		return createClient(iprot, oprot);
	}
}
