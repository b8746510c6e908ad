package com.seldefen.gdr;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class AdListenerWrapper implements MMFeedAd.FeedAdInteractionListener {
    public final MMFeedAd.FeedAdInteractionListener listener;

    public AdListenerWrapper(MMFeedAd.FeedAdInteractionListener feedAdInteractionListener) {
        this.listener = feedAdInteractionListener;
    }

    @Override // com.xiaomi.ad.mediation.feedad.MMFeedAd.FeedAdInteractionListener
    public void onAdShown(MMFeedAd mMFeedAd) {
        try {
            if (this.listener != null) {
                this.listener.onAdShown(mMFeedAd);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.feedad.MMFeedAd.FeedAdInteractionListener
    public void onAdClicked(MMFeedAd mMFeedAd) {
        try {
            if (this.listener != null) {
                this.listener.onAdClicked(mMFeedAd);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.feedad.MMFeedAd.FeedAdInteractionListener
    public void onAdError(MMFeedAd mMFeedAd, MMAdError mMAdError) {
        try {
            if (this.listener != null) {
                this.listener.onAdError(mMFeedAd, mMAdError);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.feedad.MMFeedAd.FeedAdInteractionListener
    public void onAdClosed(MMFeedAd mMFeedAd) {
        try {
            if (this.listener != null) {
                this.listener.onAdClosed(mMFeedAd);
            }
        } catch (Throwable ignored) {
        }
    }
}
