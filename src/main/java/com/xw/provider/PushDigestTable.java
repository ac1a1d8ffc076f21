package com.xw.provider;

import android.net.Uri;

/**
 * The push digests known to the app: one row per push id with its update tag.
 */
public class PushDigestTable {
    static final String TABLE_NAME = "push_digest";
    public static final Uri CONTENT_URI = Uri.parse("content://" + MessageProvider.AUTHORITY + "/" + TABLE_NAME);

    static final String CREATE_SQL = "CREATE TABLE " + TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + PushDigestColumns.PUSH_ID.getColumnName() + " INTEGER, "
            + PushDigestColumns.UPDATE_TAG.getColumnName() + " TEXT)";
}
