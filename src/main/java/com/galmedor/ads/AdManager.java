package com.galmedor.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.seldefen.gdr.AdCacheConfig;
import com.seldefen.gdr.AdNativeHelper;
import com.seldefen.gdr.AdUtils;
import com.seldefen.gdr.ConfigHelper;
import com.seldefen.gdr.ContainerManager;
import com.seldefen.gdr.DpUtils;
import com.seldefen.gdr.ErrorUtils;
import com.seldefen.gdr.FeedAdLoadCallback;
import com.seldefen.gdr.InteractionListenerWrapper;
import com.seldefen.gdr.LoadResult;
import com.seldefen.gdr.SettingsManager;
import com.seldefen.gdr.Stats;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.json.JSONArray;
import org.json.JSONObject;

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
                String slotId,
                int delay) {
            this.adManager = adManager;
            this.callback = adCallback;
            this.activity = activity;
            this.slotId = slotId;
            this.delay = delay;
            this.positionId = positionId;
        }

        @Override
        public void onFeedAdLoaded(List<MMFeedAd> ads) {
            MMFeedAd ad = (ads!=null&&ads.size()>0)?ads.get(0):null;

            if (ad == null || (adManager.checkExpired && ad.isExpired())) {
                AdManager.reportEvent(adManager, callback, 3);
                adManager.trackAdEvent(activity, slotPositionId, title, adId, AdUtils.decode(new byte[]{}, new byte[]{}), slotId, 3, "");
                return;
            }
            adManager.stopTimer();
            adManager.removeAdViews();
            positionId = adManager.useAdConfigPosition && ad.getConfig() != null ? ad.getConfig().adPositionId : slotPositionId;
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
            if (isTypeEnabled && SettingsManager.getInstance().enabled && adManager.canShowCached(activity, 6, positionId, title, adId, AdUtils.formatWeight(ad.getWeight()), price, isAppInstalled)) {
                AdManager.reportEvent(adManager, callback, 3);
                adManager.showCachedAd(activity, slotPositionId, callback, slotId, ad);
                adManager.trackAdEvent(activity, positionId, title, adId, AdUtils.decode(new byte[]{}, new byte[]{}), slotId, 3, AdUtils.decode(new byte[]{}, new byte[]{}) + isAppInstalled);
                return;
            }
            FeedAdRenderer feedAdRenderer = new FeedAdRenderer(activity, 5);
            feedAdRenderer.render(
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
            adCardContainer.addView(feedAdRenderer);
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

            adManager.trackLoadEvent(activity,slotPositionId, AdUtils.decode(new byte[]{}, new byte[]{}), slotId, 3, ErrorUtils.getErrorMessage(mMAdError, ""));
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
                    Stats.Holder.INSTANCE.report(loadListener.activity, 3, 4);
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
     * 缓存广告的信息流监听器
     */
    public class CachedFeedAdListener {
        private AdCallback callback;
        private String slotId;
        private String positionId;
        private String packageName;
        private String title;
        private Activity activity;
        private AdManager adManager;
        private boolean isInstalledFlag;

        public CachedFeedAdListener(AdManager adManager, String positionId, AdCallback callback, Activity activity, String slotId, String title) {
            this.adManager = adManager;
            this.positionId = positionId;
            this.callback = callback;
            this.activity = activity;
            this.slotId = slotId;
            this.title = title;
        }

        /**
         * 广告交互监听器
         */
        public class FeedAdInteractionTracker implements MMFeedAd.FeedAdInteractionListener {
            private final CachedFeedAdListener loader;
            private final String adKey;
            private final int interactionType;
            private boolean delayedReported;
            private boolean clicked;
            private boolean shown;
            private boolean reportedLongView;

            public FeedAdInteractionTracker(CachedFeedAdListener loader, String adKey, int interactionType) {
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
                    Stats.Holder.INSTANCE.report(loader.activity, 3, 4);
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
            private final CachedFeedAdListener loader;

            public FeedAdClickTracker(CachedFeedAdListener loader) {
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

    public static final String TAG = "AdManager";

    public static class Holder {
        public static final AdManager INSTANCE = new AdManager();
    }

    public interface AdLoadStateListener {
        void onLoaded(String placementId, String adId, String provider, int price, boolean supported);
    }

    // Strategy settings from the stored config; all off until a config turns them on.
    public boolean enabled = false;
    public final java.util.Set<Integer> enabledTypes = new java.util.HashSet<>();
    public boolean checkExpired = false;
    public boolean checkExpiry = false;
    public boolean useAdConfigPosition = false;
    public boolean useConfigPosition = false;
    public boolean useConfigPositionId = false;
    public boolean feedCacheEnabled = false;
    public boolean visibilityOnLoad = false;
    public boolean legacyClose = false;
    public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    public int viewDuration = 0;
    public int autoCloseDelay = 0;
    public int clickDelay = 0;
    public long lastCloseTime;
    public long lastDismissTime;
    public Object templateFlag, preloadFlag, nativeFlag, bannerFlag, offlineRule, biddingRule;
    public Object cachePositions, cachePositionGroups, cacheStoreA, cacheStoreB;
    public final AdCacheConfig cache = new AdCacheConfig();
    public AdLoadStateListener activeListener;
    public AdLoadStateListener loadStateListener;
    public Object adInfo;

    public FrameLayout adContainer;
    public View currentContainer;
    public View currentView;
    public MMTemplateAd currentTemplateAd;
    public MMTemplateAd lastAd;
    public MMFeedAd currentAd;
    public MMFeedAd cachedAd;
    public MMFeedAd feedAd;
    public FeedAdPopup popup;
    public FeedAdView feedView;
    public MMFullScreenInterstitialAd interstitialAd;

    public void applyConfig(String json) {
        try {
            JSONObject config = new JSONObject(json);
            enabled = config.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1;
            JSONArray types = config.optJSONArray(AdUtils.decode(new byte[]{}, new byte[]{}));
            enabledTypes.clear();
            for (int i = 0; types != null && i < types.length(); i++) {
                enabledTypes.add(types.optInt(i));
            }
        } catch (Throwable ignored) {
        }
    }

    public boolean isEnabled() { return enabled; }
    public boolean isFeedEnabled() { return enabled; }
    public boolean isTemplateEnabled() { return enabled; }
    public boolean isStrategyEnabled() { return enabled; }

    public boolean isTypeEnabled(int type) { return enabled && enabledTypes.contains(type); }
    public boolean isAdTypeEnabled(int type) { return isTypeEnabled(type); }
    public boolean isCacheEnabled(int type) { return isTypeEnabled(type); }
    public boolean isCallbackFlagEnabled(int type) { return isTypeEnabled(type); }
    public boolean isCloseBlocked(int type) { return isTypeEnabled(type); }
    public boolean isCloseLocked(int type) { return isTypeEnabled(type); }
    public boolean isEcpmRecordEnabled(int type) { return isTypeEnabled(type); }
    public boolean isFallbackAllowed(int type) { return isTypeEnabled(type); }
    public boolean isListenerFlagEnabled(int type) { return isTypeEnabled(type); }
    public boolean isOptimizeEnabled(int type) { return isTypeEnabled(type); }
    public boolean isPrebidEnabled(int type) { return isTypeEnabled(type); }
    public boolean isPreloaded(int type) { return isTypeEnabled(type); }
    public boolean isServerCheckEnabled(int type) { return isTypeEnabled(type); }
    public boolean isSlotEnabled(int type) { return isTypeEnabled(type); }
    public boolean hasCachedAd(int type) { return isTypeEnabled(type); }
    public boolean hasTemplateSlot(int type) { return isTypeEnabled(type); }
    public boolean shouldBind(int type) { return isTypeEnabled(type); }
    public boolean shouldShowInline(int type) { return isTypeEnabled(type); }
    public boolean checkDelay(int delay) { return enabled && delay > 0; }
    public boolean shouldFallbackToBanner(Activity activity) { return enabled; }

    public boolean matchesRule(Object rule, int type, boolean value) {
        return enabled && rule instanceof java.util.Collection && ((java.util.Collection<?>) rule).contains(type) && value;
    }
    public boolean isPlacementBlocked(Object rule, int type, boolean value) { return matchesRule(rule, type, value); }
    public boolean shouldLoad(Object rule, int type, boolean value) { return matchesRule(rule, type, value); }

    public boolean canShowCached(Activity activity, int type, String positionId, String title, String adId, long weight, int price, boolean installed) {
        return isTypeEnabled(type) && cachedAd != null;
    }
    public boolean tryShowCachedAd(Activity activity, int type, String positionId, String title, String adId, long weight, int price, boolean installed) {
        return canShowCached(activity, type, positionId, title, adId, weight, price, installed);
    }
    public boolean checkServerAd(Activity activity, int type, String positionId, String adId, String source, long weight, int price, boolean cached) {
        return isTypeEnabled(type);
    }
    public boolean tryBidWin(Activity activity, int type, String positionId, String adId, String source, long weight, int price, boolean supported) {
        return checkServerAd(activity, type, positionId, adId, source, weight, price, supported);
    }
    public boolean tryCacheAd(Activity activity, int type, String positionId, String adId, String source, long weight, int price) {
        return isTypeEnabled(type);
    }
    public boolean checkOptimize(Activity activity, int type, String positionId, String adId, String source, long weight, int price) {
        return tryCacheAd(activity, type, positionId, adId, source, weight, price);
    }

    public static void bindAdData(AdManager adManager, Object info) { adManager.adInfo = info; }
    public static void cacheNativeAd(AdManager adManager, Object info) { bindAdData(adManager, info); }
    public static void recordEcpm(AdManager adManager, Object info) { bindAdData(adManager, info); }

    public void notifyCallback(AdCallback callback, int code) {
        if (callback != null) {
            callback.result(code);
        }
    }
    public static void reportEvent(AdManager adManager, AdCallback callback, int code) { adManager.notifyCallback(callback, code); }
    public static void reportAdStatus(AdManager adManager, AdCallback callback, int code) { adManager.notifyCallback(callback, code); }
    public static void notifyResult(AdManager adManager, AdCallback callback, int code) { adManager.notifyCallback(callback, code); }
    public static void reportError(AdManager adManager, AdCallback callback, int code, String error) {
        Log.w(TAG, "ad error " + error);
        adManager.notifyCallback(callback, code);
    }
    public static void notifyError(AdManager adManager, AdCallback callback, int code, String error) { reportError(adManager, callback, code, error); }
    public static void onInterstitialLoaded(AdManager adManager, boolean available, int priority, boolean callbackFlag, boolean closeBlocked, int type) {
        Log.i(TAG, "interstitial loaded " + available + " " + priority);
    }

    public void logAdEvent(Activity activity, String positionId, String title, String adId, String event, String tag, int code, String extra) {
        Log.i(TAG, "event " + code + " " + positionId + " " + title + " " + adId + " " + event + " " + tag + " " + extra);
    }
    public void trackAdEvent(Activity activity, String positionId, String title, String adId, String event, String tag, int code, String extra) {
        logAdEvent(activity, positionId, title, adId, event, tag, code, extra);
    }
    public void reportTemplateEvent(Activity activity, String positionId, String adId, String provider, String event, String tag, int code, String extra) {
        logAdEvent(activity, positionId, adId, provider, event, tag, code, extra);
    }
    public void logAdError(Activity activity, String positionId, String event, String tag, int code, String extra) {
        logAdEvent(activity, positionId, "", "", event, tag, code, extra);
    }
    public void trackLoadEvent(Activity activity, String positionId, String event, String tag, int code, String extra) { logAdError(activity, positionId, event, tag, code, extra); }
    public void reportFailure(Activity activity, String positionId, String event, String tag, int code, String extra) { logAdError(activity, positionId, event, tag, code, extra); }

    public void scheduleReport(Activity activity, String positionId, String event, String adId, String title, String tag, int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> logAdEvent(activity, positionId, title, adId, event, tag, 6, ""), delay);
    }
    public void scheduleTimeoutReport(Activity activity, String positionId, String event, String adId, String title, String tag, int delay) { scheduleReport(activity, positionId, event, adId, title, tag, delay); }
    public void showFallbackAd(Activity activity, String positionId, String event, String adId, String title, String tag, int delay) { scheduleReport(activity, positionId, event, adId, title, tag, delay); }
    public void requestWithTimeout(Activity activity, String positionId, String event, String adId, String title, String tag, int delay) { scheduleReport(activity, positionId, event, adId, title, tag, delay); }

    public void startCountdown(Activity activity, int millis) { Log.i(TAG, "view " + millis); }
    public void handleDelayedClick(Activity activity, int millis) { startCountdown(activity, millis); }
    public void scheduleCloseReport(Activity activity, int millis) { startCountdown(activity, millis); }
    public void notifyReward(Activity activity) { Log.i(TAG, "reward"); }
    public void stopTimer() { }
    public void clearPendingLoad() { }
    public void notifyLoadComplete() { Log.i(TAG, "load complete"); }
    public void setClickState(int state) { Log.i(TAG, "click state " + state); }

    public void setAdVisibility(int visibility) {
        if (currentView != null) {
            currentView.setVisibility(visibility == 0 ? View.VISIBLE : View.GONE);
        }
    }
    public void setDim(View view, float alpha) { view.setAlpha(alpha); }
    public void setLayerAlpha(View view, float alpha) { setDim(view, alpha); }

    public void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
    public void releaseView(View view) { removeView(view); }
    public void removeAdViews() {
        removeView(adContainer);
        adContainer = null;
    }
    public void releaseCurrentAd() {
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
    }
    public void releaseInterstitialAd() { interstitialAd = null; }
    public void dismissPopup() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    public void addCloseButton(FrameLayout container) {
        CloseIconView closeView = new CloseIconView(container.getContext());
        int size = DpUtils.dpToPx(container.getContext(), 16.0F);
        closeView.setOnClickListener(v -> {
            removeView(currentContainer);
            removeView(currentView);
        });
        container.addView(closeView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    // The centred card for an ad that may be shown again from the cache.
    public void showCachedAd(Activity activity, String positionId, AdCallback callback, String slotId, MMFeedAd ad) {
        CachedFeedAdListener loader = new CachedFeedAdListener(this, positionId, callback, activity, slotId, ad.getTitle());
        FeedAdRenderer renderer = new FeedAdRenderer(activity, 5);
        renderer.render(ad, new InteractionListenerWrapper(loader.new FeedAdInteractionTracker(loader, ad.getDspName(), ad.getInteractionType())),
                new CardActionListener(new FeedLoadCallback(this, callback, activity, positionId, ad.getTitle(), "", slotId)));
        removeAdViews();
        adContainer = new AdContainerLayout(activity);
        adContainer.addView(renderer);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(adContainer,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
    public void showFromCache(Activity activity, String positionId, AdCallback callback, String slotId, MMFeedAd ad) {
        showCachedAd(activity, positionId, callback, slotId, ad == null ? cachedAd : ad);
    }

    // Loads, used by com.android.mi.MiAdManager.
    public void loadBanner(Activity activity, String positionId, int slotIndex, int width, AdCallback callback) {
        FrameLayout templateView = new FrameLayout(activity);
        MMAdConfig config = new MMAdConfig();
        config.setTemplateContainer(templateView);
        TemplateLoadCallback loader = new TemplateLoadCallback(this, positionId, activity, slotIndex, width, callback, positionId, null);
        loader.positionKey = positionId;
        MMAdTemplate template = new MMAdTemplate(activity, positionId);
        template.onCreate();
        template.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
                loader.onResponse(new LoadResult(ads, templateView));
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                loader.onTemplateAdLoadError(error);
            }
        });
    }

    public void loadFloatFeed(Activity activity, String positionId, int width, int height, AdCallback callback) {
        com.galmedor.ads.FeedAdLoadCallback loader = new com.galmedor.ads.FeedAdLoadCallback(this, positionId, callback, activity, positionId, 0, width, height);
        loader.slotId = positionId;
        loadFeed(activity, positionId, loader);
    }

    public void loadFeedCard(Activity activity, String positionId, AdCallback callback) {
        FeedAdLoadListener loader = new FeedAdLoadListener(this, positionId, callback, activity, positionId, 0);
        loader.slotPositionId = positionId;
        loadFeed(activity, positionId, loader);
    }

    public void loadFeed(Activity activity, String positionId, MMAdFeed.FeedAdListener listener) {
        MMAdConfig config = new MMAdConfig();
        MMAdFeed feed = new MMAdFeed(activity, positionId);
        feed.onCreate();
        feed.load(config, listener);
    }

    public void loadInterstitial(Activity activity, String positionId, AdCallback callback) {
        InterstitialLoadListener loader = new InterstitialLoadListener(this, positionId, callback, activity, positionId, false, 0);
        loader.positionTag = positionId;
        MMAdConfig config = new MMAdConfig();
        config.setInsertActivity(activity);
        MMAdFullScreenInterstitial interstitial = new MMAdFullScreenInterstitial(activity, positionId);
        interstitial.onCreate();
        interstitial.load(config, loader);
    }
}
