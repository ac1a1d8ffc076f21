/*
 * Server answer holding the page visibility flags beside StoreResponse's error fields.
 */
package com.bririlor.client.thrift;

import com.bririlor.sdk.store.thrift.model.UiConfigInfo;

/**
 * The UI config.
 */
public class GetUIConfigInfoResponse extends StoreResponse {
	public UiConfigInfo uiConfig;
}
