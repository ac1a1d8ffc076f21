package com.bririlor.client.thrift;

/** Arguments of GetUIConfigInfoV2. */
public class GetUIConfigInfoV2Args extends RequestArgs<GetUIConfigInfoRequest> {
}
