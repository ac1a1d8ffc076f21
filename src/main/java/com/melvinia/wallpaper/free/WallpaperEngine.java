/*
 * Base engine that drives one wallpaper surface through a GLEventQueue render thread and a
 * JellyFishRenderer. onSurfaceCreated builds both, loads settings into the renderer and hands the
 * surface over; surface change, destroy and visibility callbacks are then forwarded to the queue
 * under a private lock. Touch and offset callbacks are turned into small Runnable tasks queued on
 * the render thread, so the renderer is only called from that thread. onDestroy removes the engine
 * from the service's shared engine list and releases the render thread.
 */
package com.melvinia.wallpaper.free;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.melvinia.core.GLEventQueue;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.settings.AppConfig;
import com.melvinia.settings.SettingsStore;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public abstract class WallpaperEngine extends WallpaperService.Engine {
    /**
     * Guards creation of renderThread and renderer and the surface and visibility callbacks that
     * read them.
     */
    private Object lock = new Object();

    protected WallpaperService service ;
    protected int engineId = 0 ;
    float lastX, lastY;
    byte state = 0;

    long creationTime = 0;
    long lastChangeTime = 0;
    boolean paused = false;

    /**
     * Stays null until the first onSurfaceCreated; callers must check it.
     */
    protected GLEventQueue renderThread = null ;
    /**
     * Assigned only after renderThread in onSurfaceCreated, so a non-null renderer implies a
     * non-null renderThread.
     */
    protected JellyFishRenderer renderer = null ;

    /**
     * @return the renderThread
     */
    public GLEventQueue getRenderThread() {
        return renderThread;
    }

    /**
     * @return the renderer
     */
    public JellyFishRenderer getRenderer() {
        return renderer;
    }

    protected abstract JellyFishRenderer createRenderer() ;

    /**
     * Requires a non-null renderer; it is called only after createRenderer returned one. A cached
     * settings item is preferred, and a new one is created under the same key when the cache
     * returns null.
     */
    protected void initSettings() {
    			
	    	// load wallpaper settings from cache or create a new settings item.
	        renderer.mSettingItem = SettingsStore.loadCachedSettings(service.getApplicationContext(), SettingsStore.SETTINGS_KEY);
	        if (renderer.mSettingItem == null) {
	            if (AppConfig.DEBUG)
	            {
	                Log.i(AppConfig.TAG, "E3dEngine onSurfaceCreated cache is null");
	            }
	            renderer.mSettingItem = SettingsStore.createSettings(service.getApplicationContext(), SettingsStore.SETTINGS_KEY);
	        } else {
	            if (AppConfig.DEBUG)
	            {
	                Log.i(AppConfig.TAG, "E3dEngine onSurfaceCreated cache has something");
	            }
	        }	        
	        	        	        
    }


    public WallpaperEngine(WallpaperService service){
        // Engine is an inner class of WallpaperService, so the super constructor must be bound to
        // the given service instance.
        service.super();
        this.service = service ;
    }

    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        // Without this the framework would not deliver touches to onTouchEvent.
        setTouchEventsEnabled(true);

        if (AppConfig.DEBUG)
        {
            Log.d("E3dEngine", "E3dEngine " + engineId + " onCreate()" + engineId);
            Log.d("E3dEngine", "E3dEngine " + engineId + " " + surfaceHolder.toString());

            Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onCreate() " + engineId);
            Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " " + surfaceHolder.toString());
        }

    }

    public void onDestroy() {
        super.onDestroy();

        // Locks the shared list because the service and other engines iterate it concurrently.
        synchronized(E3dWallpaperService.engines) {
            if (AppConfig.DEBUG)
            {
                Log.d("E3dEngine", "E3dEngine:onDestroy: remove E3dEngine " + engineId) ;
                Log.d("E3dWallpaperService", "E3dEngine:onDestroy: remove E3dEngine " + engineId) ;
            }

            // remove engine from global list.
            Iterator iter = E3dWallpaperService.engines.iterator() ;
            while(iter.hasNext()) {
                WallpaperEngine engine = (WallpaperEngine) ((WeakReference) iter.next()).get() ;

                // Matches by identity and stops at the first match; collected entries return null
                // and never match.
                if (engine == this) {
                    iter.remove() ;
                    break ;
                }
            }
        }
        // Null when no surface was ever created.
        if (renderThread != null) {
            renderThread.release() ;
        }
        

        if (AppConfig.DEBUG)
        {		
            Log.d("E3dEngine", "E3dEngine " + engineId + " onDestroy() " + engineId);

            Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onDestroy() " + engineId);
        }
    }

    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset){
        if (AppConfig.DEBUG)
        {
            Log.d("offset", "E3dEngine " + engineId + " onOffsetsChanged() " + xOffset + ", " + yOffset + ", " + xOffsetStep + ", " + yOffsetStep + ", " + xPixelOffset + ", " + yPixelOffset);
        }

        // The renderer check also covers renderThread, which is assigned before the renderer.
        if (null != renderer)
        {
            renderThread.queueEvent(new OffsetsChangedTask( this,xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset));
        }

    }

    public void requestRender() {
        // Before the first surface there is nothing to draw, so the request is dropped.
        if (renderThread == null)
            return ;
        renderThread.requestRender();
    }

    public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (AppConfig.DEBUG)
        {
            Log.d("E3dEngine", "E3dEngine " + engineId + " onSurfaceChanged() " + engineId);
            Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onSurfaceChanged() " + engineId);
        }

        synchronized(lock){
            // Callbacks arriving before onSurfaceCreated are ignored.
            if (renderThread != null) {
                renderThread.onSurfaceChanged(surfaceHolder, format, width, height) ;
            } 
        }
    }

    public void onSurfaceCreated(final SurfaceHolder surfaceHolder) {
        if (AppConfig.DEBUG)
        {	
            Log.d("E3dEngine", "E3dEngine " + engineId + " onSurfaceCreated()" + engineId);
            Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onSurfaceCreated() " + engineId);
        }


        synchronized(lock){
            // A fresh render thread and renderer are built for every created surface.
            renderThread = new GLEventQueue(surfaceHolder) ;

            if (renderThread != null) {
                renderThread.setGlVersion(2) ;
            }


            renderer = createRenderer() ;
            if (renderer != null) {
                
                // Settings are loaded before setRenderer and onSurfaceCreated hand the renderer to
                // the thread, so mSettingItem is in place before any frame is drawn.
                initSettings();

            }

            if (renderThread != null) {
                renderThread.setRenderer(renderer) ;
                // Continuous mode redraws every frame instead of waiting for requestRender.
                renderThread.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY) ;
                renderThread.onSurfaceCreated(surfaceHolder);
            }

        }
    }

    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (AppConfig.DEBUG)
        {
            Log.d("E3dEngine", "E3dEngine " + engineId + " onSurfaceDestroyed()" + engineId);
            Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onSurfaceDestroyed() " + engineId);
        }

        synchronized(lock) {
            if (renderThread != null) {
                renderThread.onSurfaceDestroyed(surfaceHolder) ;
            } 
        }

    }

    public void onTouchEvent(MotionEvent motionEvent) {

        // action code in the low byte, pointer index in the second byte
        int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        // For example, getAction() 0x0105 gives action 5, ACTION_POINTER_DOWN, and pointer index
        // (0x0105 & 0xff00) >> 8 = 1.
        int pointerIndex = (motionEvent.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Ids stay stable for a finger across events while its index can change, so tasks carry
        // the id.
        int pointerId = motionEvent.getPointerId(pointerIndex);

        switch(action){

            // Both report only the pointer that changed.
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                
                final float x = motionEvent.getX(pointerIndex);
                final float y = motionEvent.getY(pointerIndex);
                //send the action of touch down.
                if(null != renderer)
                {
                    renderThread.queueEvent(new TouchDownTask(this,action,pointerId,x,y));
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            // All four actions become TouchUpTask with their own action code; an up or cancel for
            // the first pointer uses index 0.
            case MotionEvent.ACTION_POINTER_UP:
                final float _x = motionEvent.getX(pointerIndex);
                final float _y = motionEvent.getY(pointerIndex);
                //send the action of touch up.
                if(null != renderer)
                {
                    renderThread.queueEvent(new TouchUpTask(this,action,pointerId,_x,_y));
                }

                break;

            case MotionEvent.ACTION_MOVE:
                
                // A move event reports every active pointer at once, so one task is queued per
                // pointer, each with its current position; batched historical samples are not
                // read.
                int number = motionEvent.getPointerCount();
                for(int index = 0; index < number ; index ++){
                    final int dataID = motionEvent.getPointerId(index);
                    final float dataX = motionEvent.getX(index);
                    final float dataY = motionEvent.getY(index);	                                    	                    
                  //send the action of touch move.
                    if(null != renderer)
                    {
                        renderThread.queueEvent(new TouchMoveTask(this,action,dataID,dataX,dataY));
                    }
                
                }
                
     

                break;
        }

        // The framework handler still runs after the task is queued.
        super.onTouchEvent(motionEvent);
  
    }

    public void onVisibilityChanged(boolean visible) {
        if (AppConfig.DEBUG)
        {
            Log.d("E3dEngine", "E3dEngine " + engineId + " onVisibilityChanged() visible " + visible + " id " + engineId);
            Log.d("E3dWallpaperService", "E3dEngine: E3dEngine " + engineId + " onVisibilityChanged() visible " + visible + " id " + engineId);
        }

        super.onVisibilityChanged(visible);

        synchronized(lock) {
            if (renderThread != null) {
                // Visibility changes before the first surface are dropped.
                renderThread.onVisibilityChanged(visible) ;
            }
        }

    }

}
