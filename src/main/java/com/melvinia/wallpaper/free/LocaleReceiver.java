/*
 * Listens for the system locale change broadcast and forwards the current default locale to the
 * owning service, which passes it on to every live engine's render thread.
 */
package com.melvinia.wallpaper.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.melvinia.settings.AppConfig;

import java.util.Locale;

class LocaleReceiver extends BroadcastReceiver
{
    /**
     * The service whose notifyLocaleChanged receives each change; fixed at construction.
     */
    final E3dWallpaperService service ;
    LocaleReceiver(E3dWallpaperService service)
    {
        this.service = service ;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (AppConfig.DEBUG)
        {
            Log.d("E3dWallpaperService", "mLocaleReceiver onReceive intent.getAction(): " + intent.getAction() ) ;
        }

        // make sure that it's ACTION_LOCALE_CHANGED
        if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED))
        {
            // broadcast the Locale change to other E3dEngines
            service.notifyLocaleChanged(Locale.getDefault()) ;

            if (AppConfig.DEBUG)
            {
                Log.d("E3dWallpaperService", "mLocaleReceiver onReceive locale: " + Locale.getDefault().toString() ) ;
            }
        }

    }
}
