package com.bririlor.client.thrift;

/** Arguments of GetPopupPromoteInfo. */
public class GetPopupPromoteInfoArgs extends AppArgs {
}
