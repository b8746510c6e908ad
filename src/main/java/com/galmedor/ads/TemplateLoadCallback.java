package com.galmedor.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.seldefen.gdr.AdNativeHelper;
import com.seldefen.gdr.AdUtils;
import com.seldefen.gdr.BaseAdLoader;
import com.seldefen.gdr.CacheManager;
import com.seldefen.gdr.ConfigHelper;
import com.seldefen.gdr.ContainerManager;
import com.adkit.common.DisplayUtils;
import com.seldefen.gdr.ErrorUtils;
import com.seldefen.gdr.InteractionWrapper;
import com.seldefen.gdr.LoadResult;
import com.seldefen.gdr.SettingsManager;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;
import java.util.Objects;

public class TemplateLoadCallback extends BaseAdLoader {

    public String   adId;
    public String   adProvider;
    public ViewGroup adContainer;

    public final AdManager   manager;
    public final String      initialPlacementId;
    public String   placementId;
    public final Activity      activity;
    public final int           slotIndex;
    public final int adWidth;

    public final AdCallback callback;
    public final String      requestId;
    public final ViewGroup targetGroup;

    public int price = -1;
    public boolean templateSupported = false;

    public boolean winner;

    public TemplateLoadCallback(AdManager adManager, String placementId, Activity activity, int index, int width, AdCallback callback, String requestId, ViewGroup group) {
        super();
        this.manager          = adManager;
        this.initialPlacementId    = placementId;
        this.activity = activity;
        this.slotIndex = index;
        this.adWidth  = width;
        this.callback  = callback;
        this.requestId    = requestId;
        this.targetGroup  = group;
        this.placementId = placementId;
        this.winner   = false;
    }
    public static void finishLoad(TemplateLoadCallback callback, boolean notify) {
        callback.manager.clearPendingLoad();
        if (notify) {
            callback.manager.notifyLoadComplete();
        }
    }

