/*
 * Extends the renderer with three settings read from the "preferences_user" shared preferences:
 * the power-saving time, audio on or off, and an optional floating-logo service. Each setting is
 * first stored in the static EngineSettings fields. When asked to save, it is also pushed, through
 * PowerSavingController and AudioController in wallpaper mode or straight into this renderer
 * otherwise. onSurfaceCreated only stores the values, while onResume stores and pushes them,
 * refreshes locale and channel, and starts the logo service that onPause stops.
 */
package com.xw.render;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melvinia.core.GLEventQueue;
import com.melvinia.core.GLSurfaceHost;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.settings.EngineSettings;
import com.melvinia.wallpaper.free.E3dWallpaperService;
import com.melvinia.wallpaper.free.WallpaperEngine;
import com.prisanex.setting.WallpaperConfig;
import com.xw.util.AppUtils;
import com.xw.util.AudioController;
import com.xw.util.PowerSavingController;
import com.xw.util.ResourceHelper;
import com.xw.datadroid.XWApplication;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class BaseWallpaperRenderer extends AnalyticsRenderer {

    /**
     * Stays null unless the constructor builds it; onPause and onResume then skip the logo service
     * entirely.
     */
    private Intent floatLogoIntent = null;

    public BaseWallpaperRenderer(Context context, boolean isLive, GLSurfaceHost host) {
        super(context, isLive, host);
        // The intent is built only for live instances with the logo feature on and a non-null
        // service class from the subclass.
        if (isLive) {
            if (WallpaperConfig.floatLogoEnabled) {
                Class<?> cls = getServiceClass();
                floatLogoIntent = cls == null ? null : new Intent(context, cls);
            }
        }
    }

    /**
     * Called from this constructor, before a subclass's own field initializers have run, so
     * implementations must not rely on those fields; returning null disables the logo service.
     */
    protected abstract Class<?> getServiceClass();

    protected void applyPowerSaving(boolean save) {

        ResourceHelper res = ResourceHelper.getInstance(mContext);
        String[] values = mContext.getResources().getStringArray(res.getArrayId("saveTime_list_int"));
        SharedPreferences pref = mContext.getSharedPreferences("preferences_user", 0);
        // The stored value is an index into the array of time strings, default 0.
        int value = pref.getInt("key_power_saving", 0);

        String time = "-1";

        // An index past the end falls back to "-1"; for example, three entries and a stored 5 give
        // "-1".
        if (value < values.length) {
            time = values[value];
        }

        // "-2" follows the system timeout
        if (time.equals("-2")) {
            // Reset first so "-1" is kept when no system timeout is reported; otherwise the
            // millisecond timeout becomes seconds, for example 30000 gives "30".
            time = "-1";

            int timeout = AppUtils.getPowerSavingTimeout(mContext);

            if (timeout != -1) {
                time = String.valueOf(timeout / 1000);
            }

            EngineSettings.powerSaving = time;

            // With save false only EngineSettings changes; with true the value is pushed through
            // PowerSavingController in wallpaper mode or given to this renderer with
            // setPowerSaving.
            if (save) {
                if (isWallpaper) {
                    PowerSavingController.apply(time);
                } else {
                    setPowerSaving(time);
                }
            }
        } else {
            EngineSettings.powerSaving = time;

            if (save) {
                if (isWallpaper) {
                    PowerSavingController.apply(time);
                } else {
                    setPowerSaving(time);
                }
            }
        }
    }

    protected void refreshEnvironment() {
        if (isWallpaper) {
            // Holds the engine list's lock while iterating so code changing the list under the
            // same lock cannot interleave; engines already gone from their weak references are
            // skipped.
            synchronized (E3dWallpaperService.engines) {
                for (WeakReference reference : (LinkedList<WeakReference>) E3dWallpaperService.engines) {
                    WallpaperEngine engine = (WallpaperEngine) reference.get();
                    if (engine != null) {
                        GLEventQueue queue = engine.getRenderThread();
                        if (queue != null) {
                            JellyFishRenderer render = engine.getRenderer();
                            // Only renderers with the same native class id as this one get a
                            // RendererTask, queued onto that engine's render thread rather than
                            // run here.
                            if (render != null && render.mNativeClassId == mNativeClassId) {
                                queue.queueEvent(new RendererTask(this, render));
                            }
                        }
                    }
                }
            }
        } else {
            // Outside wallpaper mode the default locale and the application's channel meta-data
            // are set directly on this renderer.
            setLocale(Locale.getDefault());
            setChannel(AppUtils.getMetaData(XWApplication.getInstance(), "UMENG_CHANNEL"));
        }
    }

    protected void applyAudioSetting(boolean save) {
        // Nothing happens, not even the EngineSettings update, while mSettingItem is null.
        if (mSettingItem != null) {
            if (WallpaperConfig.audioEnabled) {
                // A missing preference counts as audio on.
                boolean plugvalue = mContext.getSharedPreferences("preferences_user", 0).getBoolean("audio_check", true);
                EngineSettings.audioEnabled = plugvalue;
                if (save) {
                    if (isWallpaper) {
                        AudioController.apply(plugvalue);
                    } else {
                        // Outside wallpaper mode the choice is sent as a native parameter: unmute
                        // all audio when on, mute all when off.
                        if (plugvalue) {
                            setParameter(E3D_DISMUTEALLAUDIOS, "", mNativeClassId);
                        } else {
                            setParameter(E3D_MUTEALLAUDIOS, "", mNativeClassId);
                        }
                    }
                }
            } else {
                // With the audio feature off the setting is forced off and nothing is pushed.
                EngineSettings.audioEnabled = false;
            }
        }
    }

    @Override
    public void onCommand(int cmd, String arg) {
        super.onCommand(cmd, arg);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isWallpaper && WallpaperConfig.floatLogoEnabled) {
            if (floatLogoIntent != null) {
                mContext.stopService(floatLogoIntent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the superclass handler, power saving and audio are stored and pushed, then the
        // environment is refreshed, then the logo service starts if the "float_logo_check"
        // preference, default true, allows it.
        applyPowerSaving(true);
        applyAudioSetting(true);
        refreshEnvironment();
        if (isWallpaper && WallpaperConfig.floatLogoEnabled) {
            if (floatLogoIntent != null) {
                SharedPreferences pref = mContext.getSharedPreferences("preferences_user", 0);
                boolean plugvalue = pref.getBoolean("float_logo_check", true);
                if (plugvalue) {
                    mContext.startService(floatLogoIntent);
                }
            }
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        // Stored before the superclass handler runs, so EngineSettings.audioEnabled already holds
        // the preference while it does.
        if (WallpaperConfig.audioEnabled) {
            EngineSettings.audioEnabled = mContext.getSharedPreferences("preferences_user", 0).getBoolean("audio_check", true);
        } else {
            EngineSettings.audioEnabled = false;
        }
        super.onSurfaceCreated(gl10, eGLConfig);
        // With save false the values go only into EngineSettings; pushing them waits for onResume.
        applyPowerSaving(false);
        applyAudioSetting(false);
    }
}
