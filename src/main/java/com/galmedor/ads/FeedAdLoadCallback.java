package com.galmedor.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.seldefen.gdr.AdCacheConfig;
import com.seldefen.gdr.AdListenerWrapper;
import com.seldefen.gdr.AdNativeHelper;
import com.seldefen.gdr.AdSwitch;
import com.seldefen.gdr.AdUtils;
import com.seldefen.gdr.BaseAdLoadCallback;
import com.seldefen.gdr.CloseListener;
import com.seldefen.gdr.ConfigHelper;
import com.seldefen.gdr.DefaultCloseListener;
import com.seldefen.gdr.DisplayUtils;
import com.seldefen.gdr.ErrorUtils;
import com.seldefen.gdr.ImageLoader;
import com.seldefen.gdr.SettingsManager;
import com.seldefen.gdr.Stats;
import com.seldefen.gdr.ViewHandler;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedAdLoadCallback extends BaseAdLoadCallback {
   public final AdManager adManager;
   public final AdCallback callback;
   public final Activity activity;
   public final String sourceTag;
   public final int slotIndex;
   public final int popupWidth;
   public final int popupHeight;
   public String positionId;
   public int adType;
   public String title;
   public String adKey;
   public boolean appInstalled;

   public FeedAdLoadCallback(AdManager manager, String initialPositionId, AdCallback adCallback, Activity hostActivity, String tag, int index, int width, int height) {
      this.adType = -1;
      this.appInstalled = false;
      this.adManager = manager;
      this.callback = adCallback;
      this.activity = hostActivity;
      this.sourceTag = tag;
      this.slotIndex = index;
      this.popupWidth = width;
      this.popupHeight = height;
      this.positionId = initialPositionId;
   }

   @Override
   public void onFeedAdLoadError(MMAdError error) {
      this.adManager.notifyCallback(this.callback, 3);
      this.adManager.logAdError(this.activity, this.slotId, AdUtils.getText(new byte[]{}, new byte[]{}), this.sourceTag, 3, ErrorUtils.getMessage(error, ""));
   }

   @Override
   public void onFeedAdLoaded(List<MMFeedAd> ads) {
      MMFeedAd ad = ads != null && ads.size() > 0 ? ads.get(0) : null;
      if (ad != null && (!this.adManager.checkExpiry || !ad.isExpired())) {
         this.positionId = this.slotId;
         if (this.adManager.useConfigPosition && ad.getConfig() != null) {
            this.positionId = ad.getConfig().adPositionId;
         }

         Object nativeAd = AdNativeHelper.getNativeObject(ad);
         if (nativeAd != null) {
            this.title = AdNativeHelper.getTitle(nativeAd);
            this.adKey = AdNativeHelper.getAdKey(nativeAd);
            this.adType = AdNativeHelper.getAdType(nativeAd);
            this.appInstalled = ConfigHelper.isInstalled(this.activity, this.adKey);
            if (this.adManager.isFeedEnabled() && this.adManager.isCacheEnabled(9)) {
               AdManager.cacheNativeAd(this.adManager, nativeAd);
            }
         }

         final String dspInfo = ad.getDspName() + AdUtils.getText(new byte[]{}, new byte[]{}) + ad.getWeight();
         final int interactionType = ad.getInteractionType();
         if (TextUtils.isEmpty(this.title)) {
            this.title = ad.getTitle();
         }

         if (this.adManager.isAdTypeEnabled(9) && SettingsManager.getInstance().enabled && this.adManager.tryShowCachedAd(this.activity, 9, this.positionId, this.title, this.adKey, AdUtils.formatWeight(ad.getWeight()), this.adType, this.appInstalled) && this.adManager.popup != null) {
            this.adManager.showFromCache(this.activity, this.slotId, this.callback, this.sourceTag, ad);
            this.adManager.logAdEvent(this.activity, this.positionId, this.title, this.adKey, AdUtils.getText(new byte[]{}, new byte[]{}), this.sourceTag, 3, AdUtils.getText(new byte[]{}, new byte[]{}) + this.appInstalled);
            return;
         }

         if (this.adManager.isFeedEnabled() && this.adManager.feedCacheEnabled) {
            AdCacheConfig cacheConfig = AdManager.Holder.INSTANCE.cache;
            boolean cacheReady;
            if (!TextUtils.isEmpty(cacheConfig.cacheId) && cacheConfig.progressMap.containsKey(cacheConfig.currentKey)) {
               int progress = cacheConfig.progressMap.get(cacheConfig.currentKey).intValue();
               cacheReady = progress == 100 || cacheConfig.isReady(progress);
            } else {
               cacheReady = false;
            }

            if (!cacheReady && this.adManager.popup != null && this.adManager.cachedAd != null) {
               this.adManager.showFromCache(this.activity, this.slotId, this.callback, this.sourceTag, ad);
               return;
            }
         }

         this.adManager.releaseCurrentAd();
         this.adManager.dismissPopup();
         FeedAdView adView = new FeedAdView(this.activity);
         MMFeedAd.FeedAdInteractionListener interactionListener = new MMFeedAd.FeedAdInteractionListener() {
            boolean clicked = false;
            boolean shown = false;
            boolean closeReported = false;
            boolean largeReported = false;

            @Override
            public void onAdShown(MMFeedAd feedAd) {
               if (!this.shown) {
                  this.shown = true;
                  AdManager.reportAdStatus(FeedAdLoadCallback.this.adManager, FeedAdLoadCallback.this.callback, 1);
                  FeedAdLoadCallback.this.adManager.logAdEvent(FeedAdLoadCallback.this.activity, FeedAdLoadCallback.this.positionId, FeedAdLoadCallback.this.title, FeedAdLoadCallback.this.adKey, AdUtils.getText(new byte[]{}, new byte[]{}), FeedAdLoadCallback.this.sourceTag, 1, dspInfo + AdUtils.getText(new byte[]{}, new byte[]{}) + interactionType + AdUtils.getText(new byte[]{}, new byte[]{}) + FeedAdLoadCallback.this.appInstalled);
               }

            }

            @Override
            public void onAdClicked(MMFeedAd feedAd) {
               AdManager.reportAdStatus(FeedAdLoadCallback.this.adManager, FeedAdLoadCallback.this.callback, 4);
               if (!this.clicked) {
                  this.clicked = true;
                  FeedAdLoadCallback.this.adManager.logAdEvent(FeedAdLoadCallback.this.activity, FeedAdLoadCallback.this.positionId, "" + FeedAdLoadCallback.this.slotIndex, FeedAdLoadCallback.this.adKey, AdUtils.getText(new byte[]{}, new byte[]{}), FeedAdLoadCallback.this.sourceTag, 4, FeedAdLoadCallback.this.adKey);
                  if (!this.largeReported && FeedAdLoadCallback.this.adManager.isFeedEnabled() && FeedAdLoadCallback.this.adManager.autoCloseDelay > 2000) {
                     this.largeReported = true;
                     FeedAdLoadCallback.this.adManager.scheduleCloseReport(FeedAdLoadCallback.this.activity, FeedAdLoadCallback.this.adManager.autoCloseDelay);
                  }

                  if (!this.closeReported && !FeedAdLoadCallback.this.appInstalled && FeedAdLoadCallback.this.adManager.isFeedEnabled()) {
                     this.closeReported = true;
                     FeedAdLoadCallback.this.adManager.scheduleTimeoutReport(FeedAdLoadCallback.this.activity, FeedAdLoadCallback.this.positionId, AdUtils.getText(new byte[]{}, new byte[]{}), FeedAdLoadCallback.this.adKey, FeedAdLoadCallback.this.title, FeedAdLoadCallback.this.sourceTag, 10000);
                  }

                  Stats.Holder.INSTANCE.report(FeedAdLoadCallback.this.activity, 9, 4);
               }

               FeedAdLoadCallback.this.adManager.releaseCurrentAd();
            }

            @Override
            public void onAdError(MMFeedAd feedAd, MMAdError error) {
               FeedAdLoadCallback.this.adManager.notifyCallback(FeedAdLoadCallback.this.callback, 3);
               FeedAdLoadCallback.this.adManager.logAdEvent(FeedAdLoadCallback.this.activity, FeedAdLoadCallback.this.positionId, FeedAdLoadCallback.this.title, FeedAdLoadCallback.this.adKey, AdUtils.getText(new byte[]{}, new byte[]{}), FeedAdLoadCallback.this.sourceTag, 3, ErrorUtils.getMessage(error, ""));
            }

            @Override
            public void onAdClosed(MMFeedAd feedAd) {
               FeedAdLoadCallback.this.adManager.notifyCallback(FeedAdLoadCallback.this.callback, 2);
               FeedAdLoadCallback.this.adManager.lastCloseTime = SystemClock.elapsedRealtime();
            }
         };
         AdListenerWrapper listenerWrapper = new AdListenerWrapper(interactionListener);
         View.OnClickListener closeClickListener = new CloseClickListener(this);
         adView.feedAd = ad;
         adView.closeListener = closeClickListener;
         adView.interactionListener = listenerWrapper;
         FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
         viewParams.gravity = Gravity.CENTER;
         adView.setLayoutParams(viewParams);
         Context context = adView.getContext();
         LinearLayout container = new LinearLayout(context);
         container.setOrientation(LinearLayout.HORIZONTAL);
         container.setGravity(Gravity.CENTER);
         container.setBackgroundColor(Color.TRANSPARENT);
         FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
         containerParams.gravity = Gravity.CENTER;
         adView.addView(container, containerParams);
         int iconSize = AdUtils.iconSize <= 60 ? 60 : (AdUtils.iconSize >= 150 ? 150 : AdUtils.iconSize);
         int imageSize = adView.dp(iconSize);
         ImageView imageView = new ImageView(context);
         LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(imageSize, imageSize);
         imageParams.gravity = Gravity.CENTER;
         imageView.setLayoutParams(imageParams);
         imageView.setBackgroundColor(Color.TRANSPARENT);
         container.addView(imageView);
         imageView.setScaleType(ImageView.ScaleType.FIT_XY);
         if (adView.feedAd.getImageList() != null && adView.feedAd.getImageList().size() > 0) {
            MMAdImage image = adView.feedAd.getImageList().get(0);
            ImageLoader.get(context).load(imageView, image.getUrl());
            float aspectRatio = image.getWidth() > 0 && image.getHeight() > 0 ? (float)image.getWidth() / image.getHeight() : 1.5F;
            imageParams.width = (int)((float)imageSize * aspectRatio);
            imageParams.height = imageSize;
         } else {
            MMAdImage icon = adView.feedAd.getIcon();
            if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
               ImageLoader.get(context).load(imageView, icon.getUrl());
            }
         }

         TextView labelView = new TextView(context);
         labelView.setTextSize(8.0F);
         labelView.setTextColor(Color.WHITE);
         labelView.setSingleLine(true);
         labelView.setText(AdUtils.getText(new byte[]{}, new byte[]{}));
         labelView.setBackgroundColor(Color.argb(80, 0, 0, 0));
         FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
         labelParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
         labelParams.rightMargin = adView.dp(3.0F);
         labelParams.bottomMargin = adView.dp(1.0F);
         labelView.setLayoutParams(labelParams);
         adView.addView(labelView);

         ArrayList<View> clickViews = new ArrayList<>();
         clickViews.add(adView);
         ArrayList<View> creativeViews = new ArrayList<>();
         creativeViews.add(adView);
         FrameLayout.LayoutParams adChoicesParams = new FrameLayout.LayoutParams(0, 0);
         adView.feedAd.registerView(context, adView, container, clickViews, creativeViews, adChoicesParams, adView.interactionListener, new ViewHandler());
         AdManager sharedManager = AdManager.Holder.INSTANCE;
         if (AdSwitch.isCloseStyle() && !sharedManager.legacyClose) {
            int padding = adView.dp(3.0F);
            int closeSize = adView.dp(11.0F);
            View closeView = new CloseIconView(adView.getContext());
            closeView.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
            closeParams.topMargin = closeParams.rightMargin = adView.dp(5.0F);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (adView.closeListener == null) {
               adView.closeListener = new CloseListener(adView);
            }

            // The close button stays inert while closing is locked for this ad type.
            if (!sharedManager.isFeedEnabled() || !sharedManager.isCloseLocked(9)) {
               closeView.setOnClickListener(adView.closeListener);
            }

            adView.addView(closeView, closeParams);
         } else {
            int padding = adView.dp(4.0F);
            int closeSize = adView.dp(16.0F);
            View closeView = new CloseIconView(adView.getContext());
            closeView.setPadding(padding, padding, padding, padding);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeSize, closeSize);
            closeParams.topMargin = closeParams.rightMargin = adView.dp(5.0F);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (adView.closeListener == null) {
               adView.closeListener = new DefaultCloseListener(adView);
            }

            closeView.setOnClickListener(adView.closeListener);
            adView.addView(closeView, closeParams);
         }

         this.adManager.cachedAd = ad;
         this.adManager.popup = new FeedAdPopup(this.activity, this.popupWidth, this.popupHeight);
         FeedAdPopup popup = this.adManager.popup;
         popup.feedView = adView;
         adView.setDragListener(popup.dragListener);
         popup.setContentView(popup.feedView);
         // Without a stored position, place the popup near the right edge, a quarter down the screen.
         if (popup.offsetX < 0 || popup.offsetY < 0) {
            Rect frame = new Rect();
            popup.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int width = frame.width();
            int height = frame.height();
            DisplayMetrics metrics = new DisplayMetrics();
            popup.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            if (width <= 0) {
               width = metrics.widthPixels;
            }

            if (height <= 0) {
               height = metrics.heightPixels;
            }

            popup.offsetY = height / 4;
            popup.offsetX = width - DisplayUtils.dp(popup.activity, 14.0F) - DisplayUtils.dp(popup.activity, 65.0F);
         }

         popup.showAtLocation(popup.activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, popup.offsetX, popup.offsetY);
         this.adManager.feedView = adView;
      } else {
         this.adManager.notifyCallback(this.callback, 3);
         this.adManager.logAdEvent(this.activity, this.slotId, this.title, this.adKey, AdUtils.getText(new byte[]{}, new byte[]{}), this.sourceTag, 3, "");
      }
   }
}
