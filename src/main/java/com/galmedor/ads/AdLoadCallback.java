package com.galmedor.ads;

import com.seldefen.gdr.FeedAdLoadTask;

// Ties a full-screen native ad view to the load that made it.
public class AdLoadCallback implements NativeAdView.Callback {
    public final FeedAdLoadTask loader;

    public AdLoadCallback(FeedAdLoadTask loader) {
        this.loader = loader;
    }
}
