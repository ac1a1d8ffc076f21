package com.xw.wallpaper.free;

/**
 * Hears what the user chose in one of the app's dialogs: a result code with its data, or an item
 * picked from a list.
 */
public interface DialogCallback {
    void onResult(int code, String data);

    void onItemSelected(String item, int position);
}
