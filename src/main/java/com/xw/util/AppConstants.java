/*
 * Compile-time constants shared across the app: preference file names and keys, feature switches,
 * numeric limits, web addresses and the JSON field names of a request-info payload. Every field is
 * static final with a literal value, so javac copies the value into each class that reads it, and
 * a change here takes effect only after those classes are recompiled. DownloadTaskManager builds
 * its download folder under external storage from APP_PACKAGE.
 */
package com.xw.util;

/**
 * The {@code AppConstants} class declares global constants: preference
 * names and keys, URLs and JSON keys.
 */
public class AppConstants {

    /**
     * Stored data is indexed by the text of these keys, so editing the text of any key here makes
     * entries saved under the old text unreachable.
     */
    public static final String WALLPAPER_PATH = "wallpaperPath";

    public static final String WALLPAPER_SCENE_FILE = "wallpaperSceneFile";

    public static final String SITE_DOMAIN = "www.store.example";

    public static final int SERVER_PORT = 7788;

    public static final String STORE_NAME = "3Dstore";

    // main app package name.
    public static final String APP_PACKAGE = "com.xiangwen";

    public static final int RETRY_LIMIT = 5;

    /**
     * These are compile-time constant booleans, so javac leaves out of the compiled class any if
     * block guarded by one that is false. Flipping a flag therefore needs a rebuild, not a runtime
     * change.
     */
    public static final boolean IS_TEST_BUILD = false;

    public static final boolean ENABLE_CACHE = true;

    public static final boolean ENABLE_LOG_UPLOAD = false;

    public static final boolean ENABLE_AUTO_UPDATE = true;

    public static final boolean ENABLE_NOTIFICATION = true;

    public static final boolean ENABLE_DEBUG_UI = false;

    // User information storage
    public static final String USER_PREFS_NAME = "preferences_user";

    public static final String KEY_USER_NAME = "key_user_name";

    public static final String KEY_USER_EMAIL = "key_user_email";

    public static final String KEY_USER_TOKEN = "key_user_token";

    public static final String KEY_APP_DOWN_URL = "key_app_down_url";

    public static final String KEY_FULLSCREEN = "key_fullscreen";

    public static final String WEIBO_URL = "http://weibo.com/u/1234567890";

    public static final String BRIRILOR_URL = "http://www.partner.example";

    public static final String SITE_URL = "http://www.store.example";

    public static final String SUPPORT_EMAIL = "support@store.example";

    public static final boolean SHOW_TIPS = true;

    /**
     * NO_VALUE is the text "-1", not the number, so callers must compare it with equals against a
     * String.
     */
    public static final String NO_VALUE = "-1";

    public static final String KEY_POWER_SAVING = "key_power_saving";

    /**
     * SharedPreferenceUtil gates its logging on AppConfig.debugEnabled, not on this flag, so DEBUG
     * has no effect on that logging.
     */
    public static final boolean DEBUG = false;

    public static final String KEY_POWER_SAVING_TIME = "key_power_saving_time";

    public static final String KEY_AUDIO_ENABLE = "audio_enable";

    public static final String KEY_AUDIO_CHECK = "audio_check";

    public static final String KEY_FLOAT_LOGO_ENABLE = "float_logo_enable";

    public static final String KEY_FLOAT_LOGO_CHECK = "float_logo_check";

    /**
     * The three display modes are numbered 1, 2 and 3, and none is 0, so an int field left at its
     * default matches no mode.
     */
    public static final int DISPLAY_MODE_1 = 1;

    public static final int DISPLAY_MODE_2 = 2;

    public static final int DISPLAY_MODE_3 = 3;

    /**
     * DownloadTaskManager computes its percentages with a literal 100.0F rather than this
     * constant, so changing PROGRESS_MAX does not rescale those values.
     */
    public static final int PROGRESS_MAX = 100;

    public static final String WALLPAPER_PREFS_NAME = "preferences_wallpaper_config";

    public static final String KEY_LAST_RUN_DATE = "wp_last_run_date";

    public static final String KEY_FIRST_RUN_TODAY = "is_first_run_cur_day";

    public static final String KEY_CONFIG_IS_SET = "wp_config_is_set";

    public static final String KEY_SHOW_DRAWER_PAGE = "wp_show_drawer_page";

    public static final String KEY_SHOW_RECOMMEND_PAGE = "wp_show_recommend_page";

    public static final String KEY_SHOW_LATEST_PAGE = "wp_show_latest_page";

    public static final String KEY_SHOW_PREVIEW_TIP = "wp_show_preview_tip";

    public static final String KEY_RECOMMEND_TIP_COUNT = "recommend_page_tip_count";

    public static final String KEY_DRAWER_APP_DIGEST = "drawer_app_digest";

    public static final String KEY_DRAWER_CTLBTN_SPOT = "drawer_ctlbtn_spot";

    public static final String KEY_DRAWER_ITEM_SPOT = "drwaer_item_spot";

    public static final String NOTIFY_PREFS_NAME = "preferences_notify";

    public static final String KEY_NOTIFY_ENABLE = "notify_enable";

    public static final boolean ENABLE_BOOT_RECEIVER = true;

    /**
     * The value is in milliseconds: 1,200,000 / 1000 = 1200 seconds, and 1200 / 60 = 20 minutes.
     */
    public static final int CHECK_INTERVAL_MS = 1200000;

    /**
     * The template ends with the pid= parameter, so appending an id string directly completes the
     * query; the template followed by 42 ends in pid=42.
     */
    public static final String DOWNLOAD_URL_TEMPLATE = "http://www.store.example/myshare/download.jsp?cid=4&&pid=";

    /**
     * From here on the values are JSON field names, matched exactly and case-sensitively, so each
     * must be spelled as the payload spells it.
     */
    public static final String REQUEST_INFO = "requestinfo";

    public static final String TOP_AD_IMG = "topAdImg";

    public static final String TOP_AD_URL = "topAdUrl";

    public static final String BOTTOM_AD_IMG = "bottomAdImg";

    public static final String BOTTOM_AD_URL = "bottomAdUrl";

    public static final String MORE_AD_IMG = "moreAdImg";

    public static final String MORE_AD_URL = "moreAdUrl";

    public static final String SHARE_URL = "shareUrl";

    public static final String PREVIEW_SHARE_URL = "previewshareUrl";

    public static final String PREVIEW_ZIP_URL = "previewZipUrl";

    public static final String STORE_URL = "storeUrl";

    public static final String PREVIEW_URL = "previewUrl";

    public static final String PACKAGE_NAME = "packageName";

    public static final String PACKAGE_ZIP_DL_ID = "packageZipDlId";

    public static final String PACKAGE_APK_DL_ID = "packageApkDlId";

    public static final String PACKAGE_ZIP_PERCENT = "packageZipPercent";

    public static final String PACKAGE_APK_PERCENT = "packageApkPercent";

    public static final String APP_STORE_NAME = "appStoreName";

    public static final String APP_STORE_PKG_NAME = "appStorePkgName";

    public static final String APP_STORE_URL = "appStoreUrl";

    public static final String APP_STORE_VCODE = "appStoreVCode";

    public static final String IS_PREVIEW = "isPreview";

    public static final String IS_HOT = "isHot";

    public static final String WALLPAPER_NAME = "wallpaperName";

    public static final String WALLPAPER_TYPE = "wallpaperType";
}
