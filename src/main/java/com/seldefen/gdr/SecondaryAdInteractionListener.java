package com.seldefen.gdr;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galmedor.ads.AdManager;

public class SecondaryAdInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final SecondaryFullScreenLoader loader;

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onSkippedVideo() {
    }

    public SecondaryAdInteractionListener(SecondaryFullScreenLoader secondaryFullScreenLoader) {
        this.loader = secondaryFullScreenLoader;
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onAdShow() {
        FullScreenAdManager fullScreenAdManager = this.loader.manager;
        SecondaryFullScreenLoader secondaryFullScreenLoader = this.loader;
        fullScreenAdManager.reportEvent(secondaryFullScreenLoader.activity, (String) secondaryFullScreenLoader.placementId, secondaryFullScreenLoader.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 1, this.loader.adCode);
        if (this.loader.callback != null) {
            this.loader.callback.result(1);
        }
        SecondaryFullScreenLoader secondaryFullScreenLoader2 = this.loader;
        secondaryFullScreenLoader2.manager.adTracker.track(secondaryFullScreenLoader2.adSlot);
        SecondaryFullScreenLoader secondaryFullScreenLoader3 = this.loader;
        secondaryFullScreenLoader3.manager.adTracker.track(secondaryFullScreenLoader3.adCode);
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onAdVideoBarClick() {
        SecondaryFullScreenLoader secondaryFullScreenLoader = this.loader;
        if (!secondaryFullScreenLoader.barClicked) {
            secondaryFullScreenLoader.barClicked = true;
            FullScreenAdManager fullScreenAdManager = secondaryFullScreenLoader.manager;
            SecondaryFullScreenLoader secondaryFullScreenLoader2 = this.loader;
            fullScreenAdManager.reportEvent(secondaryFullScreenLoader2.activity, (String) secondaryFullScreenLoader2.placementId, secondaryFullScreenLoader2.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 4, this.loader.rawAdId);
            if (this.loader.callback != null) {
                this.loader.callback.result(4);
            }
            if (AdSwitch.isEnabled()) {
                SecondaryFullScreenLoader secondaryFullScreenLoader3 = this.loader;
                if (!secondaryFullScreenLoader3.rewardReported) {
                    secondaryFullScreenLoader3.rewardReported = true;
                    AdManager.Holder.INSTANCE.notifyReward(secondaryFullScreenLoader3.activity);
                }
                SecondaryFullScreenLoader secondaryFullScreenLoader4 = this.loader;
                if (!secondaryFullScreenLoader4.pendingReported && !TextUtils.isEmpty(secondaryFullScreenLoader4.adCode)) {
                    SecondaryFullScreenLoader secondaryFullScreenLoader5 = this.loader;
                    secondaryFullScreenLoader5.pendingReported = true;
                    AdManager.Holder.INSTANCE.requestWithTimeout(secondaryFullScreenLoader5.activity, (String) secondaryFullScreenLoader5.placementId, AdUtils.decode(new byte[]{}, new byte[]{}), this.loader.adCode, this.loader.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 10000);
                }
            }
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onAdClose() {
        if (this.loader.callback != null) {
            this.loader.callback.result(2);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onVideoComplete() {
        FullScreenAdManager fullScreenAdManager = this.loader.manager;
        SecondaryFullScreenLoader secondaryFullScreenLoader = this.loader;
        fullScreenAdManager.reportEvent(secondaryFullScreenLoader.activity, (String) secondaryFullScreenLoader.placementId, secondaryFullScreenLoader.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 5, "");
        if (this.loader.callback != null) {
            this.loader.callback.result(5);
        }
    }
}
