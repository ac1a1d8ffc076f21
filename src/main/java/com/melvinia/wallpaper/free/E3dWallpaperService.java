/*
 * Hosts the live wallpaper service and keeps a shared, synchronized list of weak references to
 * every engine it creates. onCreateEngine appends each new engine, each engine removes itself when
 * destroyed, and onDestroy empties the list. A locale change broadcast reaches
 * notifyLocaleChanged, which queues one LocaleChangedTask per live engine on that engine's render
 * thread so the renderer is updated there. Subclasses supply the engine and the setup and teardown
 * hooks.
 */
package com.melvinia.wallpaper.free;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import com.melvinia.core.GLEventQueue;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.settings.AppConfig;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

public abstract class E3dWallpaperService extends WallpaperService {
    /**
     * Engine list will be modified from different threads.
     */
    public static WeakReference instance = null ;
    /**
     * Holds WeakReference entries so the list never keeps a destroyed engine alive; every access
     * synchronizes on this list itself.
     */
    public static LinkedList engines = new LinkedList() ;

    int count = 0 ;

    protected BroadcastReceiver localeReceiver = new LocaleReceiver(this) ;

    /**
     * Must return a WallpaperEngine subclass, or the cast in onCreateEngine throws
     * ClassCastException.
     */
    protected abstract WallpaperService.Engine createEngine() ;
    protected abstract void initService() ;	
    protected abstract void releaseResources() ;

    /**
     * Notify all surfaces, locale info has changed.
     */
    protected void notifyLocaleChanged(final Locale lc) {
        // Engines are added and removed from other callbacks, so iteration holds the same lock.
        synchronized(engines) {
            if (AppConfig.DEBUG)
            {
                Log.d("E3dWallpaperService", "setLocale: begin to synchronize info to other " + engines.size());
                Log.d("E3dWallpaperService", "setLocale: '" + lc.toString() + "'");
            }

            int keptEngines = 0 ;
            Iterator iter = engines.iterator() ;
            while(iter.hasNext()) {
                WallpaperEngine e3dEngine = (WallpaperEngine) ((WeakReference) iter.next()).get() ;

                // Collected entries are skipped but left in the list; the engine's own onDestroy
                // or the service's onDestroy removes them.
                if (e3dEngine == null) {
                    // reference to engine become null
                    continue ;
                }

                GLEventQueue thread = e3dEngine.getRenderThread() ;

                // An engine whose surface has not yet been created has neither render thread nor
                // renderer, so it receives nothing.
                if (thread != null) {
                    final JellyFishRenderer renderer = e3dEngine.getRenderer() ;
                    if (renderer != null) {
                        keptEngines++ ;
                        thread.queueEvent(new LocaleChangedTask(this, renderer, lc));
                    }
                }
            }

            if (AppConfig.DEBUG)
            {
                Log.d("E3dWallpaperService", "setLocale: finish to synchronize info to other [" + keptEngines + "]");
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate() ;

        if (AppConfig.DEBUG)
        {
            Log.d("E3dWallpaperService", "----------------------------------------------------------------------------------------------------------- ");
            Log.d("E3dWallpaperService", "E3dWallpaperService::onCreate(), gCount=" + count) ;
        }
        instance = new WeakReference(this);

        // initService runs before the receiver is registered, so locale broadcasts reach
        // notifyLocaleChanged only after setup.
        initService();

        // register the locale changed broadcast
        IntentFilter localeFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeReceiver, localeFilter);

        count = 0 ;

    }

    @Override
    public WallpaperService.Engine onCreateEngine() {
        WallpaperEngine engine = (WallpaperEngine) createEngine();
        if (AppConfig.DEBUG)
        {
            Log.d("E3dWallpaperService", "E3dWallpaperService::onCreateEngine(), gCount=" + count) ;
        }

        synchronized(engines) {
            // New engines go to the tail, so notifications visit engines in creation order.
            engines.addLast(new WeakReference(engine)) ;
        }

        return engine ;
    }

    @Override
    public void onDestroy(){
        // Subclass resources are released first, while the engine list and receiver are still in
        // place.
        releaseResources();
        
        if(null != instance)
        {
            instance.clear();
            instance = null;
        }
        
        synchronized(engines) {
            Iterator iter = engines.iterator() ;
            while(iter.hasNext()) {
                WeakReference engine = (WeakReference) iter.next() ;
                if (engine.get() != null) {
                    // Clearing each reference before emptying the list leaves no entry that could
                    // still resolve to an engine.
                    engine.clear() ;
                }
            }

            engines.clear() ;
        }

        if (AppConfig.DEBUG)
        {
            Log.d("E3dWallpaperService", "E3dWallpaperService::onDestroy(), gCount=" + count) ;
        }

        // unregister the locale changed broadcast
        unregisterReceiver(localeReceiver);

        super.onDestroy();
    }
    
    
}
