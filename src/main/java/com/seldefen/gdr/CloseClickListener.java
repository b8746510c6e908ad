/*
 * Removes the full-screen native ad view from its parent if it has one, then always destroys it,
 * so one click both closes and releases the ad.
 */
package com.seldefen.gdr;

import android.view.View;
import android.view.ViewGroup;

import com.galmedor.ads.NativeAdView;

// Close button of the full-screen native ad view.
public class CloseClickListener implements View.OnClickListener {
    public final NativeAdView adView;

    public CloseClickListener(NativeAdView nativeAdView) {
        this.adView = nativeAdView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.adView.getParent()).removeView(this.adView);
        }
        NativeAdView.destroy(this.adView);
    }
}
