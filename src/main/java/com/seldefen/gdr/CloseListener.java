/*
 * The click handler and the static close method share one path: it detaches the floating feed
 * view, or hides it when it has no parent, then reports onAdClosed with the view's ad.
 */
package com.seldefen.gdr;

import android.view.View;
import android.view.ViewGroup;

import com.galmedor.ads.FeedAdView;

// Closes a floating feed ad view: removes it and tells its listener.
public class CloseListener implements View.OnClickListener {
    public final FeedAdView adView;

    public CloseListener(FeedAdView feedAdView) {
        this.adView = feedAdView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        close(this.adView);
    }

    public static void close(FeedAdView adView) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        } else {
            // Without a parent the view is only hidden, so it stays alive.
            adView.setVisibility(View.GONE);
        }
        // The listener is optional; without one, the close is silent.
        if (adView.interactionListener != null) {
            adView.interactionListener.onAdClosed(adView.feedAd);
        }
    }
}
