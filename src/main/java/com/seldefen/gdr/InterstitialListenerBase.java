/*
 * Full-screen interstitial load listener carrying a position tag string for subclasses.
 */
package com.seldefen.gdr;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

public abstract class InterstitialListenerBase implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
    public String positionTag;
}
