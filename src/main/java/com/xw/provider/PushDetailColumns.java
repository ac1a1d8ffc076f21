/*
 * Names the push_detail columns as enum constants, so MessageProvider and QueryBuilder share one
 * spelling; getColumnName returns the SQL name each constant was built with.
 */
package com.xw.provider;

/**
 * Columns of the received push messages (MessageProvider.CONTENT_URI).
 */
public enum PushDetailColumns implements QueryBuilder.Column {
    PUSH_ID("push_id"),
    RECEIVE_TIME("receive_time"),
    TITLE("title"),
    CONTENT("content"),
    ICON("icon");

    private final String columnName;

    PushDetailColumns(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String getColumnName() {
        return columnName;
    }
}
