/*
 * Holds app-wide settings as mutable public static fields and keeps three page-visibility flags
 * (drawer, recommend, latest) in a private SharedPreferences file. saveConfig writes those flags
 * from a UISettings along with a "config is set" marker, and loadConfig copies them back into the
 * statics only when that marker exists. reset deletes the marker and restores the three flags to
 * true. All three methods use the same preferences file name and key strings, so a change to one
 * must be made in all of them.
 */
package com.prisanex.setting;

import android.content.Context;
import android.content.SharedPreferences;

public class WallpaperConfig {
  public static final String configVersion = "0.4.0";

  public final static String appVersion = "0.4.0";
  public static final int maxAttempts = 5;

  /**
   * These fields are public and non-final, so any caller can overwrite them at runtime; each new
   * process starts again from the initializers written here.
   */
  public static boolean enableD = true;
  public static boolean enableE = true;
  public static boolean enableF = true;
  public static boolean enableG = false;

  public static boolean enableH = false;
  public static boolean enableI = true;

  /**
   * showDrawerPage, showRecommendPage and showLatestPage are the only fields that loadConfig,
   * saveConfig and reset read or change; every other field in this class keeps its initializer
   * unless other code assigns it.
   */
  public static boolean showDrawerPage = true;

  public static boolean enableK = false;
  public static int levelL = 1;
  public static boolean showRecommendPage = true;
  public static int levelN = 1;
  public static int recommendTipLimit = 0;
  public static boolean showLatestPage = true;
  public static boolean enableQ = true;
  public static boolean enableR = true;
  public static boolean showRecommendDownloadProgress = false;
  public static boolean enableT = false;
  public static boolean enableU = true;
  public static boolean enableV = true;
  public static boolean enableW = false;
  public static boolean enableX = true;
  public static boolean enableY = true;
  public static boolean enableZ = false;
  public static boolean enableA = true;
  public static boolean enableB = true;
  public static boolean enableC = true;
  public static boolean enableDefault = true;
  public static boolean storePromptOnSetting = true;
  public static boolean enableF2 = true;
  public static boolean storePromptAtPageLimit = true;
  public static boolean enableH2 = true;

  public static int loadedPages = 0;
  public static int statusJ = 0;
  public static int pageLimit = 2;
  public static int limitL = 2;

  public static boolean enableM = true;

  public static int timeoutN = 10000;

  public static boolean enableO = false;

  public static boolean floatLogoEnabled = true;
  public static boolean audioEnabled = true;

  public static boolean drawerFeatureEnabled = true;
  public static boolean drawerEnabled = true;
  public static boolean titleStripEnabled = true;
  public static boolean shareButtonEnabled = true;
  public static boolean settingButtonEnabled = true;
  public static boolean logoEnabled = true;
  public static int logoAnimationDelay = 2000;
  public static boolean sliderEnabled = true;
  public static boolean tipEnabled = true;
  public static int previewLayoutVersion = 1;
  public static int recommendPageType = 1;
  public static boolean useAppNameAsTitle = false;
  public static int startPage = 0;
  public static boolean shareEnabled = true;
  public static int sharePageId = 0;
  public static boolean latestEnabled = true;
  public static boolean recommendEnabled = true;
  public static boolean recommendExtraEnabled = false;
  public static boolean highlightEnabled = false;
  public static boolean showDownloadProgress = true;
  public static boolean spotEnabled = true;
  public static boolean autoplayEnabled = true;
  public static boolean preloadEnabled = false;
  public static boolean previewEnabled = false;
  public static boolean guideEnabled = false;
  public static boolean analyticsEnabled = false;
  public static boolean downloadStoreEnabled = true;
  public static boolean storePromptEnabled = false;
  public static boolean exitPromptEnabled = false;
  public static boolean resetOnStart = false;
  public static boolean adAutoShow = false;
  public static int adPageIndex = 0;
  public static boolean bannerEnabled = false;
  public static int bannerConfigId = 0;
  public static boolean detailEnabled = false;
  public static int detailConfigId = 0;

  public static void loadConfig(Context context){
    SharedPreferences sharedPreferences = context.getSharedPreferences("preferences_wallpaper_config", Context.MODE_PRIVATE);
    // Without the marker, the three fields are left as they are, which is true on a fresh start,
    // so nothing changes until a config has been saved.
    if(sharedPreferences.getBoolean("wp_config_is_set", false)){
      // The false default applies only if the marker is set but a page key is missing; saveConfig
      // always writes the marker and the three keys together.
      showDrawerPage = sharedPreferences.getBoolean("wp_show_drawer_page", false);
      showRecommendPage = sharedPreferences.getBoolean("wp_show_recommend_page", false);
      showLatestPage = sharedPreferences.getBoolean("wp_show_latest_page", false);

    }
  }

  public static void saveConfig(Context context, UISettings uiSettings){
    SharedPreferences.Editor editor = context.getSharedPreferences("preferences_wallpaper_config", Context.MODE_PRIVATE)
            .edit();
    // The marker tells loadConfig that the stored page keys are valid and should be used.
    editor.putBoolean("wp_config_is_set", true);
    editor.putBoolean("wp_show_drawer_page", uiSettings.showDrawerPage);
    editor.putBoolean("wp_show_recommend_page", uiSettings.showRecommendPage);
    editor.putBoolean("wp_show_latest_page", uiSettings.showLatestPage);
    // commit writes synchronously, so a loadConfig called right afterwards reads the new values.
    editor.commit();
  }

  /** The store server's UI config: shows its pages now and keeps them for the next start. */
  public static void applyUiSettings(Context context, UISettings uiSettings){
    // Saving first and then loading makes the statics match what was stored. For example, a
    // UISettings with showRecommendPage false is written as false and then copied into
    // showRecommendPage.
    saveConfig(context, uiSettings);
    loadConfig(context);
  }

  /** Forgets the saved UI config: every page shows until a new config is applied. */
  public static void reset(Context context){
    // Only the marker is removed; the page keys stay in the file, but loadConfig ignores them
    // until saveConfig sets the marker again.
    context.getSharedPreferences("preferences_wallpaper_config", Context.MODE_PRIVATE).edit()
            .remove("wp_config_is_set").commit();
    // These values match the initializers, so the in-memory state matches a fresh start without a
    // saved config.
    showDrawerPage = true;
    showRecommendPage = true;
    showLatestPage = true;
  }

}
