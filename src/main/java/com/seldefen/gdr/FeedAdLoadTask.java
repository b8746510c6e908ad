/*
 * run asks AdManager for a feed ad with this task as listener; on load, the first ad is stored on
 * the manager, bound into a NativeAdView, and the view is laid over the whole decor view. Shown,
 * click, error and close events reach AdManager.notifyResult as codes 1, 4, 3 and 2, and a load
 * error goes to notifyError as 3 with the error's text. The callback this task passes on removes
 * the ad view from its parent on code 2 before forwarding the code.
 */
package com.seldefen.gdr;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.galmedor.ads.AdLoadCallback;
import com.galmedor.ads.AdManager;
import com.galmedor.ads.NativeAdView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

// Loads a feed ad and shows it as the full-screen native ad.
public class FeedAdLoadTask implements Runnable, MMAdFeed.FeedAdListener {
    public final AdManager adManager;
    public final Activity activity;
    public final String positionId;
    public final AdCallback adCallback;
    /**
     * Null until onFeedAdLoaded runs, so a code 2 arriving earlier removes nothing.
     */
    public NativeAdView adView;

    public FeedAdLoadTask(AdManager adManager, Activity activity, String positionId, AdCallback callback) {
        this.adManager = adManager;
        this.activity = activity;
        this.positionId = positionId;
        this.adCallback = new AdCallback() {
            @Override
            public void result(int code) {
                // Code 2 is what onAdClosed reports, so closing the ad takes its view off the
                // decor view.
                if (code == 2 && adView != null && adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                // A null caller callback is allowed; the view is still removed.
                if (callback != null) callback.result(code);
            }
        };
    }

    @Override
    public void run() {
        // Passing this as listener routes the outcome to onFeedAdLoaded or onFeedAdLoadError
        // below.
        adManager.loadFeed(activity, positionId, this);
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> ads) {
        MMFeedAd ad = ads.get(0);
        // Stored on the manager so the ad object stays reachable from there while it is shown.
        adManager.feedAd = ad;
        adView = new NativeAdView(activity, 5);
        // The wrapper swallows anything these handlers throw, so a failing callback cannot break
        // the SDK's event delivery.
        adView.bindAd(ad, new InteractionListenerWrapper(new MMFeedAd.FeedAdInteractionListener() {
            @Override public void onAdShown(MMFeedAd feedAd) { AdManager.notifyResult(adManager, adCallback, 1); }
            @Override public void onAdClicked(MMFeedAd feedAd) { AdManager.notifyResult(adManager, adCallback, 4); }
            @Override public void onAdError(MMFeedAd feedAd, MMAdError error) { AdManager.notifyResult(adManager, adCallback, 3); }
            @Override public void onAdClosed(MMFeedAd feedAd) { AdManager.notifyResult(adManager, adCallback, 2); }
        }), new AdLoadCallback(this));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(adView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        // An error with neither message nor external code is reported with "".
        AdManager.notifyError(adManager, adCallback, 3, ErrorUtils.getMessage(error, ""));
    }
}
