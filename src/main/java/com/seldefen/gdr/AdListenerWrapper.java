/*
 * Passes a feed ad interaction listener straight to the parent wrapper and adds nothing.
 */
package com.seldefen.gdr;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class AdListenerWrapper extends InteractionListenerWrapper {

    public AdListenerWrapper(MMFeedAd.FeedAdInteractionListener feedAdInteractionListener) {
        super(feedAdInteractionListener);
    }
}
