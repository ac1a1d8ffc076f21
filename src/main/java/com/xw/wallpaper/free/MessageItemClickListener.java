/*
 * Opens a dialog for the tapped message, reading its title and content from the cursor row that
 * the list returns for that position.
 */
package com.xw.wallpaper.free;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import com.xw.provider.PushDetailColumns;

/**
 * Shows the tapped message whole: its title and content in a dialog.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For a cursor-backed list the item is the adapter's cursor, already moved to this row; a
        // missing column throws instead of giving null.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        new AlertDialog.Builder(activity)
                .setTitle(cursor.getString(cursor.getColumnIndexOrThrow(PushDetailColumns.TITLE.getColumnName())))
                .setMessage(cursor.getString(cursor.getColumnIndexOrThrow(PushDetailColumns.CONTENT.getColumnName())))
                .show();
    }
}
