// Stand-in for the ad mediation service's feed ad loader (stubs/): answers with the "feed" entries of the ads file.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdFile;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {
    private final String positionId;

    public MMAdFeed(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        MMAdConfig cfg = config != null ? config : new MMAdConfig();
        cfg.adPositionId = positionId;
        AdFile.post(() -> {
            List<MMFeedAd> ads = new ArrayList<>();
            for (JSONObject entry : AdFile.entries("feed")) {
                ads.add(new MMFeedAd(entry, cfg));
            }
            if (ads.isEmpty()) {
                MMAdError error = new MMAdError(-100);
                error.errorMessage = "no feed ad";
                listener.onFeedAdLoadError(error);
            } else {
                listener.onFeedAdLoaded(ads);
            }
        });
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}
