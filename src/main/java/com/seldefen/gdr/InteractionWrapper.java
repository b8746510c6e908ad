/*
 * Forwards every template-ad interaction callback to the listener it was built with, doing nothing
 * when that listener is null and discarding any Throwable it throws, so a failing handler never
 * reaches the caller.
 */
package com.seldefen.gdr;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public class InteractionWrapper implements MMTemplateAd.TemplateAdInteractionListener {
    /**
     * May be null, in which case every callback is ignored.
     */
    public final MMTemplateAd.TemplateAdInteractionListener listener;

    public InteractionWrapper(MMTemplateAd.TemplateAdInteractionListener templateAdInteractionListener) {
        this.listener = templateAdInteractionListener;
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdClicked() {
        try {
            if (this.listener != null) {
                this.listener.onAdClicked();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdDismissed() {
        try {
            if (this.listener != null) {
                this.listener.onAdDismissed();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdRenderFailed() {
        try {
            if (this.listener != null) {
                this.listener.onAdRenderFailed();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdShow() {
        try {
            if (this.listener != null) {
                this.listener.onAdShow();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onError(MMAdError mMAdError) {
        try {
            if (this.listener != null) {
                this.listener.onError(mMAdError);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.template.MMTemplateAd.TemplateAdInteractionListener
    public void onAdLoaded() {
        try {
            if (this.listener != null) {
                this.listener.onAdLoaded();
            }
        } catch (Throwable ignored) {
        }
    }
}
