package com.galmedor.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.seldefen.gdr.AdNativeHelper;
import com.seldefen.gdr.AdUtils;
import com.seldefen.gdr.ConfigHelper;
import com.seldefen.gdr.ContainerManager;
import com.seldefen.gdr.DpUtils;
import com.seldefen.gdr.ErrorUtils;
import com.seldefen.gdr.FeedAdLoadCallback;
import com.seldefen.gdr.InteractionListenerWrapper;
import com.seldefen.gdr.SettingsManager;
import com.seldefen.gdr.StatsHolder;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public class AdManager {

    /**
     * @noinspection unused
     */
    public class FeedAdLoadListener extends FeedAdLoadCallback {
        public final AdManager adManager;
        public final AdCallback callback;
        public final Activity activity;
        public final int delay;
        public  String title;
        public  final String slotId;
        public String positionId;
        public String adId;
        public int price = -1;
        public boolean isAppInstalled = false;

        public FeedAdLoadListener(
                AdManager adManager,
                String positionId,
                AdCallback adCallback,
                Activity activity,
                String str,
                int delay) {
            this.adManager = adManager;
            this.callback = adCallback;
            this.activity = activity;
            this.slotId = str;
            this.delay = delay;
            this.positionId = positionId;
        }

        @Override
        public void onFeedAdLoaded(List<MMFeedAd> ads) {
            MMFeedAd ad = (ads!=null&&ads.size()>0)?ads.get(0):null;

            if (ad == null || (adManager.checkExpired && ad.isExpired())) {
                AdManager.reportEvent(adManager, callback, 3);
                adManager.trackAdEvent(activity, (String) slotPositionId, title, adId, AdUtils.decode(new byte[]{}, new byte[]{}), slotId, 3, "");
                return;
            }
            adManager.stopTimer();
            adManager.removeAdViews();
            positionId = adManager.useAdConfigPosition && ad.getConfig() != null ? ad.getConfig().adPositionId : (String) slotPositionId;
            this.adManager.currentAd = ad;
            String adKey = ad.getDspName() + AdUtils.decode(new byte[]{}, new byte[]{}) + ad.getWeight();
            Object nativeData = AdNativeHelper.getNativeData(ad);
            if (nativeData != null) {
                title = AdNativeHelper.getTitle(nativeData);
                adId = AdNativeHelper.getAdId(nativeData);
                price = AdNativeHelper.getPrice(nativeData);
                isAppInstalled = ConfigHelper.isAppInstalled(activity, adId);
                if (adManager.isEnabled() && adManager.shouldBind(6)) {
                    AdManager.bindAdData(adManager, nativeData);
                }
            }
            int interactionType = ad.getInteractionType();
            if (TextUtils.isEmpty(title)) {
                title = ad.getTitle();
            }
            boolean isTypeEnabled = adManager.isTypeEnabled(6);
            int i = ConfigHelper.configValue;
            if (isTypeEnabled && SettingsManager.getInstance().enabled && adManager.canShowCached(activity, 6, positionId, title, adId, AdUtils.formatWeight(ad.getWeight()), price, isAppInstalled)) {
                AdManager.reportEvent(adManager, callback, 3);
                adManager.showCachedAd(activity, (String) slotPositionId, callback, slotId, ad);
                adManager.trackAdEvent(activity, positionId, title, adId, AdUtils.decode(new byte[]{}, new byte[]{}), slotId, 3, AdUtils.decode(new byte[]{}, new byte[]{}) + isAppInstalled);
                return;
            }
            FeedAdRenderer2 feedAdRenderer2 = new FeedAdRenderer2(activity, 5);
            feedAdRenderer2.render(
                    ad, new InteractionListenerWrapper(
                            new FeedAdInteractionHandler(this, adKey, interactionType)),
                    new FeedAdClickListener(this));
            FrameLayout adContentContainer = new AdContainerLayout(activity);
            adContentContainer.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            FrameLayout adCardContainer = new AdContainerLayout(activity);

            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            adCardContainer.setLayoutParams(cardParams);
            adContentContainer.addView(adCardContainer);
            adManager.removeView(adManager.adContainer);
            adManager.adContainer = adContentContainer;
            if (adManager.isEnabled() && delay > 0 && adManager.checkDelay(delay)) {
                adManager.setLayerAlpha(adContentContainer, 0.1f);
                adManager.setLayerAlpha(adCardContainer, 0.1f);
            } else {
                adCardContainer.setBackgroundColor(Color.WHITE);
            }
            adCardContainer.addView(feedAdRenderer2);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            if (adManager.isEnabled()) {
                layoutParams.gravity = adManager.gravity;
            } else {
                layoutParams.gravity = Gravity.CENTER;
            }
            layoutParams.leftMargin = DpUtils.dpToPx(activity, 10.0F);
            layoutParams.rightMargin = DpUtils.dpToPx(activity, 10.0F);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            i = ConfigHelper.configValue;
            boolean isAdEnabled = SettingsManager.getInstance().enabled;
            if (adManager.isEnabled() && !isAdEnabled) {
                decorView = ContainerManager.getInstance().attach(activity, Gravity.BOTTOM, decorView);
            }
            decorView.addView(adManager.adContainer, layoutParams);
        }


        @Override
        public void onFeedAdLoadError(MMAdError mMAdError) {
            String extra = mMAdError != null ? mMAdError.externalErrorCode : "";
           AdManager.reportError(adManager,callback,3, extra);

            adManager.trackLoadEvent(activity,(String) slotPositionId, AdUtils.decode(new byte[]{}, new byte[]{}), slotId, 3, ErrorUtils.getErrorMessage(mMAdError, ""));
        }

        /**
         * 广告点击监听器
         */
        public class FeedAdClickListener implements View.OnClickListener {
            private final FeedAdLoadListener loadListener;

            public FeedAdClickListener(FeedAdLoadListener loadListener) {
                this.loadListener = loadListener;
            }

            @Override
            public void onClick(View v) {
                loadListener.adManager.stopTimer();
                AdManager.reportEvent(loadListener.adManager,loadListener.callback,2);
                loadListener.adManager.trackAdEvent(loadListener.activity,loadListener.positionId,loadListener.title,loadListener.adId,AdUtils.decode(new byte[]{}, new byte[]{}), loadListener.slotId,2, loadListener.adId);
            }
        }

        /**
         * 广告交互监听器
         */
        public class FeedAdInteractionHandler implements MMFeedAd.FeedAdInteractionListener {
            private final FeedAdLoadListener loadListener;
            private boolean delayedReported;
            private final String adKey;
            private final int interactionType;
            private boolean clicked;
            private boolean shown;
            private boolean reportedLongView;

            public FeedAdInteractionHandler(FeedAdLoadListener loadListener, String adKey, int interactionType) {
                this.loadListener = loadListener;
                this.adKey = adKey;
                this.interactionType = interactionType;
                this.delayedReported = false;
                this.clicked = false;
                this.shown = false;
                this.reportedLongView = false;
            }

            @Override
            public void onAdClicked(MMFeedAd ad) {
                AdManager.reportEvent(loadListener.adManager,loadListener.callback,4);
                if (!clicked) {
                    clicked = true;
                    loadListener.adManager.trackAdEvent(loadListener.activity, loadListener.positionId, loadListener.title, loadListener.adId, AdUtils.decode(new byte[]{}, new byte[]{}), loadListener.slotId , 4, loadListener.adId);
                    if (!reportedLongView && loadListener.adManager.isEnabled() && loadListener.adManager.viewDuration > 2000) {
                        reportedLongView = true;
                        loadListener.adManager.startCountdown(loadListener.activity, loadListener.adManager.viewDuration);
                    }
                    if (!delayedReported && !loadListener.isAppInstalled && loadListener.adManager.isEnabled()) {
                        delayedReported = true;
                        loadListener.adManager.scheduleReport(loadListener.activity, loadListener.positionId, AdUtils.decode(new byte[]{}, new byte[]{}), loadListener.adId,loadListener.title, loadListener.slotId, 10000);
                    }
                    String appId = StatsHolder.appId;
                    StatsHolder.tracker.reporter.report(loadListener.activity, 3, 4);
                }
                loadListener.adManager.stopTimer();
            }

            @Override
            public void onAdClosed(MMFeedAd ad) {
                AdManager.reportEvent(loadListener.adManager,loadListener.callback,2);
                loadListener.adManager.lastCloseTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onAdError(MMFeedAd ad, MMAdError mMAdError) {
                String errorMsg = mMAdError != null ? mMAdError.externalErrorCode : "";
                AdManager.reportError(loadListener.adManager,loadListener.callback,3, errorMsg);
                loadListener.adManager.trackAdEvent(loadListener.activity, loadListener.positionId, loadListener.title, loadListener.adId, AdUtils.decode(new byte[]{}, new byte[]{}), loadListener.slotId, 3, ErrorUtils.getErrorMessage(mMAdError, ""));
            }

            @Override
            public void onAdShown(MMFeedAd ad) {
                if (!shown) {
                    shown = true;
                    AdManager.reportEvent(loadListener.adManager,loadListener.callback,1);
                    loadListener.adManager.trackAdEvent(loadListener.activity, loadListener.positionId, loadListener.title, loadListener.adId, AdUtils.decode(new byte[]{}, new byte[]{}), loadListener.slotId, 1, adKey + AdUtils.decode(new byte[]{}, new byte[]{}) + interactionType + AdUtils.decode(new byte[]{}, new byte[]{}) + loadListener.isAppInstalled);
                }
            }
        }

    }

    /**
     * 信息流监听器2
     */
    public class FeedAdLoadListener2 {
        private AdCallback callback;
        private String slotId;
        private String positionId;
        private String packageName;
        private String title;
        private Activity activity;
        private AdManager adManager;
        private boolean isInstalledFlag;

        /**
         * 广告交互监听器
         */
        public class FeedAdInteractionTracker implements MMFeedAd.FeedAdInteractionListener {
            private final FeedAdLoadListener2 loader;
            private final String adKey;
            private final int interactionType;
            private boolean delayedReported;
            private boolean clicked;
            private boolean shown;
            private boolean reportedLongView;

            public FeedAdInteractionTracker(FeedAdLoadListener2 loader, String adKey, int interactionType) {
                this.loader = loader;
                this.adKey = adKey;
                this.interactionType = interactionType;
                this.delayedReported = false;
                this.clicked = false;
                this.shown = false;
                this.reportedLongView = false;
            }

            @Override
            public void onAdShown(MMFeedAd ad) {
                if (!shown) {
                    shown = true;
                    AdManager.reportEvent(loader.adManager,loader.callback,1);
                    loader.adManager.trackAdEvent(loader.activity, loader.positionId, loader.title, loader.packageName, AdUtils.decode(new byte[]{}, new byte[]{}), loader.slotId, 1, adKey + AdUtils.decode(new byte[]{}, new byte[]{}) + interactionType + AdUtils.decode(new byte[]{}, new byte[]{}) + loader.isInstalledFlag);
                }
            }

            @Override
            public void onAdClicked(MMFeedAd ad) {
                AdManager.reportEvent(loader.adManager,loader.callback,4);
                if (!clicked) {
                    clicked = true;
                    loader.adManager.trackAdEvent(loader.activity, loader.positionId, loader.title, loader.packageName, AdUtils.decode(new byte[]{}, new byte[]{}), loader.slotId, 4, loader.packageName);
                    if (!reportedLongView && loader.adManager.isEnabled() && loader.adManager.viewDuration > 2000) {
                        reportedLongView = true;
                        loader.adManager.startCountdown(loader.activity, loader.adManager.viewDuration);
                    }
                    if (!delayedReported && !loader.isInstalledFlag && loader.adManager.isEnabled()) {
                        delayedReported = true;
                        loader.adManager.scheduleReport(loader.activity, loader.positionId, AdUtils.decode(new byte[]{}, new byte[]{}), loader.packageName, loader.title,loader.slotId, 10000);
                    }
                    String appId = StatsHolder.appId;
                    StatsHolder.tracker.reporter.report(loader.activity, 3, 4);
                }
                loader.adManager.stopTimer();
            }

            @Override
            public void onAdError(MMFeedAd ad, MMAdError mMAdError) {
                String errorMsg = mMAdError != null ? mMAdError.externalErrorCode : "";
               AdManager.reportError(loader.adManager,loader.callback,3,errorMsg);
                loader.adManager.trackAdEvent(loader.activity, loader.positionId, loader.title, loader.packageName, AdUtils.decode(new byte[]{}, new byte[]{}), loader.slotId, 3, ErrorUtils.getErrorMessage(mMAdError, ""));
            }

            @Override
            public void onAdClosed(MMFeedAd ad) {
                AdManager.reportEvent(loader.adManager,loader.callback,2);
                loader.adManager.lastCloseTime = SystemClock.elapsedRealtime();
            }
        }

        /**
         * 广告点击监听器
         */
        public class FeedAdClickTracker implements View.OnClickListener {
            private final FeedAdLoadListener2 loader;

            public FeedAdClickTracker(FeedAdLoadListener2 loader) {
                this.loader = loader;
            }

            @Override
            public void onClick(View v) {
                loader.adManager.stopTimer();
                loader.adManager.removeAdViews();
                AdManager.reportEvent(loader.adManager,loader.callback,2);
                loader.adManager.trackAdEvent(loader.activity, loader.positionId, loader.title, loader.packageName, AdUtils.decode(new byte[]{}, new byte[]{}), loader.slotId, 2, loader.packageName);
            }
        }
    }

    /**
     * 单次回调控制
     */
    public static class SingleResultCallback extends AdCallback {
        private final AdCallback callback;
        private boolean successReported = false;
        private boolean finished = false;

        public SingleResultCallback(AdCallback callback) {
            this.callback = callback;
        }

        @Override
        public void result(int code) {
            try {
                if (callback == null) return;
                if (6 == code) {
                    if (!successReported) {
                        successReported = true;
                        finished = true;
                        callback.result(code);
                    }
                } else {
                    callback.result(code);
                }
                // A terminal result without a prior success also reports completion once.
                if ((3 == code || 2 == code || 7 == code) && !finished) {
                    successReported = true;
                    finished = true;
                    callback.result(8);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
