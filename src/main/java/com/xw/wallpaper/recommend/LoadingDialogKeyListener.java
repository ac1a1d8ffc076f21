package com.xw.wallpaper.recommend;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * Keeps the search key from closing a fragment's loading or progress dialog; back follows the
 * dialog's cancelable flag.
 */
class LoadingDialogKeyListener implements DialogInterface.OnKeyListener {

    LoadingDialogKeyListener(Fragment owner) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_SEARCH;
    }
}
