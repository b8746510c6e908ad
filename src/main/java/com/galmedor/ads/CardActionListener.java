package com.galmedor.ads;

import android.view.View;

import com.seldefen.gdr.AdUtils;

public class CardActionListener implements View.OnClickListener {

    public final FeedLoadCallback feedCallback;

    @Override
    public void onClick(View view) {
        this.feedCallback.manager.setAdVisibility(1);
        this.feedCallback.manager.setClickState(1);
        this.feedCallback.manager.reportTemplateEvent(this.feedCallback.activity, this.feedCallback.positionId, this.feedCallback.title, this.feedCallback.adKey, AdUtils.decode(new byte[]{}, new byte[]{}), this.feedCallback.requestId, 2, "");
        AdManager.reportAdStatus(this.feedCallback.manager, this.feedCallback.callback, 2);
    }

    public CardActionListener(FeedLoadCallback feedCallback) {
        this.feedCallback = feedCallback;
    }

}
