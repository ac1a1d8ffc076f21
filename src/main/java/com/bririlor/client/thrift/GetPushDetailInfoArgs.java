package com.bririlor.client.thrift;

/** Arguments of GetPushDetailInfo. */
public class GetPushDetailInfoArgs extends RequestArgs<GetPushDetailInfoRequest> {
}
