package com.bririlor.client.thrift;

/** Arguments of GetUIConfigInfo. */
public class GetUIConfigInfoArgs extends RequestArgs<GetUIConfigInfoRequest> {
}
