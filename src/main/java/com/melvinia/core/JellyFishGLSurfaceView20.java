/*
 * A GLSurfaceView that always asks for an OpenGL ES 2.0 context. It forwards touch input to the
 * renderer's GL thread, and runs pause, resume and destroy as tasks queued on that thread.
 * attachRenderer keeps the renderer, and touch events are queued only once one is set. destroy()
 * blocks its caller until the volatile destroying flag becomes false, checking every 50 ms.
 */
package com.melvinia.core;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGL10;

import com.melvinia.settings.AppConfig;

public class JellyFishGLSurfaceView20 extends GLSurfaceView implements
		GLSurfaceHost {

	private static final boolean DEBUG = false;

	static String TAG = "JellyFishGLSurfaceView20";

	protected JellyFishRenderer renderer;

	public JellyFishGLSurfaceView20(Context context) {
		super(context);
		setContextVersion(false, 0, 0);
	}

	/**
	 * Standard View constructor. In order to render something, you must call
	 * {@link #attachRenderer} to register a renderer.
	 */
	public JellyFishGLSurfaceView20(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContextVersion(false, 0, 0);
	}

	public JellyFishGLSurfaceView20(Context context, boolean translucent,
			int majorVersion, int minorVersion) {
		super(context);
		setContextVersion(translucent, majorVersion, minorVersion);
	}

	private void setContextVersion(boolean translucent, int majorVersion,
			int minorVersion) {
		// Every constructor ends here, so the view always requests an OpenGL ES 2.0 context. A
		// translucent view gets a surface and an EGL config with alpha.
		if (translucent) {
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
			setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		}
		setEGLContextClientVersion(2);
	}

	/**
	 * 验证egl是否有错或者错误
	 */
	static void checkEglError(String msg, EGL10 egl) {
		int error;
		// eglGetError returns and clears one error per call, so the loop logs and drains every
		// pending error.
		while ((error = egl.eglGetError()) != EGL10.EGL_SUCCESS) {
			Log
					.e(TAG, String.format("%s: EGL error: 0x%x", msg,
							error));
		}
	}

	/**
	 * 为true时destroy()一直等待.
	 */
	volatile boolean destroying = true;

	public void destroy() {
		if (AppConfig.DEBUG) {

			Log
					.i(
							TAG,
							"JellyFishGLSurfaceView20::e3dDestroy: begin++++++++++++++++++++++++++++++++++++++++");
		}
		// 完成所有op之后,才能进行destroy!
		queueEvent(new DestroyTask(this));
		// Busy-waits in 50 ms steps until the flag is cleared; an interrupt is only printed and
		// the wait goes on.
		while (destroying) {
			Log.i(TAG, "JellyFishGLSurfaceView20::e3dDestroy: waiting...");
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (AppConfig.DEBUG) {
			Log.i(TAG, "JellyFishGLSurfaceView20::e3dDestroy: finish");
		}
	}

	/**
	 * 设置render渲染器.
	 */
	public void attachRenderer(JellyFishRenderer r) {
		renderer = r;
		super.setRenderer(r);
	}

	/**
	 * 回复渲染.
	 */
	public void resumeRendering() {
		queueEvent(new ResumeTask(this));
	}

	/**
	 * 暂停渲染.
	 */
	public void pauseRendering() {
		// The view's GL thread is paused through super.onPause() before the PauseTask is queued.
		super.onPause();
		queueEvent(new PauseTask(this));
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {

		// getAction packs the action in its low byte and the pointer index in the
		// ACTION_POINTER_ID bits. For example, 0x0105 gives actionCode 5 (ACTION_POINTER_DOWN) and
		// index 1.
		final int actionCode = event.getAction() & MotionEvent.ACTION_MASK;

		final int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		// The pointer id stays fixed for a finger across events, unlike its index, so the renderer
		// gets the id.
		final int id = event.getPointerId(index);

		switch (actionCode) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_DOWN: // 1st finger down
			final float downX = event.getX(index);
			final float downY = event.getY(index);

			if (renderer != null) {
				queueEvent(new TouchDownEvent(this, actionCode, id, downX,
						downY));
			}

			break;

		case MotionEvent.ACTION_UP: // 1st finger up
		case MotionEvent.ACTION_POINTER_UP: // 2nd, 3rd... finger up

		// Outside and cancel are handled like an up and sent as a TouchUpEvent.
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_CANCEL:

			final float upX = event.getX(index);
			final float upY = event.getY(index);

			if (renderer != null) {
				queueEvent(new TouchUpEvent(this, actionCode, id, upX, upY));
			}

			break;

		case MotionEvent.ACTION_MOVE:
			// 不许判断是单触点还是多触点,移动事件统一发

			final int pointerCount = event.getPointerCount();

			// A move carries all pointers, so one TouchMoveEvent is queued per pointer, each with
			// its own id.
			for (int i = 0; i < pointerCount; i++) {

				final int pid = event.getPointerId(i);
				final float x = event.getX(i);
				final float y = event.getY(i);

				if (renderer != null) {
					queueEvent(new TouchMoveEvent(this, actionCode, pid, x, y));
				}
			}
			break;

		}

		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}
}
