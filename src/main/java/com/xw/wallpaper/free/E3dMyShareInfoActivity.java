package com.xw.wallpaper.free;

import android.app.Activity;
import android.os.Bundle;

import com.xw.util.ResourceHelper;

/**
 * The about screen's info page: what the wallpaper store offers.
 */
public class E3dMyShareInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getInstance(getApplicationContext())
				.getLayoutId("melvinia_myshare_info"));
	}
}
