/*
 * Builds a share chooser from the arguments set by newInstance. It loads the image file if it
 * exists, then lists a row for each of two social apps found installed, plus a final row for other
 * apps. Clicks go to ShareItemClickListener, which reads fields filled here such as imageUri,
 * bitmap, hasWeChat and hasWeibo. List positions therefore depend on which apps were found.
 */
package com.xw.wallpaper.recommend;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.xw.util.AppUtils;
import com.xw.util.ResourceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialogFragment extends DialogFragment {
	public final static String TAG = ShareDialogFragment.class
			.getSimpleName();
	public final static String DESCRIPTION_KEY = "description"; // 分享文本
	public final static String FILEPATH_KEY = "filepath";
	public final static String URL_KEY = "url";
	public final static String SHARE_URL_KEY = "shareUrl";

	/**
	 * imageUri and bitmap stay null when the file is missing; only an error is logged.
	 */
	Uri imageUri;
	boolean hasWeChat = false;
	boolean hasWeibo = false;
	String description;
	String url;
	Bitmap bitmap;
	String shareUrl;

	/**
	 * Values go into the arguments bundle so they survive the fragment being recreated;
	 * onCreateDialog reads them back.
	 */
	public static ShareDialogFragment newInstance(String filepath,
			String description, String url, String shareUrl) {
		ShareDialogFragment f = new ShareDialogFragment();
		Bundle args = new Bundle();
		args.putString(DESCRIPTION_KEY, description);
		args.putString(FILEPATH_KEY, filepath);
		args.putString(URL_KEY, url);
		args.putString(SHARE_URL_KEY, shareUrl);
		f.setArguments(args);
		return f;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final FragmentActivity activity = getActivity();
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		Bundle args = getArguments();
		description = args.getString(DESCRIPTION_KEY);
		url = args.getString(URL_KEY);
		String filepath = args.getString(FILEPATH_KEY);
		shareUrl = args.getString(SHARE_URL_KEY);

		// filepath must not be null, or the File constructor throws.
		File file = new File(filepath);
		if (file.exists()) {
			imageUri = Uri.fromFile(file);
			bitmap = BitmapFactory.decodeFile(filepath);
		} else {
			Log.e(TAG, "file path is wrong!");
		}

		// Rows are added in a fixed order: first optional app, second optional app, then the
		// always-present row for other apps. With neither app installed, the list has one row at
		// position 0.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		Map<String, Object> item = new HashMap<String, Object>();
		// An app counts as installed when a launch intent exists for its package.
		if (AppUtils.getLaunchIntent(activity,
				"com.tencent.mm") != null) {
			int logo_timeline = ResourceHelper.getInstance(activity).getDrawableId("melvinia_logo_weixin");
			item.put("icon", logo_timeline);
			int app_share_to_timeline = ResourceHelper.getInstance(
					activity).getStringId("app_share_to_timeline");
			item.put("title", getString(app_share_to_timeline));
			data.add(item);
			hasWeChat = true;
		}

		final String sina_weibo_package = "com.sina.weibo";
		if (AppUtils.getLaunchIntent(activity,
				sina_weibo_package) != null) {
			// A new map for each row keeps rows from sharing entries; the first row's map was
			// created above.
			item = new HashMap<String, Object>();
			int logo_weibo = ResourceHelper.getInstance(activity).getDrawableId(
					"melvinia_logo_weibo");
			item.put("icon", logo_weibo);
			int title_weibo = ResourceHelper.getInstance(activity).getStringId(
					"sharebyweibo");
			item.put("title", getString(title_weibo));
			data.add(item);
			hasWeibo = true;
		}

		item = new HashMap<String, Object>();
		int logo_share = ResourceHelper.getInstance(activity).getDrawableId("melvinia_logo_share");
		item.put("icon", logo_share);
		int shareby_others = ResourceHelper.getInstance(activity).getStringId(
				"share_others");
		item.put("title", getString(shareby_others));
		data.add(item);

		ResourceHelper resource = ResourceHelper.getInstance(activity);
		int melvinia_share_item = resource.getLayoutId("melvinia_share_item");
		// "icon" and "title" map in order onto the icon and title views of melvinia_share_item.
		SimpleAdapter adapter = new SimpleAdapter(activity, data,
				melvinia_share_item, new String[] { "icon", "title" },
				new int[] { resource.getViewId("icon"), resource.getViewId("title") });

		ListView listView = new ListView(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShareItemClickListener(this, activity));
		// The title is passed as a string resource id.
		builder.setView(listView).setTitle(
				ResourceHelper.getInstance(activity).getStringId("share_title"));
		return builder.create();
	}

}
