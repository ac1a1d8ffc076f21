/*
 * Turns touches on the floating logo into drags, edge snaps and taps by writing coordinates into
 * the owning ElephantService's fields and calling its methods.
 */
package com.xw.wallpaper.free;

import android.view.MotionEvent;
import android.view.View;

import com.xw.datadroid.RequestFactory;

class ElephantTouchListener implements View.OnTouchListener {
	final ElephantService service;

	ElephantTouchListener(ElephantService service) {
		this.service = service;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The visible frame's top is taken as the status bar height; rawY subtracts it so it
		// matches the window's y coordinates.
		service. floatView.getWindowVisibleDisplayFrame(service. visibleFrame);
		int statusBarHeight = service. visibleFrame.top;

		service. rawX = event.getRawX();
		service. rawY = event.getRawY() - statusBarHeight;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			service. downX = event.getX();
			service. downY = event.getY();

			service. pressX = service. rawX;
			service. pressY = service. rawY;
			break;
		case MotionEvent.ACTION_MOVE:
			service. moveFloatView();
			break;
		case MotionEvent.ACTION_UP:
			/*
			 * double check if detect a move or click.
			 */
			float deltaX = Math.abs(service. rawX - service. pressX);
			float deltaY = Math.abs(service. rawY - service. pressY);
			if (deltaX < service. touchSlop && deltaY < service. touchSlop) {
				service.sendRequest
						(RequestFactory.createClickRequest());
				service.launchActivity();
			} else {
				service.snapToEdge();
			}

			service.downX = service.downY = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		// Returns false, so the event is not marked as consumed.
		return false;
	}
}
