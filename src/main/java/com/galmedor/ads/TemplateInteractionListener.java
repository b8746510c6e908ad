/*
 * Handles a template ad's events for one load, reporting each to the load's callback through
 * AdManager and logging it with reportTemplateEvent, using ids held by the TemplateLoadCallback.
 * Flags ensure the show and the first click are logged once, and the show time is kept to measure
 * time to click. On the first click it may also call handleDelayedClick or showFallbackAd,
 * depending on manager settings. Click, dismiss and error each call finishLoad: false for a click,
 * true for the other two.
 */
package com.galmedor.ads;

import android.os.SystemClock;

import com.seldefen.gdr.AdNativeHelper;
import com.seldefen.gdr.AdUtils;
import com.seldefen.gdr.ErrorUtils;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {

    /**
     * Set once showFallbackAd has been called, so it runs at most once per listener.
     */
    public boolean clickReported;
    /**
     * First-click guard; later clicks still reach the callback but are not logged.
     */
    public boolean clicked;
    public final boolean fallbackAllowed;
    public final TemplateLoadCallback loadCallback;
    public final boolean preloaded;
    /**
     * Elapsed-realtime stamp of the first show, -1 until then; the click log measures from it.
     */
    public long showTimeMillis;
    public boolean shown;
    public final String summary;
    /**
     * Set once handleDelayedClick has run, so it runs at most once per listener.
     */
    public boolean timeoutReported;
    /**
     * Winner flag copied at construction; the show log uses this copy, while the click log reads
     * loader.winner at click time.
     */
    public final boolean winnerSnapshot;

    public TemplateInteractionListener(TemplateLoadCallback loadCallback, boolean winner, String summary, boolean preloaded, boolean fallbackAllowed) {
        this.loadCallback = loadCallback;
        this.winnerSnapshot = winner;
        this.summary = summary;
        this.preloaded = preloaded;
        this.fallbackAllowed = fallbackAllowed;
        this.clickReported = false;
        this.clicked = false;
        this.shown = false;
        this.timeoutReported = false;
        this.showTimeMillis = -1L;
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdClicked() {
        TemplateLoadCallback loader = this.loadCallback;
        // Every click reports code 4, before the once-only work below.
        AdManager.reportAdStatus(loader.manager, loader.callback, 4);
        if (!this.clicked) {
            this.clicked = true;
            // The log detail starts with milliseconds since the first show: shown at 10000 and
            // clicked at 12500 gives 2500.
            loader.manager.reportTemplateEvent(loader.activity, loader.placementId, loader.adId, loader.adProvider, AdUtils.decode(new byte[]{}, new byte[]{}), this.loadCallback.requestId, 4, (SystemClock.elapsedRealtime() - this.showTimeMillis) + AdUtils.decode(new byte[]{}, new byte[]{}) + (loader.winner ? AdUtils.decode(new byte[]{}, new byte[]{}) : "") + loader.adProvider);
            if (!this.timeoutReported && loader.manager.isTemplateEnabled()) {
                int delay = loader.manager.clickDelay;
                // Only delays over 2000 ms hand off; a delay of exactly 2000 does nothing.
                if (delay > 2000) {
                    this.timeoutReported = true;
                    loader.manager.handleDelayedClick(loader.activity, delay);
                }
            }

            if (!this.clickReported) {
                // The fallback runs only when the template is not supported and template handling
                // is enabled, with 10000 passed as its last argument.
                if (!loader.templateSupported) {
                    if (loader.manager.isTemplateEnabled()) {
                        this.clickReported = true;
                        loader.manager.showFallbackAd(loader.activity, loader.placementId, AdUtils.decode(new byte[]{}, new byte[]{}), loader.adProvider, loader.adId, loader.requestId, 10000);
                    }
                }
            }
        }

        // Runs on every click, not only the first, always with false.
        TemplateLoadCallback.finishLoad(this.loadCallback, false);
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdDismissed() {
        // Reports 2, ends the load with true, and only then records the dismiss time.
        AdManager.reportAdStatus(this.loadCallback.manager, this.loadCallback.callback, 2);
        TemplateLoadCallback.finishLoad(this.loadCallback, true);
        this.loadCallback.manager.lastDismissTime = SystemClock.elapsedRealtime();
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdRenderFailed() {
        // A render failure reports 3 and logs with an empty detail, but does not call finishLoad.
        AdManager.reportAdStatus(this.loadCallback.manager, this.loadCallback.callback, 3);
        TemplateLoadCallback loader = this.loadCallback;
        loader.manager.reportTemplateEvent(loader.activity, loader.placementId, loader.adId, loader.adProvider, AdUtils.decode(new byte[]{}, new byte[]{}), loader.requestId, 3, "");
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdShow() {
        // Only the first show is handled; repeat calls do nothing.
        if (!this.shown) {
            this.shown = true;
            this.showTimeMillis = SystemClock.elapsedRealtime();
            TemplateLoadCallback loader = this.loadCallback;
            AdManager.reportAdStatus(loader.manager, loader.callback, 1);
            loader.manager.reportTemplateEvent(loader.activity, loader.placementId, loader.adId, loader.adProvider, AdUtils.decode(new byte[]{}, new byte[]{}), loader.requestId, 1, (this.winnerSnapshot ? AdUtils.decode(new byte[]{}, new byte[]{}) : AdUtils.decode(new byte[]{}, new byte[]{})) + AdUtils.decode(new byte[]{}, new byte[]{}) + (loader.templateSupported ? AdUtils.decode(new byte[]{}, new byte[]{}) : AdUtils.decode(new byte[]{}, new byte[]{})) + AdUtils.decode(new byte[]{}, new byte[]{}) + this.summary);
            // applyShowOptions runs only if templates are enabled, the show is preloaded or
            // fallback-allowed, and neither the native nor the banner flag is blocked for value 8.
            if (loader.manager.isTemplateEnabled()) {
                if (this.preloaded || this.fallbackAllowed) {
                    if (!loader.manager.isPlacementBlocked(loader.manager.nativeFlag, 8, false)) {
                        if (!loader.manager.isPlacementBlocked(loader.manager.bannerFlag, 8, false)) {
                            AdNativeHelper.applyShowOptions(loader.adContainer, this.preloaded, this.fallbackAllowed);
                        }
                    }
                }
            }
        }
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onError(MMAdError error) {
        String code;
        // A null error still reports, with an empty code, and ErrorUtils.describe gets the empty
        // default.
        if (error != null) {
            code = error.externalErrorCode;
        } else {
            code = "";
        }

        AdManager.reportError(this.loadCallback.manager, this.loadCallback.callback, 3, code);
        TemplateLoadCallback loader = this.loadCallback;
        loader.manager.reportTemplateEvent(loader.activity, loader.placementId, loader.adId, loader.adProvider, AdUtils.decode(new byte[]{}, new byte[]{}), loader.requestId, 3, ErrorUtils.describe(error, ""));
        // After an error the load ends with true, as on dismiss.
        TemplateLoadCallback.finishLoad(this.loadCallback, true);
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdLoaded() {
    }
}
