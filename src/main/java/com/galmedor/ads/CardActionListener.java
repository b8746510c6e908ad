package com.galmedor.ads;

import android.app.Activity;
import android.view.View;

import com.seldefen.gdr.AdUtils;

public class CardActionListener implements View.OnClickListener {

    public final FeedLoadCallback feedCallback;

    @Override
    public void onClick(View view) {
        this.feedCallback.manager.setAdVisibility(1);
        this.feedCallback.manager.setClickState(1);
        FeedLoadCallback feedCallback = this.feedCallback;
        AdManager adManager = feedCallback.manager;
        Activity activity   = feedCallback.activity;
        String   mediaId    = feedCallback.positionId;
        String   creativeId = feedCallback.title;
        String   campaignId = feedCallback.adKey;
        String  originSlot  = AdUtils.decode(new byte[]{}, new byte[]{});
        String price         = feedCallback.requestId;
        String  bidFloor    = "";
        adManager.reportTemplateEvent(activity, mediaId, creativeId, campaignId, originSlot, price, 2, bidFloor);
        FeedLoadCallback feedCallback2 = this.feedCallback;
        AdManager.reportAdStatus(feedCallback2.manager, feedCallback2.callback, 2);
    }

    public CardActionListener(FeedLoadCallback fallbackCallback) {
        this.feedCallback = fallbackCallback;
    }

}
