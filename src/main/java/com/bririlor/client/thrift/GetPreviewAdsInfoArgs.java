package com.bririlor.client.thrift;

/** Arguments of GetPreviewAdsInfo. */
public class GetPreviewAdsInfoArgs extends AppArgs {
}
