package com.seldefen.gdr;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galmedor.ads.AdManager;

public class PrimaryAdInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final PrimaryFullScreenLoader loader;

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onSkippedVideo() {
    }

    public PrimaryAdInteractionListener(PrimaryFullScreenLoader primaryFullScreenLoader) {
        this.loader = primaryFullScreenLoader;
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onAdShow() {
        FullScreenAdManager fullScreenAdManager = this.loader.manager;
        PrimaryFullScreenLoader primaryFullScreenLoader = this.loader;
        fullScreenAdManager.reportEvent(primaryFullScreenLoader.activity, (String) primaryFullScreenLoader.placementId, primaryFullScreenLoader.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 1, this.loader.adCode);
        if (this.loader.callback != null) {
            this.loader.callback.result(1);
        }
        PrimaryFullScreenLoader primaryFullScreenLoader2 = this.loader;
        primaryFullScreenLoader2.manager.adTracker.track(primaryFullScreenLoader2.adSlot);
        PrimaryFullScreenLoader primaryFullScreenLoader3 = this.loader;
        primaryFullScreenLoader3.manager.adTracker.track(primaryFullScreenLoader3.adCode);
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onAdVideoBarClick() {
        PrimaryFullScreenLoader primaryFullScreenLoader = this.loader;
        if (!primaryFullScreenLoader.barClicked) {
            primaryFullScreenLoader.barClicked = true;
            FullScreenAdManager fullScreenAdManager = primaryFullScreenLoader.manager;
            PrimaryFullScreenLoader primaryFullScreenLoader2 = this.loader;
            fullScreenAdManager.reportEvent(primaryFullScreenLoader2.activity, (String) primaryFullScreenLoader2.placementId, primaryFullScreenLoader2.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 4, this.loader.rawAdId);
            if (this.loader.callback != null) {
                this.loader.callback.result(4);
            }
            if (AdSwitch.isEnabled()) {
                PrimaryFullScreenLoader primaryFullScreenLoader3 = this.loader;
                if (!primaryFullScreenLoader3.rewardReported) {
                    primaryFullScreenLoader3.rewardReported = true;
                    AdManager.Holder.INSTANCE.notifyReward(primaryFullScreenLoader3.activity);
                }
                PrimaryFullScreenLoader primaryFullScreenLoader4 = this.loader;
                if (!primaryFullScreenLoader4.pendingReported && !TextUtils.isEmpty(primaryFullScreenLoader4.adCode)) {
                    PrimaryFullScreenLoader primaryFullScreenLoader5 = this.loader;
                    primaryFullScreenLoader5.pendingReported = true;
                    AdManager.Holder.INSTANCE.requestWithTimeout(primaryFullScreenLoader5.activity, (String) primaryFullScreenLoader5.placementId, AdUtils.decode(new byte[]{}, new byte[]{}), this.loader.adCode, this.loader.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 10000);
                }
            }
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onAdClose() {
        if (this.loader.callback != null) {
            this.loader.callback.result(2);
        }
        this.loader.manager.primaryAd = null;
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onVideoComplete() {
        FullScreenAdManager fullScreenAdManager = this.loader.manager;
        PrimaryFullScreenLoader primaryFullScreenLoader = this.loader;
        fullScreenAdManager.reportEvent(primaryFullScreenLoader.activity, (String) primaryFullScreenLoader.placementId, primaryFullScreenLoader.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 5, "");
        if (this.loader.callback != null) {
            this.loader.callback.result(5);
        }
    }
}
