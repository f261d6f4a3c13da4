/*
 * Reads the display metrics to give screen sizes in pixels or dp and to turn pixels into dp.
 */
package com.lantabex.pic.strongbox.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers for sizing ads.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 3 is 360 dp.
        return dm.widthPixels / dm.density;
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        // Height in pixels, not dp.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Pixels to dp, rounded, e.g. 300 px at density 3 gives 100.
     */
    public static int px2dip(Context context, float px) {
        // Adding 0.5 before the cast rounds positive values to the nearest dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
