/*
 * Other threads only change flags and the event list under this object's monitor and call
 * notifyAll. The render thread started by setRenderer sleeps in loop until one of those changes
 * lets it run an event, exit or draw, and it alone touches the EGL objects. setGlVersion must come
 * before setRenderer, because createEgl reads glVersion on the render thread without locking and
 * Thread.start is what publishes it.
 */
package com.melvinia.core;

import android.util.Log;
import android.view.SurfaceHolder;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GL render thread of one wallpaper surface. Queued events run on it first, in order, whether
 * or not a GL context exists. While the surface exists and is visible it keeps an EGL context on
 * the SurfaceHolder and draws through the renderer: every frame in render mode 1 (continuously),
 * only on requestRender in mode 0. Visibility changes reach the renderer as onPause/onResume; when
 * the surface is destroyed or the queue released, the renderer hears onSurfaceDestroyed once and
 * the thread ends.
 */
public class GLEventQueue extends Thread implements GLSurfaceHost {
    private static final String TAG = "GLEventQueue";
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private final SurfaceHolder holder;
    private final ArrayList<Runnable> events = new ArrayList<Runnable>();
    private SurfaceRendererListener renderer;
    private int glVersion = 2;
    private int renderMode = 1;
    private boolean hasSurface;
    /**
     * visible and renderRequested start true, so the first frame draws even in mode 0 before any
     * visibility callback arrives.
     */
    private boolean visible = true;
    private boolean sizeChanged;
    private boolean renderRequested = true;
    private boolean exit;
    private int width;
    private int height;

    private EGL10 egl;
    private EGLDisplay display;
    private EGLConfig config;
    private EGLContext context;
    private EGLSurface surface;
    private boolean eglFailed;

    public GLEventQueue(SurfaceHolder holder) {
        super(TAG);
        this.holder = holder;
    }

    public void setGlVersion(int version) {
        glVersion = version;
    }

    /** Hands the renderer to the thread and starts it. */
    public void setRenderer(SurfaceRendererListener renderer) {
        this.renderer = renderer;
        // Thread.start runs only once; a second setRenderer throws IllegalThreadStateException.
        start();
    }

    public synchronized void setRenderMode(int mode) {
        renderMode = mode;
        notifyAll();
    }

    @Override
    public synchronized void queueEvent(Runnable event) {
        events.add(event);
        notifyAll();
    }

    public synchronized void requestRender() {
        renderRequested = true;
        notifyAll();
    }

