/*
 * Wraps either a feed-ad or a full-screen interstitial interaction listener and forwards each
 * callback to it, discarding anything the listener throws so the exception does not reach the
 * caller. Each constructor sets one listener and leaves the other null, so a wrapper built for one
 * ad kind drops every callback of the other kind. FeedAdLoadTask builds its wrapper with the feed
 * constructor.
 */
package com.seldefen.gdr;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class InteractionListenerWrapper implements MMFeedAd.FeedAdInteractionListener, MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    /**
     * Null when built for an interstitial, making the four feed callbacks do nothing.
     */
    public final MMFeedAd.FeedAdInteractionListener feedListener;
    /**
     * Null when built for a feed ad, making all six interstitial callbacks do nothing.
     */
    public final MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener fullScreenListener;

    public InteractionListenerWrapper(MMFeedAd.FeedAdInteractionListener feedAdInteractionListener) {
        this.feedListener = feedAdInteractionListener;
        this.fullScreenListener = null;
    }

    public InteractionListenerWrapper(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener fullScreenInterstitialAdInteractionListener) {
        this.feedListener = null;
        this.fullScreenListener = fullScreenInterstitialAdInteractionListener;
    }

    /**
     * The SDK picks this or the interstitial onAdShown by argument type, so same-named feed and
     * interstitial callbacks never reach the wrong listener.
     */
    @Override // com.xiaomi.ad.mediation.feedad.MMFeedAd.FeedAdInteractionListener
    public void onAdShown(MMFeedAd mMFeedAd) {
        // The try covers the call as well as the null check, so even an Error thrown by the
        // listener ends here.
        try {
            if (this.feedListener != null) {
                this.feedListener.onAdShown(mMFeedAd);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.feedad.MMFeedAd.FeedAdInteractionListener
    public void onAdClicked(MMFeedAd mMFeedAd) {
        try {
            if (this.feedListener != null) {
                this.feedListener.onAdClicked(mMFeedAd);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.feedad.MMFeedAd.FeedAdInteractionListener
    public void onAdError(MMFeedAd mMFeedAd, MMAdError mMAdError) {
        try {
            if (this.feedListener != null) {
                this.feedListener.onAdError(mMFeedAd, mMAdError);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.feedad.MMFeedAd.FeedAdInteractionListener
    public void onAdClosed(MMFeedAd mMFeedAd) {
        try {
            if (this.feedListener != null) {
                this.feedListener.onAdClosed(mMFeedAd);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        try {
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdShown(ad);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        try {
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdClicked(ad);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        try {
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdClosed(ad);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {
        try {
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdRenderFail(ad, code, message);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener
    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
        try {
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdVideoComplete(ad);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override // com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener
    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
        try {
            if (this.fullScreenListener != null) {
                this.fullScreenListener.onAdVideoSkipped(ad);
            }
        } catch (Throwable ignored) {
        }
    }
}
