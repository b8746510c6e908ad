// Stand-in for the ad mediation service's reward video ad (stubs/): "showing" it reports shown, reward, complete and closed at once.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdReward;

import org.json.JSONObject;

/**
 * Shows no video in the activity; showAd calls the listener synchronously, and its reward is
 * always built with true, so every successful show pays out, unlike the real SDK, where the reward
 * follows actual viewing.
 */
public class MMRewardVideoAd extends MMAd {
    private RewardVideoAdInteractionListener listener;

    public MMRewardVideoAd(JSONObject entry, MMAdConfig config) {
        super(entry, config);
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Log.i("MMRewardVideoAd", "showAd " + title);
        if (listener == null) {
            return;
        }
        if (destroyed || activity == null) {
            MMAdError error = new MMAdError(-1);
            error.errorMessage = "cannot show";
            listener.onAdError(this, error);
            return;
        }
        listener.onAdShown(this);
        listener.onAdReward(this, new MMAdReward(true));
        listener.onAdVideoComplete(this);
        listener.onAdClosed(this);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}
