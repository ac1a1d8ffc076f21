/*
 * Settings screen backed by the "preferences_user" SharedPreferences. onInitialize inflates the
 * layout, then loads the floating-logo and audio checkbox states, hiding each row when its enable
 * flag is false. It then sets up the power-saving label and dialog, syncs the feedback agent and
 * attaches one shared click listener. onPause writes the checkbox states back, but only for
 * features whose enable flag was true when loaded.
 */
package com.xw.wallpaper.free;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * 设置界面
 */
public class E3dSettingActivity extends BaseTitleActivity {

	private static final String LOG_TAG = "XWSDK-E3dSetting";
	private final static boolean DEBUG = false;

	/**
	 * Loaded from float_logo_enable; it decides both whether the row is visible and whether
	 * saveSettings writes float_logo_check.
	 */
	boolean floatLogoEnabled; // Floating Logo
	com.umeng.fb.FeedbackAgent feedbackAgent;

	protected RelativeLayout floatLogoRow = null;
	protected CheckBox floatLogoCheck = null;
	private boolean audioEnabled; // Audio Setting
	protected RelativeLayout audioRow = null;
	protected CheckBox audioCheck = null;
	protected TextView opinionView = null;
	protected TextView aboutView = null;
	protected RelativeLayout powerSavingRow = null;
	protected TextView powerSavingValueView = null;

	/**
	 * Display labels and the matching values, read from two resource arrays and indexed by the
	 * same stored position.
	 */
	private String[] powerSavingLabels;

	private String powerSavingLabel;

	String[] powerSavingValues;

	private SharedPreferences prefs;

	/**
	 * Power saving pick list dialog.
	 */
	protected PowerSavingDialog powerSavingDialog;

	/**
	 * Passed to PowerSavingDialog, which reports the user's choice back through it.
	 */
	private DialogCallback powerSavingListener = new SettingRateSelectListener(this);

	private View.OnClickListener clickListener = new SettingClickListener(this);

	private void saveSettings() {
		if (floatLogoEnabled) {
			// A missing checkbox is saved as checked (true).
			boolean newCheck = floatLogoCheck == null || floatLogoCheck.isChecked();
			SharedPreferences checkPref = getSharedPreferences(
					"preferences_user", MODE_PRIVATE);
			SharedPreferences.Editor checkEditor = checkPref.edit();
			checkEditor.putBoolean("float_logo_check", newCheck);
			checkEditor.commit();
		}
		if (audioEnabled) {
			boolean newAudioCheck = audioCheck == null || audioCheck.isChecked();
			SharedPreferences checkPref = getSharedPreferences(
					"preferences_user", MODE_PRIVATE);
			SharedPreferences.Editor checkEditor = checkPref.edit();
			checkEditor.putBoolean("audio_check", newAudioCheck);
			checkEditor.commit();
			checkPref = getSharedPreferences(
					"preferences_user",
					MODE_PRIVATE);
			checkEditor = checkPref.edit();
			checkEditor.putBoolean("audio_check", newAudioCheck);
			checkEditor.commit();
		}
	}

	@Override
	protected void onRequestResult(Request request, Bundle status, int code) {

	}

	@Override
	protected void onRequestDone(Request request, Bundle status) {

	}

	@Override
	public void onInitialize() {
		super.onInitialize();
		setContentView(resourceHelper.getLayoutId("melvinia_setting"));
		opinionView = (TextView) findViewById(resourceHelper.getViewId("opinion"));
		aboutView = (TextView) findViewById(resourceHelper.getViewId("about"));
		floatLogoRow = (RelativeLayout) findViewById(resourceHelper.getViewId("rl_display_logo"));
		floatLogoCheck = (CheckBox) findViewById(resourceHelper.getViewId("display_logo_checkbox"));
		audioRow = (RelativeLayout) findViewById(resourceHelper.getViewId("rl_audio"));
		audioCheck = (CheckBox) findViewById(resourceHelper.getViewId("audio_checkbox"));
		loadFloatLogoSetting();
		loadAudioSetting();
		initPowerSaving();
		feedbackAgent = new com.umeng.fb.FeedbackAgent(context);
		feedbackAgent.sync();
		if (opinionView != null) {
			opinionView.setOnClickListener(clickListener);
		}
		if (aboutView != null) {
			aboutView.setOnClickListener(clickListener);
		}
		if (floatLogoRow != null) {
			floatLogoRow.setOnClickListener(clickListener);
		}
	}

	@Override
	protected void findViews() {
		super.findViews();
		setTitleResource(resourceHelper.getStringId("wallpaper_setting"));
	}

	protected void loadFloatLogoSetting() {
		SharedPreferences prefs = getSharedPreferences("preferences_user", MODE_PRIVATE);
		// Both the enable flag and the checked state default to true when absent.
		floatLogoEnabled = prefs.getBoolean("float_logo_enable", true);
		boolean floatLogoChecked = prefs.getBoolean("float_logo_check", true);

		if (!floatLogoEnabled) {
			// The separator line below the row is hidden together with the row.
			floatLogoRow.setVisibility(View.GONE);
			findViewById(resourceHelper.getViewId("shadow_line_0")).setVisibility(View.GONE);
		} else {
			if (floatLogoCheck != null) {
				floatLogoCheck.setChecked(floatLogoChecked);
			}
		}
	}

	protected void loadAudioSetting() {
		SharedPreferences prefs = getSharedPreferences("preferences_user", MODE_PRIVATE);
		audioEnabled = prefs.getBoolean("audio_enable", true);
		boolean audioChecked = prefs.getBoolean("audio_check", true);
		if (!audioEnabled) {
			audioRow.setVisibility(View.GONE);
			findViewById(resourceHelper.getViewId("shadow_line_1")).setVisibility(View.GONE);
		} else {
			if (audioCheck != null) {
				audioCheck.setChecked(audioChecked);
			}
		}
	}

	protected void initPowerSaving() {

		powerSavingLabels = context.getResources().getStringArray(
				resourceHelper.getArrayId("saveTime_list_str"));
		powerSavingValues = context.getResources().getStringArray(
				resourceHelper.getArrayId("saveTime_list_int"));

		prefs = context.getSharedPreferences(
				"preferences_user", MODE_PRIVATE);

		// The stored position defaults to 0. Only a position below the number of labels sets the
		// label; for example, with 3 labels, position 5 leaves powerSavingLabel null, and that
		// null is then shown.
		int pos = prefs.getInt("key_power_saving", 0);
		if (pos < powerSavingLabels.length) {
			powerSavingLabel = powerSavingLabels[pos];
			String powerSaveValue = powerSavingValues[pos];
		}
		// The dialog is created once here and reused by later clicks.
		powerSavingDialog = new PowerSavingDialog(context, resourceHelper.getStyleId("TransparentDialog"),
				powerSavingListener);

		powerSavingRow = (RelativeLayout) findViewById(resourceHelper.getViewId("power_saving_rl"));
		powerSavingValueView = (TextView) findViewById(resourceHelper.getViewId("power_saving_value"));

		if (powerSavingRow != null) {
			powerSavingRow.setOnClickListener(clickListener);
		}
		if (powerSavingValueView != null) {
			powerSavingValueView.setText(powerSavingLabel);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saving on pause stores the checkbox states whenever the screen is left.
		saveSettings();
	}
}
