/*
 * Feed-ad load listener that also carries a slot position id string for its subclasses.
 */
package com.seldefen.gdr;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

public abstract class FeedAdLoadCallback implements MMAdFeed.FeedAdListener {
    public String slotPositionId;
}