    @Override
    public void onResponse(LoadResult result) {
        List<MMTemplateAd> ads = result.ads;
        if (ads != null && ads.size() > 0) {
            FrameLayout adContainer = new AdContainerLayout(this.activity);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            containerParams.gravity = Gravity.CENTER;
            adContainer.setLayoutParams(containerParams);

            FrameLayout innerContainer = new AdContainerLayout(this.activity);
            FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            innerParams.gravity = Gravity.CENTER;
            innerContainer.setLayoutParams(innerParams);
            adContainer.addView(innerContainer);

            this.adContainer = adContainer;
            if (this.manager.isTemplateEnabled() && this.slotIndex > 0 && this.manager.isSlotEnabled(this.slotIndex)) {
                this.manager.setDim(adContainer, 0.1f);
                this.manager.setDim(innerContainer, 0.1f);
            } else {
                innerContainer.setBackgroundColor(Color.WHITE);
            }
            innerContainer.addView(result.view, new ViewGroup.LayoutParams(this.adWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (this.manager.isTemplateEnabled() && (!this.manager.hasCachedAd(8) || !this.manager.tryCacheAd(activity, 8, this.placementId, this.adId, this.adProvider, 0L, this.price)) && this.manager.shouldShowInline(8)) {
                this.manager.addCloseButton(innerContainer);
            }
            this.onTemplateAdLoaded(ads);
        } else {
            MMAdError loadError = new MMAdError(0);
            loadError.errorMessage = AdUtils.decode(new byte[]{}, new byte[]{});
            this.onTemplateAdLoadError(loadError);
        }
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        MMTemplateAd ad;
        if (list != null && list.size() > 0) {
            ad = list.get(0);
        } else {
            ad = null;
        }

        if (ad == null || (this.manager.checkExpiry && ad.isExpired())) {
            AdManager.reportAdStatus(this.manager, this.callback, 3);
            this.manager.reportTemplateEvent(this.activity, this.positionKey, this.adId, this.adProvider, AdUtils.decode(new byte[]{}, new byte[]{}), this.requestId, 3, "");
        } else {
            placementId = positionKey;
            if (manager.useAdConfigPosition && ad.getConfig() != null) {
                placementId = ad.getConfig().adPositionId;
            }

            Object adInfo = AdNativeHelper.getAdInfo(ad);
            if (adInfo != null) {
                this.adId   = AdNativeHelper.getAdId(adInfo);
                this.adProvider = AdNativeHelper.getProvider(adInfo);
                this.price  = AdNativeHelper.getPrice(adInfo);
                this.templateSupported = ConfigHelper.isTemplateSupported(this.activity, this.adProvider);
                if (this.manager.isTemplateEnabled() && this.manager.hasTemplateSlot(8)) {
                    AdManager.bindAdData(this.manager, adInfo);
                }
            }

            if (this.manager.isPrebidEnabled(8)) {
                if (SettingsManager.getInstance().enabled) {
                    if (this.manager.tryBidWin(this.activity, 8, this.placementId, this.adId, this.adProvider, AdUtils.toLong(ad.getWeight()), this.price, this.templateSupported)) {
                        this.winner = true;
                    }
                    if (!this.winner && this.slotIndex > 0 && this.manager.shouldFallbackToBanner(this.activity)) {
                        this.winner = true;
                    }
                }
            }

            if (!this.winner && this.manager.isTemplateEnabled() && this.manager.isPlacementBlocked(this.manager.templateFlag, 8, true)) {
                this.winner = true;
            }

            if (!this.winner && this.manager.isTemplateEnabled()) {
                CacheManager cache = CacheManager.Holder.INSTANCE;
                if (cache.containsPrimary(this.manager.cacheStoreA, this.placementId, 8) || cache.containsSecondary(this.manager.cacheStoreB, this.placementId, 8)) {
                    this.winner = true;
                }
            }

            boolean bidLoserFallback = this.manager.hasCachedAd(8) && this.manager.tryCacheAd(this.activity, 8, this.placementId, this.adId, this.adProvider, AdUtils.toLong(ad.getWeight()), this.price);
            boolean preloaded = this.manager.isPreloaded(8);
            boolean fallbackAllowed = !bidLoserFallback && this.manager.isFallbackAllowed(8);
            String summary = ad.getDspName() + AdUtils.decode(new byte[]{}, new byte[]{}) + ad.getWeight();

            TemplateInteractionListener listener = new TemplateInteractionListener(this, this.winner, summary, preloaded, fallbackAllowed);
            InteractionWrapper interaction = new InteractionWrapper(listener);

            FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(this.adWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
            bannerLayoutParams.gravity = this.manager.isTemplateEnabled() ? this.manager.gravity : Gravity.CENTER;
            bannerLayoutParams.leftMargin = DisplayUtils.dpToPx(this.activity, 10.0f);
            bannerLayoutParams.rightMargin = DisplayUtils.dpToPx(this.activity, 10.0f);

            ViewGroup decorView = this.targetGroup;
            if (decorView == null) {
                decorView = (ViewGroup) this.activity.getWindow().getDecorView();
            }

            if (this.manager.isTemplateEnabled() && !SettingsManager.getInstance().enabled) {
                decorView = ContainerManager.getInstance().obtainContainer(this.activity, Gravity.BOTTOM, decorView);
            }

            int clickProtect = (!bidLoserFallback && this.manager.isTemplateEnabled() && fallbackAllowed) ? 8 : -1;
            int showProtect = (!bidLoserFallback && this.manager.isTemplateEnabled() && preloaded) ? 8 : -1;
            boolean bannerInit = false;

            if (this.manager.isTemplateEnabled() && clickProtect < 0 && showProtect < 0 && this.slotIndex <= 0 && this.manager.isPlacementBlocked(this.manager.preloadFlag, 8, true)) {
                bannerInit = true;
                this.winner = true;
            }

            if (this.winner && this.manager.isTemplateEnabled()) {

                if (this.manager.currentTemplateAd != null) {
                    this.manager.currentTemplateAd.destroy();
                }
                this.manager.currentTemplateAd = ad;
                this.manager.releaseView(this.manager.currentContainer);
                this.manager.currentContainer = this.adContainer;
                decorView.addView(this.manager.currentContainer, 0, bannerLayoutParams);
                ad.showAd(interaction);
                if (this.manager.isTemplateEnabled() && bannerInit && (this.manager.currentView == null || this.manager.currentView.getParent() == null)) {
                    AdManager.reportAdStatus(this.manager, this.callback, 8888);
                }
            } else {

                this.manager.clearPendingLoad();
                this.manager.notifyLoadComplete();

                AdManager.AdLoadStateListener stateListener = this.manager.loadStateListener;
                if (stateListener != null) {
                    stateListener.onLoaded(this.placementId, this.adId, this.adProvider, this.price, this.templateSupported);
                }
                View nativeBannerView;
                if (this.manager.visibilityOnLoad) {
                    if (this.manager.isTemplateEnabled()) {
                        if (Objects.equals(this.manager.activeListener, this.manager.loadStateListener)) {
                            this.manager.setAdVisibility(0);
                        }
                    } else {
                        this.manager.setAdVisibility(0);
                    }
                }
                this.adContainer.setLayoutParams(bannerLayoutParams);

                nativeBannerView = this.adContainer;
                if (this.manager.isPlacementBlocked(this.manager.nativeFlag, 8, true)) {
                    nativeBannerView = AdNativeHelper.wrapBanner(this.adContainer, this.adContainer, this.manager.gravity, clickProtect, showProtect);
                } else if (this.manager.isPlacementBlocked(this.manager.bannerFlag, 8, true)) {
                    nativeBannerView = AdNativeHelper.wrapBanner(this.adContainer, null, this.manager.gravity, clickProtect, showProtect);
                }

                this.manager.lastAd = ad;
                this.manager.releaseView(this.manager.currentView);
                this.manager.currentView = nativeBannerView;
                decorView.addView(nativeBannerView);
                ad.showAd(interaction);
            }
        }
    }

    @Override
    public void onTemplateAdLoadError(MMAdError error) {
        String code = "";
        if (error != null) {
            code = error.externalErrorCode;
        }
        AdManager.reportError(this.manager, this.callback, 3, code);
        this.manager.reportTemplateEvent(this.activity, this.initialPlacementId, this.adId, this.adProvider, AdUtils.decode(new byte[]{}, new byte[]{}), this.requestId, 3, ErrorUtils.describe(error, ""));
    }

}
