// Stand-in for the ad mediation service's interstitial loader (stubs/): answers with the first "interstitial" entry of the ads file.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdFile;

import org.json.JSONObject;

import java.util.List;

public class MMAdFullScreenInterstitial {
    private final String positionId;

    public MMAdFullScreenInterstitial(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        MMAdConfig cfg = config != null ? config : new MMAdConfig();
        cfg.adPositionId = positionId;
        AdFile.post(() -> {
            List<JSONObject> entries = AdFile.entries("interstitial");
            if (entries.isEmpty()) {
                MMAdError error = new MMAdError(-100);
                error.errorMessage = "no interstitial ad";
                listener.onFullScreenInterstitialAdLoadError(error);
            } else {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(entries.get(0), cfg));
            }
        });
    }

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }
}
