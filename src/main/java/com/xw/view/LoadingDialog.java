/*
 * Builds its content in code: a vertical, centered stack of a progress wheel above a text view,
 * whose text the setMessage overloads change at any time.
 */
package com.xw.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A borderless waiting dialog: a spinning wheel over a short message.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    /**
     * The theme passed in sets the dialog's frame and background.
     */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        content.addView(messageView);
        setContentView(content);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }
}
