package com.bririlor.client.thrift;

import java.util.List;
import java.util.Map;

import com.bririlor.client.remote.rpc.thrift.AlertType;

/**
 * When and how a push message alerts, and what its tap does (extras).
 */
public class PushAction extends ThriftStruct {
	public AlertType type;
	public List<String> alertTimes;
	public Map<String, String> extras;
}
