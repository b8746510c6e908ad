package com.galmedor.ads;

import android.view.View;

import com.seldefen.gdr.AdUtils;

public class CloseClickListener implements View.OnClickListener {
   public final FeedAdLoadCallback loadCallback;

   public CloseClickListener(FeedAdLoadCallback callback) {
      this.loadCallback = callback;
   }

   @Override
   public void onClick(View view) {
      this.loadCallback.adManager.releaseCurrentAd();
      this.loadCallback.adManager.dismissPopup();
      AdManager.reportAdStatus(this.loadCallback.adManager, this.loadCallback.callback, 2);
      this.loadCallback.adManager.logAdEvent(this.loadCallback.activity, this.loadCallback.positionId, this.loadCallback.title, this.loadCallback.adKey, AdUtils.getText(new byte[]{}, new byte[]{}), this.loadCallback.sourceTag, 2, "");
   }
}
