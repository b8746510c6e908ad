// Stand-in for the ad mediation service's full-screen interstitial ad (stubs/): "showing" it reports shown, complete and closed at once.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;

import org.json.JSONObject;

/**
 * Displays nothing in the activity, which is only null-checked, unlike the real SDK's full-screen
 * ad; the shown, complete and closed callbacks run synchronously inside showAd, and clicked or
 * skipped never fire.
 */
public class MMFullScreenInterstitialAd extends MMAd {
    private FullScreenInterstitialAdInteractionListener listener;

    public MMFullScreenInterstitialAd(JSONObject entry, MMAdConfig config) {
        super(entry, config);
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        Log.i("MMFullScreenInterstitialAd", "showAd " + title);
        if (listener == null) {
            return;
        }
        if (destroyed || activity == null) {
            listener.onAdRenderFail(this, -1, "cannot show");
            return;
        }
        listener.onAdShown(this);
        listener.onAdVideoComplete(this);
        listener.onAdClosed(this);
    }

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }
}
