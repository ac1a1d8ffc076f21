package com.xw.wallpaper.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager.RequestListener;
import com.xw.datadroid.XWRequestManager;
import com.xw.util.ResourceHelper;
import com.xw.view.LoadingDialog;

import java.util.ArrayList;

/**
 * A {@link Fragment} with required method to listens to requests and display a
 * {@link LoadingDialog}.
 */
public abstract class RequestFragment extends Fragment implements
		RequestListener {
	private static final boolean DEBUG = false;
	private static final String SAVED_REQUEST_LIST_KEY = "savedStateRequestList";
	
	/**
	 * The {@link XWRequestManager} instance used to send requests.
	 */
	private XWRequestManager requestManager;
	/**
	 * The {@link ArrayList} of pending {@link Request}s.
	 */
	private ArrayList pendingRequests;

	/**
	 * The progress dialog.
	 */
	private LoadingDialog progressDialog;
	
	protected Context context;
	
	ResourceHelper resourceHelper;
	
	public RequestFragment() {
		super();
	}
	
	/**
	 * Sets context and resourceHelper. With the no-arg constructor, which the system uses to
	 * recreate a fragment, onCreate sets both from the activity.
	 */
	public RequestFragment(Context context) {
		this.context = context;
		resourceHelper = ResourceHelper.getInstance(context);
	}

	/**
	 * Dismiss the progress dialog.
	 */
	public void dismissProgressDialog() {
		// Does nothing when no dialog has been created or it is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// pendingRequests is rebuilt from the key the state-saving override below writes. This
		// keeps the pending list across recreation.
		if (savedInstanceState != null) {
			pendingRequests = savedInstanceState
					.getParcelableArrayList(SAVED_REQUEST_LIST_KEY);
		} else {
			pendingRequests = new ArrayList();
		}

		requestManager = XWRequestManager.getInstance(getActivity());
		if (context == null) {
			context = getActivity();
			resourceHelper = ResourceHelper.getInstance(context);
		}
	}

	@Override
	public void onRequestDataError(Request request) {
		// When a request fails, it is removed from the pending request list and
		// the onRequestFinished method is called with resultData to null
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
		}

		// -1 stands for "no error code" here.
		onRequestFinished(request, null, -1);
	}

	@Override
	public void onRequestConnectionError(Request request, int errorCode) {
		// When a request fails, it is removed from the pending request list and
		// the onRequestFinished method is called with resultData to null
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
		}

		onRequestFinished(request, null, errorCode);
	}

	/**
	 * This path reports through onRequestFinished with errorCode -1 and a non-null resultData.
	 */
	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
		}

		onRequestFinished(request, resultData, -1);
	}

	@Override
	public void onRequestFinished(Request request, Bundle resultData) {
		if (pendingRequests.contains(request)) {
			pendingRequests.remove(request);
		}
		handleRequestResult(request, resultData);
	}

	/**
	 * Callback method to use to handle the requests. The request will already
	 * be removed from the pending request list.
	 * 
	 * @param request
	 *            The {@link Request} that has been received.
	 * @param resultData
	 *            A {@link Bundle} with the result data or null if an error
	 *            occurred.
	 * @param errorCode
	 *            The error code.
	 */
	protected abstract void onRequestFinished(Request request,
			Bundle resultData, int errorCode);

    protected abstract void handleRequestResult(Request request,Bundle resultData);

	/**
	 * Execute a request and add it to the list of pending requests.
	 * 
	 * @param request
	 *            The request to add.
	 */
	protected void executeRequest(Request request) {
		requestManager.execute(request, this);
		pendingRequests.add(request);
	}

	public void showShortToast(String content) {
		// Toasts are dropped while detached, since getActivity() is null then.
		if(getActivity() != null)
		Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
	}
	
	public void showLongToast(String content) {
		if(getActivity() != null)
		Toast.makeText(getActivity(), content, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shows nothing without an attached activity. The style comes from context and the default
	 * message from resourceHelper, both set by the Context constructor or by onCreate.
	 */
	protected void showProgressDialog(String message, boolean cancelable) {
		FragmentActivity activity = getActivity();

		if (activity != null) {
			progressDialog = new LoadingDialog(activity, ResourceHelper.getInstance(context).getStyleId("TransparentDialog"));
			progressDialog.setCancelable(cancelable);
			LoadingDialogKeyListener keyListener = new LoadingDialogKeyListener(this);
			progressDialog.setOnKeyListener(keyListener);
			// The message is set after show(). A null message falls back to the "waiting" string
			// resource.
			progressDialog.show();
			if(message == null){
			    progressDialog.setMessage(resourceHelper.getStringId("waiting"));
			}else{
				progressDialog.setMessage(message);
			}
			
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Entries are stored as Parcelables, so every pending Request must be Parcelable.
		outState.putParcelableArrayList(SAVED_REQUEST_LIST_KEY, pendingRequests);
	}

	public void showProgress(String text) {
		showProgressDialog(text, true);
	}
}
