/*
 * Reads ad fields through the mediation SDK's common ad type: the title, the DSP name (returned as
 * id, key, provider and source alike), the feed interaction type, and the weight as price or ecpm.
 * The getNative and getInfo methods hand the ad back unchanged, so their results feed the getters
 * below. Input of a non-matching type yields default values instead of throwing.
 */
package com.seldefen.gdr;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

public final class AdNativeHelper {
    public static Object getNativeObject(MMFeedAd ad) {
        return ad;
    }

    public static Object getNativeData(MMFeedAd ad) {
        return ad;
    }

    public static Object getAdInfo(MMTemplateAd ad) {
        return ad;
    }

    public static Object getEcpmInfo(MMFullScreenInterstitialAd ad) {
        return ad;
    }

    public static String getTitle(Object info) {
        return info instanceof MMAd ? ((MMAd) info).getTitle() : "";
    }

    public static String getAdKey(Object info) {
        return getAdId(info);
    }

    public static String getAdId(Object info) {
        return info instanceof MMAd ? ((MMAd) info).getDspName() : "";
    }

    public static String getProvider(Object info) {
        return getAdId(info);
    }

    public static String getAdSource(Object info) {
        return getAdId(info);
    }

    public static int getAdType(Object info) {
        return info instanceof MMFeedAd ? ((MMFeedAd) info).getInteractionType() : -1;
    }

    public static int getPrice(Object info) {
        // The weight is parsed through AdUtils.toLong, so "12.9" gives 12 and unparsable text
        // gives 0. Objects that are not ads give -1.
        return info instanceof MMAd ? (int) AdUtils.toLong(((MMAd) info).getWeight()) : -1;
    }

    public static int getEcpm(Object info) {
        return getPrice(info);
    }

    public static void setBidding(MMFullScreenInterstitialAd ad, boolean bidding) {
    }

    public static void applyShowOptions(ViewGroup container, boolean preloaded, boolean fallbackAllowed) {
        // Brings the container forward when either flag is set; a null container is ignored.
        if (container != null && (preloaded || fallbackAllowed)) {
            container.bringToFront();
        }
    }

    /**
     * Returns the content view unchanged.
     */
    public static View wrapBanner(ViewGroup content, ViewGroup clickTarget, int gravity, int clickProtect, int showProtect) {
        return content;
    }
}
