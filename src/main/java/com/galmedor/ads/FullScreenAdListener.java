/*
 * Relays a shown interstitial's events to the loader's callback through AdManager, using code 1
 * for shown, 2 closed, 3 failed, 4 clicked and 5 complete. It also logs the show, the first click
 * and any render failure. It shares state with the loader: isShowing is set on show and cleared on
 * close. Close also records the close time on the manager and releases the interstitial.
 */
package com.galmedor.ads;

import android.os.SystemClock;

import com.seldefen.gdr.AdUtils;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

// Reports what a shown interstitial does to the load's callback.
public class FullScreenAdListener implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    public final InterstitialLoadListener loader;
    public final String summary;
    public final boolean closeBlocked;
    public final boolean listenerFlag;
    public final boolean callbackFlag;
    public boolean shown;
    public boolean clicked;

    public FullScreenAdListener(InterstitialLoadListener loader, String summary, boolean closeBlocked, boolean listenerFlag, boolean callbackFlag) {
        this.loader = loader;
        this.summary = summary;
        this.closeBlocked = closeBlocked;
        this.listenerFlag = listenerFlag;
        this.callbackFlag = callbackFlag;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        // Guarded so that a repeated shown event notifies and logs only once per listener.
        if (!shown) {
            shown = true;
            loader.isShowing = true;
            AdManager.notifyResult(loader.adManager, loader.callback, 1);
            loader.adManager.logAdEvent(loader.activity, loader.positionId, loader.adId, loader.adSource, AdUtils.decrypt(new byte[]{}, new byte[]{}), loader.sourceTag, 1, summary);
        }
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        // Every click is reported to the callback, but only the first one is logged.
        AdManager.notifyResult(loader.adManager, loader.callback, 4);
        if (!clicked) {
            clicked = true;
            loader.adManager.logAdEvent(loader.activity, loader.positionId, loader.adId, loader.adSource, AdUtils.decrypt(new byte[]{}, new byte[]{}), loader.sourceTag, 4, summary);
        }
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        loader.isShowing = false;
        // elapsedRealtime counts from boot, so the stamp is not affected by wall-clock changes.
        loader.adManager.lastCloseTime = SystemClock.elapsedRealtime();
        loader.adManager.releaseInterstitialAd();
        AdManager.notifyResult(loader.adManager, loader.callback, 2);
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        // A failure goes through notifyError with the message, not notifyResult, and is reported
        // without the ad id.
        AdManager.notifyError(loader.adManager, loader.callback, 3, message);
        loader.adManager.reportFailure(loader.activity, loader.positionId, AdUtils.decrypt(new byte[]{}, new byte[]{}), loader.sourceTag, 3, message);
    }

    @Override
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        AdManager.notifyResult(loader.adManager, loader.callback, 5);
    }

    @Override
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
    }
}
