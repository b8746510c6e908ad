// Stand-in for the ad mediation service's feed (native) ad (stubs/).
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd extends MMAd {
    private final String description;

    public MMFeedAd(JSONObject entry, MMAdConfig config) {
        super(entry, config);
        description = entry.optString("description", title);
    }

    public int getInteractionType() {
        return 0;
    }

    public int getPatternType() {
        // Always 0 here, while the real class reports each ad's layout pattern.
        return 0;
    }

    public View getVideoView(Context context) {
        // Always null in this stub, while the real class returns a view that plays the ad's video.
        return null;
    }

    public List<MMAdImage> getImageList() {
        List<MMAdImage> list = new ArrayList<>();
        if (image != null) {
            list.add(image);
        }
        return list;
    }

    public MMAdImage getIcon() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getCTAText() {
        // Fixed text in this stub, while the real class returns each ad's own call-to-action text.
        return "Open";
    }

    /** Reports the ad shown at once and a click whenever one of the click views is clicked. */
    public void registerView(Context context, ViewGroup adView, View container, List<View> clickViews,
            List<View> creativeViews, FrameLayout.LayoutParams adChoicesParams,
            FeedAdInteractionListener listener, Object videoListener) {
        if (listener == null) {
            return;
        }
        View.OnClickListener click = v -> {
            if (!destroyed) {
                listener.onAdClicked(this);
            }
        };
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(click);
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(click);
            }
        }
        listener.onAdShown(this);
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdClosed(MMFeedAd ad);
    }
}
