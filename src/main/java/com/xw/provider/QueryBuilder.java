package com.xw.provider;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a selection, its arguments and a sort order for a content-resolver query. Values go in
 * as "?" parameters; several whereEquals calls are joined with AND.
 */
public class QueryBuilder {

    /** A table column of the message provider. */
    public interface Column {
        String getColumnName();
    }

    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<String>();
    private String sortOrder;

    public QueryBuilder whereEquals(Column column, Object value) {
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        selection.append(column.getColumnName()).append(" = ?");
        selectionArgs.add(String.valueOf(value));
        return this;
    }

    public QueryBuilder orderBy(Column column, boolean descending) {
        sortOrder = column.getColumnName() + (descending ? " DESC" : " ASC");
        return this;
    }

    /** The selection, or null when there is no condition. */
    public String getSelection() {
        return selection.length() == 0 ? null : selection.toString();
    }

    public String[] getSelectionArgs() {
        return selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[selectionArgs.size()]);
    }

    public String getSortOrder() {
        return sortOrder;
    }
}
