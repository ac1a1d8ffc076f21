/*
 * Connects a GL surface's lifecycle callbacks to a native rendering engine identified by an
 * integer id, and feeds that engine values from Android state. onSurfaceCreated creates the engine
 * once, stores its id in mNativeClassId, pushes the cache directory, asset name, audio and power
 * settings, creates the scene and registers a screen-state receiver. onSurfaceDestroyed destroys
 * the engine, resets the id to 0 and unregisters that receiver. The Java wrapper methods pass
 * mNativeClassId to native code, and 0 marks "no engine", which onDrawFrame, onSurfaceChanged,
 * onPause and onResume check first. onCommand turns engine command ids into battery polling,
 * microphone blowing, URL opening, click stats uploads and screen-status notifications, while
 * battery level and screen status reach the engine as tasks queued on the surface host.
 */
package com.melvinia.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import com.melvinia.settings.AppConfig;
import com.melvinia.settings.AppInfo;
import com.melvinia.settings.BlowRecordThread;
import com.melvinia.settings.EngineSettingItem;
import com.melvinia.settings.EngineSettings;
import com.melvinia.settings.Logger2;

import java.io.File;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class JellyFishRenderer  implements SurfaceRendererListener
{
	
    /**
     * Position of the last separator in the scene path, set in onSurfaceCreated; -1 when the path
     * has no separator.
     */
    public int index;
    /**
     * Scene path copied from mSettingItem in onSurfaceCreated.
     */
    public String name;
    static final String TAG = JellyFishRenderer.class.getSimpleName();
	/**
	 * Keys for setParameter.
	 */
	public static final int E3D_PACKAGENAME 		= 100;
    public static final int E3D_LOCALE      		= 150;
	public static final int E3D_CHANNEL      		= 250;
	public static final int E3D_VERSION     		= 200;
    public static final int E3D_POWERSAVING 		= 300;
    /**
     * Also the onCommand id that switches battery polling on or off.
     */
    public static final int E3D_BATTERYLEVEL 		= 350;
    /**
     * Also the onCommand id that starts or stops microphone blowing.
     */
    public static final int E3D_BLOWINGSENSOR 		= 375;
    public static final int E3D_SETASSETPACKAGENAME = 400;
    public static final int E3D_MUTEALLAUDIOS      	= 450;
    public static final int E3D_DISMUTEALLAUDIOS    = 500;
    public static final int E3D_SETAPPCACHEDIR    	= 550;
    /**
     * Used here as an onCommand id whose parameter is opened as a URL.
     */
    public static final int E3D_OPEN_URL       	    = 600;
    /**
     * As an onCommand id it queues the "screen_unlock" status, whatever the parameter.
     */
    public static final int E3D_SCREEN_LOCK         = 575;
    /**
     * Key under which ScreenStatusTask sends "off", "on" or "screen_unlock".
     */
    public static final int E3D_SCREEN_STATUS       = 625;
    public static final int E3D_RECORD_CLICK_ACTION = 650;
    
    private IntentFilter battery_filter;
    private IntentFilter screen_filter;
    private ScreenBroadcastReceiver mScreenBroadcastReceiver;
    /**
     * Message codes for batteryHandler; BATTERY_CLOSE equals the -1 command value that turns
     * polling off.
     */
    private static final int BATTERY_UPDATE = 0;
    private static final int BATTERY_CLOSE = -1;
    /**
     * Message codes for the blowing handler; MSG_HIT is also handed to each new record thread.
     */
    private static final int MSG_START = 1;
    private static final int MSG_HIT = 2;
    private static final int MSG_STOP = 3;
    /**
     * Set by the blowing command; onPause and onResume touch the record thread only while this is
     * true.
     */
    boolean isOpenBlow = false; //是否开启吹一吹
    BlowRecordThread recordThread;
    BlowHandler handler;
    /**
     * Last parsed battery command value; reset to -1 when polling is turned off or the value
     * cannot be parsed.
     */
    int batteryFlag = -1; //-1电量不开启
    /**
     * True after a battery command other than -1; onPause and onResume start or clear polling only
     * while it is set.
     */
    private boolean isOpenBattery = false;//是否激活电量开启
    BatteryHandler batteryHandler;
    /**
     * Native engine id; 0 means no engine exists, and onSurfaceDestroyed puts it back to 0.
     */
    public int mNativeClassId = 0;
    /**
     * When false, onDrawFrame only clears the frame instead of rendering.
     */
    private boolean isLicensed = true;
    public boolean isWallpaper = false;

    /**
     * 记录app包名，用于事件上报
     */
    private String currentPackageName;

    static {
        /** Load the native library */
        if (!NativeLibLoader.load("melvinia_core")) {
            // A failed load is only logged; class initialisation still completes.
            Log.e(AppConfig.TAG , "JellyFishRenderer library could not be loaded !!!");
        }
    }

    public Context mContext = null;
    /**
     * Must be set before onSurfaceCreated for the scene to be configured and created there.
     */
    public EngineSettingItem mSettingItem = null;
    /**
     * Last surface size, stored even while no engine exists.
     */
    public int mWidth = 0;
    public int mHeight = 0;

    protected GLSurfaceHost mGLSurfaceInterface;
    /**
     * Create the engine 
     */
    public native int surfaceCreated();

    /**
     * Call back when the surface is resized.
     */
    public native void surfaceChanged(int w, int h, int nid);

    /**
     * do one frame rendering.
     */
    public native void renderOneFrame(int nid);

    /** Call back when an touch event is generated */
    public native void surfaceTouchEvent(int touch_action,
        int pointer_count,
        float x,
        float y, int nid);

    /**
     * Both handlers are created here so onCommand can post to them at once; the battery filter is
     * kept for setBatteryLevel's query.
     */
    public JellyFishRenderer(Context c, boolean isWallpaperF , GLSurfaceHost GLSurfaceInterface)
    {
        this.mContext = c;
        this.isWallpaper = isWallpaperF;
        this.mGLSurfaceInterface = GLSurfaceInterface;
        if (null == handler) {
            handler = new BlowHandler(this);
        }
        if (null == batteryHandler) {
            batteryHandler = new BatteryHandler(this);
        }
        battery_filter = new IntentFilter();
        battery_filter.addAction(Intent.ACTION_BATTERY_CHANGED);

    }

  public void handLock() {
  }

    //屏幕锁屏的回调通知
    final void notifyScreenStatu(final String status) {
        // Without a host the status is dropped; otherwise the engine receives it when the queued
        // ScreenStatusTask runs.
        if (null != mGLSurfaceInterface) {
            mGLSurfaceInterface.queueEvent(new ScreenStatusTask(this, status));
        }
    }

    final void setBatteryLevel() {
        try {
            // Registering a null receiver returns the current sticky battery intent without
            // subscribing; a null result throws inside the try and is only logged.
            Intent batteryIntent = mContext.registerReceiver(null, battery_filter);
            // The raw extra is sent as text, e.g. level 57 becomes "57"; a missing extra gives
            // "0".
            int batteryLevel = batteryIntent.getIntExtra("level", 0);//获取当前电量
            final String level = String.valueOf(batteryLevel);
            if (null != mGLSurfaceInterface) {
                mGLSurfaceInterface.queueEvent(new BatteryLevelTask(this, level));
            }

        } catch (Exception e) {
            Logger2.log(AppInfo.TAG , TAG + "->setBatteryLevel error!");
            e.printStackTrace();
        }
    }


    public native void onStop(int nid, boolean auto_close);

    @Override
    public void onDrawFrame(GL10 gl)
    {
        // Renders through the engine only with a live engine and a license; otherwise, e.g. before
        // creation or after onSurfaceDestroyed, the frame is filled with a fixed blue-grey.
        if (mNativeClassId != 0 && isLicensed) {
            renderOneFrame(mNativeClassId);
        } else {
            GLES20.glClearColor(0.2f, 0.3f, 0.4f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        if (AppConfig.DEBUG) {
            Log.d("JellyFishRenderer", "onSurfaceChanged nid=" + mNativeClassId);
            Log.d("E3dWallpaperService", "JellyFishRenderer: onSurfaceChanged nid=" + mNativeClassId);
        }
        // The size is kept first so it is known even when no engine exists to resize.
        mWidth = width;
        mHeight = height;
        
        if (mNativeClassId != 0) {
            surfaceChanged(width, height, mNativeClassId);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        if (AppConfig.DEBUG) {
            Log.d("JellyFishRenderer", "---------------------------------------------------------");
            Log.d("JellyFishRenderer", "onSurfaceCreated before nid=" + mNativeClassId);
            Log.d("E3dWallpaperService", "JellyFishRenderer: ---------------------------------------------------------");
            Log.d("E3dWallpaperService", "JellyFishRenderer: onSurfaceCreated before nid=" + mNativeClassId);
        }
        // The engine is created only once; a later call with a live id skips straight to receiver
        // registration below.
        if (mNativeClassId == 0) {
            mNativeClassId = surfaceCreated();
            // Sent right after creation, so the engine gets the default locale under its new id.
            setLocale(Locale.getDefault());

            // Without a setting item the engine exists but no scene is configured or created.
            if (null != mSettingItem) {
                name = mSettingItem.path;
                // An empty path returns here, which skips scene creation and the screen receiver
                // registration at the end.
                if(TextUtils.isEmpty(name))return;
                index = name.lastIndexOf(File.separator);
                String storagePath = mContext.getFilesDir().getAbsolutePath();
                // Ensures a trailing separator, so the cache dir becomes ".../files/music" rather
                // than ".../filesmusic".
                if(!storagePath.endsWith(File.separator)) storagePath=storagePath+File.separator;

                //audio cache
                String audioCacheDir = new String(storagePath + "music");
                // arcName is the last path element and currentPackageName drops its last
                // extension: "/x/files/ocean.pkg" gives "ocean.pkg" and "ocean", "a.b.pkg" gives
                // "a.b", and a path without separator keeps the whole string because index is -1.
                String arcName = mSettingItem.path.substring(index + 1, name.length());
                if (arcName.contains(".")) {
                    currentPackageName = arcName.substring(0, arcName.lastIndexOf("."));
                } else {
                    currentPackageName = arcName;
                }
                File audioDirFile = new File(audioCacheDir);
                // The directory is created before its path is handed to the engine.
                if (null != audioDirFile && !audioDirFile.exists()) {
                    audioDirFile.mkdirs();
                }
                // Cache dir, asset name and muting are all set before createScene, so the scene is
                // built with them.
                setParameter(E3D_SETAPPCACHEDIR, audioCacheDir, mNativeClassId);
                setParameter(E3D_SETASSETPACKAGENAME, arcName, mNativeClassId);

                if (!EngineSettings.audioEnabled) {
                    setParameter(E3D_MUTEALLAUDIOS, "", mNativeClassId);

                    if (AppConfig.DEBUG) {
                        Log.e(AppConfig.LOG_TAG, "JellyFishRenderer onSurfaceCreated 关闭声音2.0");
                    }
                }

                handLock();
                createScene(mSettingItem.sceneName, mSettingItem.path, mSettingItem.config, mNativeClassId);
                // Power saving is applied only once the scene exists.
                setPowerSaving(EngineSettings.powerSaving); 
            }
        }
        if (AppConfig.DEBUG) {
            Log.d("JellyFishRenderer", "onSurfaceCreated after nid=" + mNativeClassId);
            Log.d("E3dWallpaperService", "JellyFishRenderer: onSurfaceCreated after nid=" + mNativeClassId);
        }
        // A new receiver is registered on every onSurfaceCreated, even when the engine already
        // existed; one still registered from an earlier call is unregistered first. It is paired
        // with unregisterReceiver in onSurfaceDestroyed.
        if (mScreenBroadcastReceiver != null) mContext.unregisterReceiver(mScreenBroadcastReceiver);
        mScreenBroadcastReceiver = new ScreenBroadcastReceiver(this);
        screen_filter = new IntentFilter();
        screen_filter.addAction(Intent.ACTION_SCREEN_ON);
        screen_filter.addAction(Intent.ACTION_SCREEN_OFF);
        screen_filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on, off and user-present broadcasts reach notifyScreenStatu through this
        // receiver.
        mContext.registerReceiver(mScreenBroadcastReceiver, screen_filter);
    }

    @Override
    public void onSurfaceDestroyed() {
        if (AppConfig.DEBUG) {
            Log.d("JellyFishRenderer", "JellyFishRenderer::onSurfaceDestroyed: begin...");
            Log.d("E3dWallpaperService", "JellyFishRenderer::onSurfaceDestroyed: begin...");
        }
        // destroyEngine is called only for a live engine, so a second destroy does nothing native.
        if (mNativeClassId != 0) {
            Log.d("E3dWallpaperService", "JellyFishRenderer::onSurfaceDestroyed: begin...destroyEngine");
            destroyEngine(mNativeClassId);
            if (AppConfig.DEBUG) {
                Log.d("JellyFishRenderer", "JellyFishRenderer::onSurfaceDestroyed: mNativeClassId=" + mNativeClassId + " destroyed");
                Log.d("E3dWallpaperService", "JellyFishRenderer::onSurfaceDestroyed: mNativeClassId=" + mNativeClassId + " destroyed");
            }
        } else if (AppConfig.DEBUG) {
            Log.d("JellyFishRenderer", "JellyFishRenderer::onSurfaceDestroyed: mNativeClassId=" + mNativeClassId);
            Log.d("E3dWallpaperService", "JellyFishRenderer::onSurfaceDestroyed: mNativeClassId=" + mNativeClassId);
        }
        // After the reset, onDrawFrame clears instead of rendering and the setters pass 0.
        mNativeClassId = 0;
        
        if (AppConfig.DEBUG) {
            Log.d("JellyFishRenderer", "JellyFishRenderer::onSurfaceDestroyed: finish");
            Log.d("E3dWallpaperService", "JellyFishRenderer::onSurfaceDestroyed: finish");
        }
        // Nulling the field keeps a later destroy or onSurfaceCreated from unregistering the same
        // receiver twice.
        if(mScreenBroadcastReceiver!=null) {
            mContext.unregisterReceiver(mScreenBroadcastReceiver);
            mScreenBroadcastReceiver = null;
        }
    }

    @Override
    public void onPause() {
        if (AppConfig.DEBUG) {
            Log.d("JellyFishRenderer", "JellyFishRenderer::onPause: begin...nid=" + mNativeClassId);
            Log.d("E3dWallpaperService", "JellyFishRenderer::onPause: begin...nid=" + mNativeClassId);
        }
        // The native pause runs only with a live engine; the blowing and battery cleanup below
        // runs regardless.
        if (mNativeClassId != 0) {
            onPause(mNativeClassId);
        }
        if (AppConfig.DEBUG) {
            Log.d("JellyFishRenderer", "JellyFishRenderer::onPause: finish...nid=" + mNativeClassId);
            Log.d("E3dWallpaperService", "JellyFishRenderer::onPause: finish...nid=" + mNativeClassId);
        }
        // The recorder thread is stopped and dropped only while blowing is on and the thread
        // has not been stopped. onResume then builds a fresh one.
        if (isOpenBlow && null != recordThread && !recordThread.isStopped()) {
            recordThread.stopRecording();
            recordThread.interrupt();
            recordThread = null;
            Logger2.log(AppInfo.TAG , TAG + "->onPause-》关闭吹一吹");
        }
        if (isOpenBattery && null != batteryHandler) {
            // Clears any pending battery polling.
            batteryHandler.removeMessages(BATTERY_UPDATE);
            batteryHandler.removeMessages(BATTERY_CLOSE);
            Logger2.log(AppInfo.TAG , TAG + "->onPause-》关闭电量查询");
        }
    }

    @Override
    public void onResume() {
        if (AppConfig.DEBUG) {
            Log.d("JellyFishRenderer", "JellyFishRenderer::onResume: nid=" + mNativeClassId);
            Log.d("E3dWallpaperService", "JellyFishRenderer::onResume: nid=" + mNativeClassId);
        }
        if (mNativeClassId != 0) {
            // The native resume runs only with a live engine; blowing and battery polling below
            // are restored independently.
            onResume(mNativeClassId);
        }
        // There are three cases. A stopped, not-started thread is started, a recording thread is
        // left alone, and no thread at all gets a new one.
        if (isOpenBlow) {
            Logger2.log(AppInfo.TAG , TAG + "->onResume-》准备开启吹一吹");
            if (null != recordThread) {
                if (recordThread.isStopped()) {
                    if (!recordThread.isAlive()) {
                        recordThread.start();
                        Logger2.log(AppInfo.TAG , TAG + "->onResume-》开启吹一吹");
                    }
                } else {
                    Logger2.log(AppInfo.TAG , TAG + "->onResume-》已开启吹一吹");
                }
            } else {
                if (null == handler) {
                    handler = new BlowHandler(this);
                }
                // The new thread gets the blowing handler and MSG_HIT as its message code.
                recordThread = new BlowRecordThread(handler , MSG_HIT);
                recordThread.start();
                Logger2.log(AppInfo.TAG , TAG + "->onResume-》重新开启吹一吹");
            }

        } else {
            Logger2.log(AppInfo.TAG , TAG + "->onResume-》没有开启吹一吹");
        }
        if (isOpenBattery) {
            if (null == batteryHandler) batteryHandler = new BatteryHandler(this);
            // Polling restarts with an immediate BATTERY_UPDATE, because onPause removed any
            // pending ones.
            batteryHandler.sendMessage(batteryHandler.obtainMessage(BATTERY_UPDATE));
            Logger2.logDebug(AppInfo.TAG, TAG + "->onResume-》开启电量查询");
        }

    }

    /**
     * Each setter below sends one key to the engine under the current id; called before
     * onSurfaceCreated, that id is 0.
     */
    public void setPowerSaving(String value) {
        setParameter(E3D_POWERSAVING, value, mNativeClassId);
    }

    public void setBatteryLevel(String level) {
        setParameter(E3D_BATTERYLEVEL, level, mNativeClassId);
    }

    public void setBlowingLevel(String level) { // 麦克风
        setParameter(E3D_BLOWINGSENSOR, level, mNativeClassId);
    }

    public void setLocale(final Locale locale) {
        // The locale is sent in toString form, e.g. "en_US".
        setParameter(E3D_LOCALE, locale.toString(), mNativeClassId);
    }

    public void setChannel(final String channel) {
        setParameter(E3D_CHANNEL, channel, mNativeClassId);
    }

    public void setVersion(final String ver) {
        setParameter(E3D_VERSION, ver, mNativeClassId);
    }

    public void setPackageName(final String name) {
        setParameter(E3D_PACKAGENAME, name, mNativeClassId);
    }

    public void setLicensed(boolean licensed) {
        // Read by onDrawFrame on every frame, so a change takes effect on the next draw.
        isLicensed = licensed;
    }

    /**
     * Creates the scene under the given id, then derives currentPackageName from the path as
     * onSurfaceCreated does; an empty path keeps the previous name.
     */
    public void onCreateScene(String sceneName, String unzippedPath, String manifest, int nid) {
        createScene(sceneName, unzippedPath, manifest, nid);
        if (!TextUtils.isEmpty(unzippedPath)) {
            Logger2.logDebug("dev", TAG + "->arcName:" + unzippedPath);
            int lastIndexOf = unzippedPath.lastIndexOf(File.separator);
            // keep only the file name after the last separator
            String arcName = unzippedPath.substring(lastIndexOf + 1, unzippedPath.length());
            if (arcName.contains(".")) {
                currentPackageName = arcName.substring(0, arcName.lastIndexOf("."));
            } else {
                currentPackageName = arcName;
            }
        }
    }

    /**
     * Create the scene.
     */
    public native void createScene(String sceneName, String pathToScene, String manifest, int nid);

    public String getEngineVersion() {
        // Queries the engine under the current id.
        return getEngineVersion(mNativeClassId);
    }

    public native String getEngineVersion(int nid);

    /**
    * release the engine
    */
    public native void destroyEngine(int nid);

    public native void setParameter(int key, String value, int nid);

    public native void onOffsetsChanged(float xOffset, float yOffset,
        float xOffsetStep, float yOffsetStep,
        int xPixelOffset, int yPixelOffset, int nid);

    public native void setScreenLockScene(boolean create, String sceneName, String unzippedPath, String manifest, int nid);

    public native void onTouchEvent(int nid, float x, float y, int action);

    public void onTouchEvent(int touch_action, int pointerID, float x, float y){
        // Forwards to the native touch call with the current engine id.
        surfaceTouchEvent(touch_action, pointerID, x, y, mNativeClassId);
    }

    public byte[] encrypt(byte[] string, String key){
        // Binds the current engine id; decrypt below does the same.
        return encrypt(string,key,mNativeClassId);
    }

    public native byte[] encrypt(byte[] string, String key, int nid);

    public byte[] decrypt(byte[] string, String key){
        return decrypt(string,key,mNativeClassId);
    }

    public native byte[] decrypt(byte[] string, String key, int nid);

    public void onCommand(int commandID, String parameter) {
        if (AppConfig.DEBUG) {
            Log.e(AppConfig.LOG_TAG, "JellyFishRenderer::onCommand " + commandID + ", " + parameter);
        }

        // Commands need a context, except E3D_SCREEN_LOCK, which is handled without one.
        if (E3D_BATTERYLEVEL == commandID && mContext != null) { //电量
            try {
                // "30" sets the flag to 30 and requests an update, "-1" turns polling off, and
                // "abc" or null throws NumberFormatException and is handled as off.
                batteryFlag = Integer.parseInt(parameter); //-1代表关闭
                if (BATTERY_CLOSE == batteryFlag) {
                    batteryFlag = -1;
                    isOpenBattery = false;
                    batteryHandler.sendMessage(batteryHandler.obtainMessage(BATTERY_CLOSE));
                } else {
                    isOpenBattery = true;
                    batteryHandler.sendMessage(batteryHandler.obtainMessage(BATTERY_UPDATE));
                }
                Logger2.log(AppInfo.TAG , TAG + "->batteryFlag：" + batteryFlag);
            } catch (Exception e) {
                batteryFlag = -1;
                isOpenBattery = false;
                batteryHandler.sendMessage(batteryHandler.obtainMessage(BATTERY_CLOSE));
                Logger2.log(AppInfo.TAG , TAG + "->电量参数转换error!");
                e.printStackTrace();
            }
        } else if (E3D_BLOWINGSENSOR == commandID && mContext != null) { //麦克风
            // Only the exact string "-1" stops blowing; any other value, null included, starts it.
            if ("-1".equals(parameter)) {
                handler.sendEmptyMessage(MSG_STOP);
                isOpenBlow = false;
            } else {
                handler.sendEmptyMessage(MSG_START);
                isOpenBlow = true;
            }
        } else if (E3D_OPEN_URL == commandID && mContext != null) { 
            if (!TextUtils.isEmpty(parameter)) {
                    // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the view; the
                    // intent is started only when AppInfo.canResolve accepts it.
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(parameter));
                    viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (AppInfo.canResolve(mContext , viewIntent)) {
                        mContext.startActivity(viewIntent);
                    }
            }
        } else if (E3D_RECORD_CLICK_ACTION == commandID && mContext != null) {
            if (!TextUtils.isEmpty(parameter)) {
                // A new thread is started per click; currentPackageName is still null if no scene
                // path has been processed yet.
                Thread thread = new Thread(new StatsUploader(this, parameter, currentPackageName));
                thread.start();
            }
        }else if(commandID==E3D_SCREEN_LOCK){
               // The screen-lock command always reports "screen_unlock" to the engine.
               notifyScreenStatu("screen_unlock");
        }
    }

    private native void onPause(int nid);

    private native void onResume(int nid);

}