    public synchronized void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        hasSurface = true;
        // A new surface clears an earlier EGL failure so drawing is tried again.
        eglFailed = false;
        notifyAll();
    }

    public synchronized void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
        width = w;
        height = h;
        sizeChanged = true;
        // sizeChanged makes the next frame call onSurfaceChanged; renderRequested lets mode 0 draw
        // that frame at the new size.
        renderRequested = true;
        notifyAll();
    }

    public void onVisibilityChanged(final boolean isVisible) {
        synchronized (this) {
            // A repeated value returns here, so this method never sends the renderer two onResume
            // or two onPause calls in a row.
            if (visible == isVisible) {
                return;
            }
            visible = isVisible;
            renderRequested = true;
        }
        // Queued so onResume and onPause run on the GL thread, in the order the changes arrived.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (renderer == null) {
                    return;
                }
                if (isVisible) {
                    renderer.onResume();
                } else {
                    renderer.onPause();
                }
            }
        });
    }

    /** Returns once the thread has let go of the surface. */
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        synchronized (this) {
            hasSurface = false;
            exit = true;
            notifyAll();
        }
        // Joining from the render thread itself, for instance inside a queued event, would wait
        // forever, so only other threads wait.
        if (Thread.currentThread() != this) {
            try {
                join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Unlike onSurfaceDestroyed, it neither waits nor clears hasSurface; the thread still runs
     * pending events before ending.
     */
    public synchronized void release() {
        exit = true;
        notifyAll();
    }

    @Override
    public void run() {
        try {
            loop();
        } catch (InterruptedException e) {
            Log.i(TAG, "render thread interrupted");
        } finally {
            if (renderer != null) {
                renderer.onSurfaceDestroyed();
            }
            destroyEgl();
        }
    }

    private void loop() throws InterruptedException {
        while (true) {
            Runnable event = null;
            boolean draw = false;
            boolean changed = false;
            int w;
            int h;
            synchronized (this) {
                // Priority is queued events first, then exit, then drawing, otherwise wait.
                // Because events come before the exit check, a release with three events pending
                // still runs all three before the loop returns.
                while (true) {
                    if (!events.isEmpty()) {
                        event = events.remove(0);
                        break;
                    }
                    if (exit) {
                        return;
                    }
                    // width and height stay 0 until onSurfaceChanged, so nothing draws before a
                    // size is known; eglFailed blocks retries until the next onSurfaceCreated.
                    if (hasSurface && visible && !eglFailed && width > 0 && height > 0
                            && (renderMode == 1 || renderRequested)) {
                        draw = true;
                        // Taking and clearing sizeChanged under the lock reports each resize to
                        // one frame only.
                        changed = sizeChanged;
                        sizeChanged = false;
                        renderRequested = false;
                        break;
                    }
                    wait();
                }
                // Copied under the lock so drawFrame gets a matching width and height even if
                // onSurfaceChanged runs meanwhile.
                w = width;
                h = height;
            }
            if (event != null) {
                // Events run outside the lock, so other threads are not blocked while an event
                // runs and can keep queueing.
                event.run();
                continue;
            }
            if (draw && renderer != null) {
                drawFrame(changed, w, h);
            }
        }
    }

    private void drawFrame(boolean changed, int w, int h) {
        boolean created = false;
        if (surface == null) {
            if (!createEgl()) {
                // Set under the lock because loop reads eglFailed there; from then on only events
                // run on this surface.
                synchronized (this) {
                    eglFailed = true;
                }
                Log.e(TAG, "no EGL context on this surface: nothing is drawn");
                return;
            }
            created = true;
        }
        GL10 gl = (GL10) context.getGL();
        // A fresh context gets onSurfaceCreated, then onSurfaceChanged with the current size, then
        // onDrawFrame; later frames call onSurfaceChanged only after a resize.
        if (created) {
            renderer.onSurfaceCreated(gl, config);
        }
        if (created || changed) {
            renderer.onSurfaceChanged(gl, w, h);
        }
        renderer.onDrawFrame(gl);
        egl.eglSwapBuffers(display, surface);
    }

    private boolean createEgl() {
        try {
            egl = (EGL10) EGLContext.getEGL();
        } catch (LinkageError e) {
            // A host without the EGL library: events still run, nothing is drawn.
            return false;
        }
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (display == null || display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) {
            return false;
        }
        // Asks for 8-bit red, green and blue, a 16-bit depth buffer and an ES 2 renderable config.
        int[] attributes = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16, EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] == 0) {
            return false;
        }
        config = configs[0];
        context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, glVersion, EGL10.EGL_NONE});
        if (context == null || context == EGL10.EGL_NO_CONTEXT) {
            return false;
        }
        surface = egl.eglCreateWindowSurface(display, config, holder, null);
        if (surface == null || surface == EGL10.EGL_NO_SURFACE
                || !egl.eglMakeCurrent(display, surface, surface, context)) {
            // Reset so surface is non-null only after full success; the display and context made
            // so far are left for destroyEgl.
            surface = null;
            return false;
        }
        return true;
    }

    private void destroyEgl() {
        if (egl == null || display == null) {
            return;
        }
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        if (surface != null) {
            egl.eglDestroySurface(display, surface);
        }
        if (context != null && context != EGL10.EGL_NO_CONTEXT) {
            egl.eglDestroyContext(display, context);
        }
        egl.eglTerminate(display);
        surface = null;
    }
}
