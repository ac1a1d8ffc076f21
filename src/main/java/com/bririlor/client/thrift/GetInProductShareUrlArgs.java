package com.bririlor.client.thrift;

/** Arguments of GetInProductShareUrl. */
public class GetInProductShareUrlArgs extends AppArgs {
}
