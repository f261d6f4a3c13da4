package com.lantabex.pic.strongbox.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Shows the full-screen video ad of the dialog ad id over an activity, at most
 * AdConfig.dialogAdAmount times a launch.
 */
public class AdManager {
    private static AdManager instance;
    private Activity activity;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Loads the ad and shows it once loaded; nothing happens when ads are off, the launch's
     * amount is used up, or no ad comes.
     */
    public void loadFullVideoAd(boolean horizontal) {
        if (AdConfig.adDisable || AdConfig.showDialogAdCount >= AdConfig.dialogAdAmount) {
            return;
        }
        Activity target = activity;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getDialogCodeId())
                .setOrientation(horizontal ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL)
                .build();
        TTAdManagerHolder.get().createAdNative(target).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (target.isFinishing()) {
                    return;
                }
                AdConfig.showDialogAdCount++;
                ad.showFullScreenVideoAd(target);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }
}
