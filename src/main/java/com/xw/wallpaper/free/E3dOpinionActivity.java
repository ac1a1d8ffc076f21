/*
 * Shows the feedback form with a back button, a send button, an opinion field and a QQ-id field.
 * Both buttons, when the layout has them, share one OpinionClickListener created with this
 * activity.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.xw.util.ResourceHelper;

public class E3dOpinionActivity extends Activity {

	private static final String TAG = "E3dOpinion";
	private final static boolean DEBUG = false;

	protected ResourceHelper resourceHelper;

	protected ImageView backButton;
	protected ImageView sendButton;

	protected EditText opinionInput;
	protected EditText qqInput;

	/**
	 * One instance serves both the back and send buttons.
	 */
	private View.OnClickListener clickListener = new OpinionClickListener(this);

	Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resourceHelper = ResourceHelper
				.getInstance(this.getApplicationContext());

		setContentView(
				resourceHelper.getLayoutId("melvinia_opinion"));
		context = this;
		backButton = (ImageView) findViewById(
				resourceHelper.getViewId("returntoup"));
		sendButton = (ImageView) findViewById(
				resourceHelper.getViewId("sendopinion"));

		opinionInput = (EditText) findViewById(
				resourceHelper.getViewId("opinion"));
		qqInput = (EditText) findViewById(resourceHelper.getViewId("qq_id"));

		// The listener is attached only to buttons that the layout actually contains.
		if (backButton != null) {
			backButton.setOnClickListener(clickListener);
		}
		if (sendButton != null) {
			sendButton.setOnClickListener(clickListener);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
