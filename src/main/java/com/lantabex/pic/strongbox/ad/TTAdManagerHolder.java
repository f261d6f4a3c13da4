/*
 * Wraps the ad SDK: init starts it with a config built at call time, so the app id that AdConfig
 * holds at that moment is used, and get returns the SDK's manager that the ad classes create their
 * loaders from.
 */
package com.lantabex.pic.strongbox.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lantabex.pic.strongbox.App;
import com.lantabex.pic.strongbox.R;

/**
 * Starts the ad SDK with the app id from AdConfig and hands out its manager.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getContext(), buildConfig(), callback);
    }

    private static TTAdConfig buildConfig() {
        // Ads use a TextureView and a dark title bar, notifications are allowed, debug is off,
        // direct downloads need Wi-Fi, and the SDK runs in one process.
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(App.getContext().getString(R.string.app_name))
                .useTextureView(true)
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)
                .debug(false)
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)
                .supportMultiProcess(false)
                .build();
    }
}
