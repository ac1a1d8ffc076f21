/*
 * Binds each row of a cursor over stored push messages to an inflated item layout, copying three
 * text columns into three text views that it finds by name through the activity's resource helper.
 * Both the layout and the view ids are looked up by name at run time, so renaming a resource
 * breaks the rows.
 */
package com.xw.wallpaper.free;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.xw.provider.PushDetailColumns;

/**
 * Rows of the received push messages: receive time, title and content of each stored message.
 */
class MessageAdapter extends CursorAdapter {

    final MessageActivity activity;

    MessageAdapter(MessageActivity activity, Context context) {
        // A null cursor means an empty list until the activity sets one, and flags of 0 turn off
        // the adapter's automatic requery.
        super(context, null, 0);
        this.activity = activity;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(activity.resourceHelper.getLayoutId("message_item"), parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        setText(view, "tvTime", cursor, PushDetailColumns.RECEIVE_TIME);
        setText(view, "tvAction", cursor, PushDetailColumns.TITLE);
        setText(view, "tvContent", cursor, PushDetailColumns.CONTENT);
    }

    private void setText(View row, String viewName, Cursor cursor, PushDetailColumns column) {
        TextView text = (TextView) row.findViewById(activity.resourceHelper.getViewId(viewName));
        text.setText(cursor.getString(cursor.getColumnIndexOrThrow(column.getColumnName())));
    }
}
