package com.lantabex.pic.strongbox.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lantabex.pic.strongbox.base.BaseFragment;

/**
 * BaseFragment that shows a video ad before an action; the action itself is fragmentAdClose.
 */
public abstract class AdFragment extends BaseFragment {

    /**
     * Shows the video ad, at most AdConfig.rewardAmount times a launch. fragmentAdClose runs when
     * the ad closes, or at once when ads are off, the amount is used up or no ad loads.
     */
    public void showVideoAd() {
        Activity activity = getActivity();
        if (AdConfig.adDisable || AdConfig.showVideoCount >= AdConfig.rewardAmount || activity == null) {
            fragmentAdClose();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getVideoCodeId())
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                fragmentAdClose();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        fragmentAdClose();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                AdConfig.showVideoCount++;
                ad.showFullScreenVideoAd(activity);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /**
     * The action the ad stands before.
     */
    protected abstract void fragmentAdClose();
}
