/*
 * An abstract base activity that tracks outstanding datadroid requests and runs a shared title bar
 * with a back button, a title and an option button. onCreate restores the pending-request list
 * from saved state or starts an empty one, gets the request manager and resource helper, then
 * calls the onInitialize hook before findViews. The shown subclasses set their content view in
 * onInitialize, so the lookups in findViews depend on that order. Title sizing and the back-button
 * listener wait for the first onResume. Every request callback drops its request from the pending
 * list; errors go to onRequestResult and success goes to onRequestDone.
 */
package com.xw.wallpaper.free;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.foxykeep.datadroid.requestmanager.Request;
import com.xw.datadroid.XWRequestManager;
import com.xw.util.AppUtils;
import com.xw.util.ResourceHelper;

import java.util.ArrayList;

public abstract class BaseTitleActivity extends FragmentActivity implements
		com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener {

	/**
	 * Key under which onSaveInstanceState stores the pending list and onCreate reads it back.
	 */
	private static final String REQUEST_LIST_KEY = "savedStateRequestList";

	/** true: the activity is destroyed */
	protected boolean destroyed = false;

	public static String formNotify = "form_notiy";
	protected Context context = this;
	private XWRequestManager dataManager;
	/**
	 * Requests started through registerRequest whose callback has not arrived yet; it survives
	 * recreation through the saved-state bundle.
	 */
	private ArrayList pendingRequests;

	private View.OnClickListener createBackClickListener() {
		return new BackClickListener(this);
	}

	protected void onInitialize() {
	}

	protected ResourceHelper resourceHelper = null;

	protected void setTitleResource(int resId) {
		titleView.setText(resId);
	}

	@Override
	public void onRequestDataError(Request paramRequest) {
		if (pendingRequests.contains(paramRequest)) {
			pendingRequests.remove(paramRequest);
		}
		// Data errors have no result bundle, so they reach onRequestResult with a null bundle and
		// code -1. Connection errors pass their own code, and custom errors pass their bundle with
		// -1.
		onRequestResult(paramRequest, null, -1);
	}

	@Override
	public void onRequestConnectionError(Request paramRequest, int paramInt) {
		if (pendingRequests.contains(paramRequest)) {
			pendingRequests.remove(paramRequest);
		}
		onRequestResult(paramRequest, null, paramInt);
	}

	@Override
	public void onRequestFinished(Request paramRequest, Bundle paramBundle) {
		if (pendingRequests.contains(paramRequest)) {
			pendingRequests.remove(paramRequest);
		}
		onRequestDone(paramRequest, paramBundle);
	}

	protected abstract void onRequestResult(Request request, Bundle status,
			int code);

	public void registerRequest(Request request) {
		// The request is executed with this activity as its listener, so the four callbacks below
		// receive its outcome.
		dataManager.execute(request, this);
		pendingRequests.add(request);
	}

	@Override
	public void onRequestCustomError(Request paramRequest, Bundle paramBundle) {
		if (pendingRequests.contains(paramRequest)) {
			pendingRequests.remove(paramRequest);
		}
		onRequestResult(paramRequest, paramBundle, -1);
	}

	public void setTitleText(String titleName) {
		titleView.setText(titleName);
	}

	protected abstract void onRequestDone(Request request, Bundle status);

	protected boolean hasPendingFlag = false;
	/**
	 * Set at the end of onCreate and cleared at the first onResume, so the title-bar setup runs
	 * once per creation and not on every resume.
	 */
	private boolean initPending = false;

	protected ImageView backButton;
	protected TextView titleView;
	protected ImageView optionButton;

	protected void findViews() {
		backButton = (ImageView) findViewById(resourceHelper.getViewId("back"));
		titleView = (TextView) findViewById(resourceHelper.getViewId("title"));
		optionButton = (ImageView) findViewById(resourceHelper.getViewId("option"));
	}

	protected void adjustTitleWidth() {
		titleView.setWidth(AppUtils.getWidthByRatio(context, .7));
	}

	protected void bindBackButton() {
		backButton.setOnClickListener(createBackClickListener());
	}

	protected void setOptionVisibility(int visibility) {
		optionButton.setVisibility(visibility);
	}

	protected void exitWithAnimation() {
		finish();
		// Called after finish so that the closing activity uses the slide-out pair instead of the
		// default transition.
		overridePendingTransition(
				resourceHelper.getAnimId("melvinia_slide_in_from_left"),
				resourceHelper.getAnimId("melvinia_slide_out_to_right"));
	}

	@Override
	public void onBackPressed() {
		exitWithAnimation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		if (savedInstanceState != null) {
			pendingRequests = savedInstanceState
					.getParcelableArrayList(REQUEST_LIST_KEY);
		} else {
			pendingRequests = new ArrayList();
		}
		dataManager = XWRequestManager.getInstance(this);
		resourceHelper = ResourceHelper.getInstance(getApplicationContext());
		// Must come before findViews, because subclasses inflate the layout that findViews
		// searches.
		onInitialize();
		// 绑定View
		findViews();
		initPending = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Width and the back listener are applied here rather than in onCreate, and only on the
		// first resume after creation.
		if (initPending) {
			initPending = false;
			adjustTitleWidth();
			bindBackButton();
		}
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Stored so that a recreated activity still knows which requests are outstanding.
		savedInstanceState.putParcelableArrayList(REQUEST_LIST_KEY,
				pendingRequests);
	}
}
