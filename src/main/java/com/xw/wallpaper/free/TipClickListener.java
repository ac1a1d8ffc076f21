/*
 * Keeps the tip view given at construction and sets it to GONE on any click, so it also stops
 * taking layout space.
 */
package com.xw.wallpaper.free;

import android.view.View;

/**
 * A tap on the preview tip hides it.
 */
class TipClickListener implements View.OnClickListener {
    final PreviewFragment fragment;
    private final View tip;

    TipClickListener(PreviewFragment fragment, View tip) {
        this.fragment = fragment;
        this.tip = tip;
    }

    @Override
    public void onClick(View v) {
        tip.setVisibility(View.GONE);
    }
}
