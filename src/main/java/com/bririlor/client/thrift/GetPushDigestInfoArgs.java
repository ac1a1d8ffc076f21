package com.bririlor.client.thrift;

/** Arguments of GetPushDigestInfo. */
public class GetPushDigestInfoArgs extends RequestArgs<GetPushDigestInfoRequest> {
}
