package com.xw.wallpaper.free;

/**
 * The request codes of the activities the main screen starts for a result.
 */
enum ActivityRequest {
    REQUEST_SET_LIVE_WALLPAPER
}
