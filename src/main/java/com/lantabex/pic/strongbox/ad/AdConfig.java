package com.lantabex.pic.strongbox.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.lantabex.pic.strongbox.App;

/**
 * Ad settings. The ids come from the config server and are kept in SharedPreferences; the other
 * fields hold this launch's state.
 */
public class AdConfig {
    /**
     * Ads stay off until the config server turns them on.
     */
    public static boolean adDisable = true;
    /**
     * The server's vacation level: 0 gives the most ads, 2 the fewest.
     */
    public static int vacation = 0;
    /**
     * How many video ads, and how many dialog ads, one launch may show.
     */
    public static int rewardAmount = 10;
    public static int dialogAdAmount = 8;
    /**
     * How many video ads and dialog ads this launch has shown; LauncherActivity resets them.
     */
    public static int showVideoCount = 0;
    public static int showDialogAdCount = 0;
    /**
     * The app key Umeng issues for this app; none is set here.
     */
    public static String UmengId = "";

    private static final String PREFS = "ad_config";
    private static final String KEY_APP_ID = "adAppId";
    private static final String KEY_SPLASH = "splashCodeId";
    private static final String KEY_VIDEO = "videoCodeId";
    private static final String KEY_DIALOG = "dialogCodeId";
    private static final String KEY_BANNER = "bannerCodeId";
    private static final String KEY_BANNER_600x150 = "bannerCodeId_600x150";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * "1" until the config has been fetched.
     */
    public static String getAdAppId() {
        return prefs().getString(KEY_APP_ID, "1");
    }

    public static void setAdAppId(String adAppId) {
        put(KEY_APP_ID, adAppId);
    }

    public static String getSplashCodeId() {
        return prefs().getString(KEY_SPLASH, "");
    }

    public static void setSplashCodeId(String splashCodeId) {
        put(KEY_SPLASH, splashCodeId);
    }

    public static String getVideoCodeId() {
        return prefs().getString(KEY_VIDEO, "");
    }

    public static void setVideoCodeId(String videoCodeId) {
        put(KEY_VIDEO, videoCodeId);
    }

    public static String getDialogCodeId() {
        return prefs().getString(KEY_DIALOG, "");
    }

    public static void setDialogCodeId(String dialogCodeId) {
        put(KEY_DIALOG, dialogCodeId);
    }

    public static void setBannerCodeId(String bannerCodeId) {
        put(KEY_BANNER, bannerCodeId);
    }

    public static String getBannerCodeId_600x150() {
        return prefs().getString(KEY_BANNER_600x150, "");
    }

    public static void setBannerCodeId_600x150(String bannerCodeId) {
        put(KEY_BANNER_600x150, bannerCodeId);
    }
}
