// Stand-in for the ad mediation service's reward video loader (stubs/): answers with each "reward" entry of the ads file, one load callback each.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdFile;

import org.json.JSONObject;

import java.util.List;

/**
 * Ignores the context, and onCreate does nothing; load never contacts a server but reads the ads
 * file on the main looper, so three reward entries give three loaded callbacks from one load.
 */
public class MMAdRewardVideo {
    private final String positionId;

    public MMAdRewardVideo(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        MMAdConfig cfg = config != null ? config : new MMAdConfig();
        cfg.adPositionId = positionId;
        AdFile.post(() -> {
            List<JSONObject> entries = AdFile.entries("reward");
            if (entries.isEmpty()) {
                MMAdError error = new MMAdError(-100);
                error.errorMessage = "no reward ad";
                listener.onRewardVideoAdLoadError(error);
            } else {
                for (JSONObject entry : entries) listener.onRewardVideoAdLoaded(new MMRewardVideoAd(entry, cfg));
            }
        });
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
