package com.bririlor.client.thrift;

/** Arguments of GetHQAppList. */
public class GetHQAppListArgs extends AppArgs {
}
