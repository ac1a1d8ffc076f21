/*
 * Maps dialog results onto the activity it was built with: result codes 1, 2, 3 and 100 open
 * settings, set the wallpaper, download and install the store item, or finish the activity. Item
 * selections and any other result code do nothing.
 */
package com.xw.wallpaper.free;

class ActivityActionListener implements DialogCallback
{
    final E3dWallpaperBaseActivity activity;
    
    ActivityActionListener(E3dWallpaperBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(String event, int code)
    {
    }
    
    @Override
    public void onResult(int code, String data)
    {
        switch (code)
        {
            case 1:
            {
                activity.openSettings();
                break;
            }
            case 2:
            {
                activity.setAsWallpaper();
                break;
            }
            
            case 3:
            {
                // Code 3 reads the store item and handler from static fields of the activity
                // class, so appStoreItem must already be non-null here because its packageName is
                // read directly.
                activity.downloadAndInstall(
                        E3dWallpaperBaseActivity.appStoreItem.packageName,
                        E3dWallpaperBaseActivity.appStoreItem,
                        E3dWallpaperBaseActivity.sharedHandler);
                break;
            }
            case 100:
            {
                activity.finish();
                break;
            }
            default:
            {
                break;
            }

        }
    }
}
