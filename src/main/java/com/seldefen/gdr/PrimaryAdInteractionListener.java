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
        this.loader.manager.reportEvent(this.loader.activity, this.loader.placementId, this.loader.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 1, this.loader.adCode);
        if (this.loader.callback != null) {
            this.loader.callback.result(1);
        }
        this.loader.manager.adTracker.track(this.loader.adSlot);
        this.loader.manager.adTracker.track(this.loader.adCode);
    }

    @Override // com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener
    public void onAdVideoBarClick() {
        if (!this.loader.barClicked) {
            this.loader.barClicked = true;
            this.loader.manager.reportEvent(this.loader.activity, this.loader.placementId, this.loader.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 4, this.loader.rawAdId);
            if (this.loader.callback != null) {
                this.loader.callback.result(4);
            }
            if (AdSwitch.isEnabled()) {
                if (!this.loader.rewardReported) {
                    this.loader.rewardReported = true;
                    AdManager.Holder.INSTANCE.notifyReward(this.loader.activity);
                }
                if (!this.loader.pendingReported && !TextUtils.isEmpty(this.loader.adCode)) {
                    this.loader.pendingReported = true;
                    AdManager.Holder.INSTANCE.requestWithTimeout(this.loader.activity, this.loader.placementId, AdUtils.decode(new byte[]{}, new byte[]{}), this.loader.adCode, this.loader.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 10000);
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
        this.loader.manager.reportEvent(this.loader.activity, this.loader.placementId, this.loader.adSlot, AdUtils.decode(new byte[]{}, new byte[]{}), 5, "");
        if (this.loader.callback != null) {
            this.loader.callback.result(5);
        }
    }
}
