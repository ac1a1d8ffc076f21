/*
 * Lists push messages from MessageProvider in a ListView, loading them off the main thread through
 * a CursorLoader sorted by PUSH_ID. onCreate sets up the views, adapter and listeners, then starts
 * loader 0. The loader callbacks hand each new cursor to the adapter and clear it on reset.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.xw.provider.MessageProvider;
import com.xw.provider.PushDetailColumns;
import com.xw.provider.QueryBuilder;
import com.xw.util.ResourceHelper;

public class MessageActivity extends Activity implements LoaderManager.LoaderCallbacks {
	private static final String LOG_TAG = "XWSDK-Message";
	private static final boolean DEBUG = false;
	private View returnToTopView;
	private MessageAdapter adapter;
	private ListView listView;
	protected ResourceHelper resourceHelper = null;
	private Context context;

	public static void start(Context context) {
		Intent intent = new Intent(context, MessageActivity.class);
		context.startActivity(intent);
	}

	private View.OnClickListener returnClickListener = new ReturnToTopClickListener(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		resourceHelper = ResourceHelper.getInstance(getApplicationContext());
		setContentView(resourceHelper.getLayoutId("message_main"));

		context = this;
		listView = (ListView) findViewById(resourceHelper
				.getViewId("listViewMsg"));

		returnToTopView = this.findViewById(resourceHelper
				.getViewId("returntoup"));
		returnToTopView.setOnClickListener(returnClickListener);

		listView.setOnItemClickListener(itemClickListener);

		adapter = new MessageAdapter(this, context);
		listView.setAdapter(adapter);
		// Must come after the adapter is created, because bindCursor ignores any cursor that
		// arrives while adapter is null.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		QueryBuilder builder = new QueryBuilder();
		builder.orderBy(PushDetailColumns.PUSH_ID, true);
		return new CursorLoader(this, MessageProvider.CONTENT_URI,
				MessageProvider.PROJECTION, builder.getSelection(), builder.getSelectionArgs(),
				builder.getSortOrder());
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		bindCursor(loader, (Cursor) data);
	}

	public void bindCursor(Loader loader, Cursor data) {
		if (adapter != null) {
			// Swaps in the new cursor, and notifyDataSetChanged then redraws the list from it.
			adapter.swapCursor(data);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoaderReset(Loader arg0) {
		if (adapter != null) {
			// Drops the adapter's reference to the old cursor when the loader resets.
			adapter.swapCursor(null);
		}
	}

}
