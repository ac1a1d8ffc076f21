/*
 * Names the push_digest columns, push id and update tag, as QueryBuilder columns; getColumnName
 * gives the SQL name that PushDigestTable uses.
 */
package com.xw.provider;

/**
 * Columns of the push digests (PushDigestTable.CONTENT_URI).
 */
public enum PushDigestColumns implements QueryBuilder.Column {
    PUSH_ID("push_id"),
    UPDATE_TAG("update_tag");

    private final String columnName;

    PushDigestColumns(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getColumnName() {
        return columnName;
    }
}
