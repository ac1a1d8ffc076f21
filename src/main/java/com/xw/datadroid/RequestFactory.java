package com.xw.datadroid;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * The app's requests; XWRequestService maps each type to its operation.
 */
public class RequestFactory {
    public static final int TYPE_APP_LIST = 10;
    public static final int TYPE_MORE_AD = 12;
    public static final int TYPE_SHARE_URL = 13;
    public static final int TYPE_RECOMMEND_LIST = 15;
    public static final int TYPE_LATEST_LIST = 16;
    public static final int TYPE_LATEST_VERSION = 18;
    public static final int TYPE_APP_STORE = 19;
    public static final int TYPE_UI_CONFIG = 100;
    public static final int TYPE_PUSH_DIGEST = 200;
    public static final int TYPE_PUSH_DETAIL = 201;
    public static final int TYPE_STATS = 300;
    public static final int TYPE_LOGO_CLICK = 301;
    public static final int TYPE_APP_DETAIL = 400;
    public static final int TYPE_WALLPAPER_LIST = 401;
    public static final int TYPE_PROMOTE_LIST = 500;

    /** The drawer's app list. */
    public static Request createAppListRequest() {
        return new Request(TYPE_APP_LIST);
    }

    /** The more-ad. */
    public static Request createMoreAdRequest() {
        return new Request(TYPE_MORE_AD);
    }

    /** The share URL. */
    public static Request createShareUrlRequest() {
        return new Request(TYPE_SHARE_URL);
    }

    /** A page ("request_page") of the recommend list. */
    public static Request createRecommendListRequest() {
        return new Request(TYPE_RECOMMEND_LIST);
    }

    /** A page ("request_page") of the latest list. */
    public static Request getLatestAppsRequest() {
        return new Request(TYPE_LATEST_LIST);
    }

    /** The update check: this app's latest version. */
    public static Request createUpdateRequest() {
        return new Request(TYPE_LATEST_VERSION);
    }

    /** The store app's detail. */
    public static Request createAppStoreRequest() {
        return new Request(TYPE_APP_STORE);
    }

    public static Request createConfigRequest() {
        return new Request(TYPE_UI_CONFIG);
    }

    public static Request createPushDigestRequest() {
        return new Request(TYPE_PUSH_DIGEST);
    }

    /** The detail of the push message "PUSH_ID". */
    public static Request createPushDetailRequest() {
        return new Request(TYPE_PUSH_DETAIL);
    }

    public static Request createStatsRequest() {
        return new Request(TYPE_STATS);
    }

    /** A tap on the floating logo. */
    public static Request createClickRequest() {
        return new Request(TYPE_LOGO_CLICK);
    }

    /** The recommended app's details. */
    public static Request createAppInfoRequest() {
        return new Request(TYPE_APP_DETAIL);
    }

    /** A page ("REQUEST_PAGE", "REQUEST_NUMBER" items) of recommended wallpapers. */
    public static Request createWallpaperListRequest() {
        return new Request(TYPE_WALLPAPER_LIST);
    }

    /** A page ("REQUEST_PAGE", "REQUEST_NUMBER" items) of promotions of "PAGE_TYPE". */
    public static Request createPromoteListRequest() {
        return new Request(TYPE_PROMOTE_LIST);
    }
}
