package com.xw.wallpaper.recommend;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.xw.util.ResourceHelper;

public class ProgressDialogFragment extends DialogFragment {

	public static ProgressDialogFragment newInstance() {
		ProgressDialogFragment f = new ProgressDialogFragment();
		f.setCancelable(false);
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		// The message is the "share" string resource with "..." appended. The dialog spins
		// indeterminately, cannot be cancelled by back, and hands key events to
		// LoadingDialogKeyListener.
		int share_string = ResourceHelper.getInstance(getActivity()).getStringId("share");
		dialog.setMessage(getString(share_string) + "...");

		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new LoadingDialogKeyListener(this));
		return dialog;
	}
}
