/*
 * One shared instance routes the game's ad requests to the ad layer's manager and to the
 * full-screen ad manager. Most entry points first check StartActivity.isOnline(), so nothing loads
 * until that gate answers true. initApp stores the app id that the full-screen video fallback uses
 * later, then starts the config fetch and queues the config result and a delayed init on the main
 * thread. init records the activity and the floating ad size that showInsert and showAdSplash rely
 * on. Each ad path picks its fallback when its callback reports code 3 (failed): a supply banner,
 * a feed card or a full-screen video.
 */
package com.android.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.android.gs.mi.AdCallback;
import com.galmedor.ads.AdManager;
import com.galmedor.ads.ConfigResultTask;
import com.galmedor.ads.DelayedInitTask;
import com.galmedor.ads.RewardVideoComparator;
import com.game.BallBlast.MiAdCallback;
import com.game.BallBlast.R;
import com.seldefen.gdr.FeedAdLoadTask;
import com.seldefen.gdr.FullScreenAdManager;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

// The game's ad facade over the ad layer.
public class MiAdManager {
    /**
     * Created eagerly, so getInstance never returns null and every caller shares the stored
     * activity, sizes and app id.
     */
    private static final MiAdManager INSTANCE = new MiAdManager();

    /**
     * Shared ad-layer manager that performs the banner, interstitial, feed card and float loads.
     */
    private final AdManager adManager = AdManager.Holder.INSTANCE;
    /**
     * Reward ads of the current load. The list is cleared at the start of each
     * displayRewardVideoAd run and re-sorted after each arrival, so index 0 is whatever
     * RewardVideoComparator orders first.
     */
    private final List<MMRewardVideoAd> rewardAds = new ArrayList<>();
    /**
     * Set by init. showInsert does nothing while it is null.
     */
    private Activity activity;
    /**
     * Floating feed size passed to loadFloatFeed. Both this and the height below stay 0 until init
     * runs.
     */
    private int floatWidth;
    private int floatHeight;
    private String appId = "";

    public static MiAdManager getInstance() {
        return INSTANCE;
    }

    public void initApp(Application application, String appId, String appKey, String appName, String channel) {
        this.appId = appId;
        FullScreenAdManager fullScreen = FullScreenAdManager.getInstance();
        fullScreen.init(application);
        Handler handler = new Handler(Looper.getMainLooper());
        // The config callback posts applyConfig onto the main looper, so the config is applied on
        // the UI thread whichever thread fetchConfig answers on.
        fullScreen.fetchConfig(appId, value -> handler.post(new ConfigResultTask(adManager::applyConfig, value)));
        // Queued on the same handler rather than run here, so the delayed init runs after tasks
        // already in the queue, not inside this call.
        handler.post(new DelayedInitTask(application));
    }

    public void init(Activity activity, int width, int height) {
        this.activity = activity;
        this.floatWidth = width;
        this.floatHeight = height;
    }

    // The full-screen native ad, then the banner and the floating feed ad.
    public void showAdSplash(Activity activity) {
        // Returns silently when offline, so none of the splash, the banner or the float is
        // requested.
        if (!StartActivity.isOnline()) return;
        // run() is called directly rather than posted, so the task starts on the caller's thread.
        // Its null callback means no result comes back here.
        new FeedAdLoadTask(adManager, activity, Constans.SPLASH_POSITION_ID, null).run();
        showBanner(activity, Constans.DEFAULT_BANNER_POSITION_ID, true);
        // The float reuses the default banner position id and the size stored by init; before init
        // runs, it gets 0 by 0.
        adManager.loadFloatFeed(activity, Constans.DEFAULT_BANNER_POSITION_ID, floatWidth, floatHeight, null);
    }

    /**
     * Loads a banner as wide as the screen in pixels. On failure (code 3) with supply true, it
     * retries once with the supply position and supply false, so the chain stops after two
     * attempts.
     */
    private void showBanner(Activity activity, String positionId, boolean supply) {
        adManager.loadBanner(activity, positionId, 0, activity.getResources().getDisplayMetrics().widthPixels, new AdCallback() {
            @Override
            public void result(int code) {
                if (code == 3 && supply) showBanner(activity, Constans.SUPPLY_BANNER_POSITION_ID, false);
            }
        });
    }

