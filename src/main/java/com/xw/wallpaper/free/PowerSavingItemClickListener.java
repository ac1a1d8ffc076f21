/*
 * On a tap, saves the index i as "key_power_saving" and updates currentRate so the list redraws
 * the mark. It then reports the name and index to the dialog's callback and closes the dialog.
 */
package com.xw.wallpaper.free;

import android.view.View;
import android.widget.AdapterView;

class PowerSavingItemClickListener implements AdapterView.OnItemClickListener {

    final PowerSavingDialog dialog;

    PowerSavingItemClickListener(PowerSavingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        dialog.editor.putInt("key_power_saving", i);
        // commit writes synchronously, so the new index is stored before the callback runs.
        dialog.editor.commit();
        dialog.currentRate = dialog.rateNames[i];
        dialog.adapter.notifyDataSetChanged();
        dialog.callback.onItemSelected(dialog.currentRate, i);
        dialog.dismiss();
    }
}
