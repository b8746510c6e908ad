package com.seldefen.gdr;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galmedor.ads.AdManager;

public class PrimaryFullScreenLoader extends FullScreenVideoListener {
    public final FullScreenAdManager manager;
    public final Activity activity;
    public final AdCallback callback;
    public boolean barClicked = false;
    public boolean rewardReported = false;
    public boolean pendingReported = false;
    public String adSlot = "";
    public String rawAdId = "";
    public String adCode = "";
    public boolean needsPermission = false;

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public void onFullScreenVideoCached() {
    }

    public PrimaryFullScreenLoader(FullScreenAdManager fullScreenAdManager, Activity activity, AdCallback adCallback) {
        this.manager = fullScreenAdManager;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public void onError(int code, String message) {
        this.manager.reportEvent(this.activity, this.placementId, "", AdUtils.decode(new byte[]{}, new byte[]{}), 3, code != 0 ? ErrorMessages.describe(code, "") : message);
        if (this.callback != null) {
            this.callback.result(3);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        this.manager.primaryAd = ad;
        if (ad == null) {
            if (this.callback != null) {
                this.manager.handler.post(new AdResultRunnable(this.callback, 3, 2));
            }
            return;
        }
        this.rawAdId = AdUtils.getRawAdId(ad);
        this.adCode = AdUtils.toAdCode(this.rawAdId);
        this.adSlot = AdUtils.toAdSlot(this.rawAdId);
        this.needsPermission = AdUtils.checkNeedsPermission(this.adCode);
        if (this.manager.configEnabled) {
            if (AdManager.Holder.INSTANCE.shouldLoad(this.manager.adConfig, 5, true) && (!this.needsPermission || PermissionUtils.hasPermission(this.activity, this.adCode))) {
                FullScreenAdManager.showFallback(this.manager, this.callback, 3);
                return;
            }
        }
        this.manager.primaryAd.setFullScreenVideoAdInteractionListener(new PrimaryAdInteractionListener(this));
        this.manager.primaryAd.showFullScreenVideoAd(this.activity);
    }
}
