package com.xw.wallpaper.free;

import android.widget.TextView;

/**
 * The view of one power-saving row, kept in the row's tag for reuse.
 */
class RateViewHolder {
    TextView rateName;
}
