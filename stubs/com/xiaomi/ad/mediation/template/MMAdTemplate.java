// Stand-in for the ad mediation service's template ad loader (stubs/): answers with the "template" entries of the ads file.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdFile;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Ignores the context, and onCreate does nothing; load makes no network request but reads template
 * entries from the ads file on the main looper, failing with code -100 when there are none.
 */
public class MMAdTemplate {
    private final String positionId;

    public MMAdTemplate(Context context, String positionId) {
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        MMAdConfig cfg = config != null ? config : new MMAdConfig();
        cfg.adPositionId = positionId;
        AdFile.post(() -> {
            List<MMTemplateAd> ads = new ArrayList<>();
            for (JSONObject entry : AdFile.entries("template")) {
                ads.add(new MMTemplateAd(entry, cfg));
            }
            if (ads.isEmpty()) {
                MMAdError error = new MMAdError(-100);
                error.errorMessage = "no template ad";
                listener.onTemplateAdLoadError(error);
            } else {
                listener.onTemplateAdLoaded(ads);
            }
        });
    }

    public interface TemplateAdListener {
        void onTemplateAdLoaded(List<MMTemplateAd> ads);

        void onTemplateAdLoadError(MMAdError error);
    }
}
