// Stand-in for the ad mediation service's template (banner) ad (stubs/): renders a plain titled view.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAd;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import org.json.JSONObject;

/**
 * Renders a plain TextView holding the entry's title in place of a real ad creative; showAd
 * reports loaded and shown together right after adding it, dismissed and error never fire, and
 * destroy removes the view from its parent.
 */
public class MMTemplateAd extends MMAd {
    private TextView view;

    public MMTemplateAd(JSONObject entry, MMAdConfig config) {
        super(entry, config);
    }

    /** Adds the ad view into the container set with MMAdConfig.setTemplateContainer, then reports it shown. */
    public void showAd(TemplateAdInteractionListener listener) {
        ViewGroup container = config == null ? null : config.getTemplateContainer();
        if (container == null || destroyed) {
            if (listener != null) {
                listener.onAdRenderFailed();
            }
            return;
        }
        view = new TextView(container.getContext());
        view.setText(title);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        view.setBackgroundColor(Color.rgb(200, 90, 20));
        if (listener != null) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listener != null) {
            listener.onAdLoaded();
            listener.onAdShow();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    public interface TemplateAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFailed();

        void onAdShow();

        void onError(MMAdError error);

        void onAdLoaded();
    }
}
