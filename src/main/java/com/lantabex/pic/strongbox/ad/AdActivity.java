/*
 * Lets subclasses put a banner ad into a container of their layout. The loaded ad is kept in
 * bannerAd, so the activity holds one banner at a time and destroys it with itself.
 */
package com.lantabex.pic.strongbox.ad;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lantabex.pic.strongbox.base.BaseActivity;

import java.util.List;

/**
 * BaseActivity with a small banner ad at the bottom of the page.
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * The current banner or null; destroyed when a new one replaces it and in onDestroy.
     */
    private TTNativeExpressAd bannerAd;

    /**
     * Loads a 600x150 banner into the container unless ads are off; with no ad the container
     * stays empty.
     */
    public void showSecondPage_SmallBanner(ViewGroup container) {
        if (AdConfig.adDisable || container == null) {
            return;
        }
        // Width in dp from the screen; the height keeps the 600:150 ratio, e.g. 360 dp wide gives
        // 90 dp high.
        float width = UIUtils.getScreenWidthDp(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId_600x150())
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, width * 150 / 600)
                .build();
        TTAdManagerHolder.get().createAdNative(this).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load clears anything the container held.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A result that arrives after the page began finishing is dropped.
                if (ads == null || ads.isEmpty() || isFinishing()) {
                    return;
                }
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
                bannerAd = ads.get(0);
                bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The view is added only once rendered; a failed render leaves the
                        // container as it was.
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                bannerAd.render();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        super.onDestroy();
    }
}
