/*
 * Base for feed ad load listeners that carries the slot id of its request.
 */
package com.seldefen.gdr;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

public abstract class BaseAdLoadCallback implements MMAdFeed.FeedAdListener {
    public String slotId;
}
