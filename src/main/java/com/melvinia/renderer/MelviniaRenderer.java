package com.melvinia.renderer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.melvinia.core.GLSurfaceHost;
import com.xw.render.BaseWallpaperRenderer;
import com.xw.wallpaper.free.ElephantService;

/**
 * The renderer of this wallpaper's scene, in the wallpaper and in the app's previews.
 */
public class MelviniaRenderer extends BaseWallpaperRenderer {

    public MelviniaRenderer(Context context, boolean isLive, GLSurfaceHost host) {
        super(context, isLive, host);
    }

    /**
     * The app's floating-logo service: the first service its manifest declares that extends
     * ElephantService, or null when there is none.
     */
    @Override
    protected Class<?> getServiceClass() {
        try {
            ServiceInfo[] services = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_SERVICES).services;
            for (int i = 0; services != null && i < services.length; i++) {
                Class<?> cls = Class.forName(services[i].name, false, mContext.getClassLoader());
                if (ElephantService.class.isAssignableFrom(cls)) {
                    return cls;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Log.w("MelviniaRenderer", "no floating-logo service", e);
        }
        return null;
    }
}
