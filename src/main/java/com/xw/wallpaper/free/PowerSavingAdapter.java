/*
 * Feeds the power saving dialog's list with one row per entry of rateNames. Each row shows the
 * name, and the row equal to currentRate also shows the dialog's selectedDrawable on the right.
 * Rows reuse convertView with a RateViewHolder tag, so inflation and findViewById run only when a
 * row is first created.
 */
package com.xw.wallpaper.free;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class PowerSavingAdapter extends BaseAdapter {

    final PowerSavingDialog dialog;

    PowerSavingAdapter(PowerSavingDialog dialog) {
        this.dialog = dialog;
    }


    public int getCount() {
        return dialog.rateNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Item and id are both just the position. Click handling reads rateNames by that same
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RateViewHolder holder;
        if (convertView == null) {
            holder = new RateViewHolder();
            convertView = LayoutInflater.from(dialog.context).inflate(dialog.settings.getLayoutId("rate_list_item"), null);

            holder.rateName = (TextView) convertView.findViewById(dialog.settings.getViewId("rateName"));

            convertView.setTag(holder);
        } else {
            holder = (RateViewHolder) convertView.getTag();
        }

        holder.rateName.setText(dialog.rateNames[position]);
        // The else branch clears the drawable because a recycled row may still carry the selected
        // drawable from an earlier position.
        if (dialog.rateNames[position].equals(dialog.currentRate)) {
            // setCompoundDrawables draws only with bounds already set, which the dialog does in
            // its constructor.
            holder.rateName.setCompoundDrawables(null, null, dialog.selectedDrawable, null);
        } else {
            holder.rateName.setCompoundDrawables(null, null, null, null);
        }

        return convertView;
    }
}
