/*
 * Click listener that ignores which view was clicked and passes the feed ad view it was built with
 * to CloseListener.close.
 */
package com.seldefen.gdr;

import android.view.View;

import com.galmedor.ads.FeedAdView;

public class DefaultCloseListener implements View.OnClickListener {
    public final FeedAdView adView;

    public DefaultCloseListener(FeedAdView feedAdView) {
        this.adView = feedAdView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CloseListener.close(this.adView);
    }
}
