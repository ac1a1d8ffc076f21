package com.xw.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.PixelCopy;
import android.view.SurfaceView;

import com.melvinia.core.JellyFishRenderer;
import com.xw.wallpaper.recommend.ShareDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a screenshot of the wallpaper: copies what the GL view shows (the renderer draws it) to a
 * png file and opens the share chooser with it, the wallpaper's name and the stored share URL.
 * The context must be a FragmentActivity.
 */
public class ShareHelper {
    private static final String TAG = "ShareHelper";

    public static void shareWallpaper(final Context context, SurfaceView view, JellyFishRenderer renderer, final String name) {
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        PixelCopy.request(view, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
            @Override
            public void onPixelCopyFinished(int result) {
                if (result != PixelCopy.SUCCESS) {
                    Log.e(TAG, "screenshot failed: " + result);
                    return;
                }
                File file = new File(context.getExternalCacheDir(), "share.png");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "screenshot not saved", e);
                    return;
                }
                String shareUrl = PreferenceUtils.getString(context, "shareUrl", "");
                ShareDialogFragment.newInstance(file.getPath(), name, shareUrl, shareUrl)
                        .show(((FragmentActivity) context).getSupportFragmentManager(), ShareDialogFragment.TAG);
            }
        }, new Handler(Looper.getMainLooper()));
    }
}