    // The interstitial; without one, the centred feed card.
    public void showInsert() {
        // Needs init to have stored an activity. The local copy keeps the lambda on this activity
        // even if init later replaces the field.
        if (activity == null || !StartActivity.isOnline()) return;
        Activity host = activity;
        // Loads on the UI thread. On code 3, the centred feed card at the supply interstitial
        // position is loaded instead, with no callback.
        host.runOnUiThread(() -> adManager.loadInterstitial(host, Constans.DEFAULT_INTERSTIAL_POSITION_ID, new AdCallback() {
            @Override
            public void result(int code) {
                if (code == 3) adManager.loadFeedCard(host, Constans.SUPPLY_INTERSTIAL_POSITION_ID, null);
            }
        }));
    }

    // The best-weighted reward video; without one, the full-screen video.
    public void displayRewardVideoAd(Activity activity, MiAdCallback callback) {
        // When offline, onFailed is called at once, so the caller is not left waiting.
        if (!StartActivity.isOnline()) {
            callback.onFailed();
            return;
        }
        activity.runOnUiThread(() -> {
            MMAdConfig config = new MMAdConfig();
            config.setRewardVideoActivity(activity);
            MMAdRewardVideo loader = new MMAdRewardVideo(activity, Constans.DEFAULT_RewardVideo_POSITION_ID);
            // A new loader is created and started on every call, and nothing keeps a reference to
            // it after this block.
            loader.onCreate();
            // Clearing here drops ads from an earlier call, so the size check below counts only
            // this load's arrivals.
            rewardAds.clear();
            loader.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                    rewardAds.add(ad);
                    // The show is queued only when the list holds exactly one ad. The posted task
                    // reads index 0 when it runs, after any re-sort from ads that arrived in
                    // between.
                    rewardAds.sort(new RewardVideoComparator());
                    // Show the best once every ad of this load has come in.
                    if (rewardAds.size() == 1) activity.getWindow().getDecorView().post(() -> showReward(activity, rewardAds.get(0), callback));
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError error) {
                    // Any load error falls back to the full-screen video, which reports through
                    // the same callback.
                    showFullScreenVideo(activity, callback);
                }
            });
        });
    }

    /**
     * On close, only the reward flag decides the outcome: onSuccess if onAdReward fired, otherwise
     * onFailed. A show error calls onFailed directly.
     */
    private void showReward(Activity activity, MMRewardVideoAd ad, MiAdCallback callback) {
        ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            // The flag is per listener, so a reward from one show never carries into another.
            boolean rewarded;

            @Override public void onAdShown(MMRewardVideoAd rewardAd) { }
            @Override public void onAdClicked(MMRewardVideoAd rewardAd) { }
            @Override public void onAdReward(MMRewardVideoAd rewardAd, MMAdReward reward) { rewarded = true; }
            @Override public void onAdVideoComplete(MMRewardVideoAd rewardAd) { }
            @Override public void onAdVideoSkipped(MMRewardVideoAd rewardAd) { }
            @Override public void onAdError(MMRewardVideoAd rewardAd, MMAdError error) { callback.onFailed(); }

            @Override
            public void onAdClosed(MMRewardVideoAd rewardAd) {
                if (rewarded) callback.onSuccess();
                else callback.onFailed();
            }
        });
        ad.showAd(activity);
    }

    /**
     * Uses the app id stored by initApp. Code 3 maps to onFailed and code 5 (complete) to
     * onSuccess; shown, closed and clicked report nothing.
     */
    private void showFullScreenVideo(Activity activity, MiAdCallback callback) {
        FullScreenAdManager.getInstance().showFullScreenVideo(activity, appId, new AdCallback() {
            @Override
            public void result(int code) {
                if (code == 3) callback.onFailed();
                else if (code == 5) callback.onSuccess();
            }
        });
    }

    // Asks to confirm, then ends the game.
    public void exit(Activity activity) {
        // The dialog is built on the UI thread. OK finishes only this activity, and Cancel just
        // dismisses the dialog.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle(R.string.exit_title)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.cancel, null)
                .show());
    }
}
