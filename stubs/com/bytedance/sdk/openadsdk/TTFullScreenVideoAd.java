// Stand-in for the full-screen video SDK's loaded ad (stubs/): "showing" it reports shown, complete and closed at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TTFullScreenVideoAd {
    private final String title;
    private final Map<String, Object> extra = new HashMap<>();
    private FullScreenVideoAdInteractionListener listener;

    public TTFullScreenVideoAd(JSONObject entry, String codeId) {
        title = entry.optString("title", "");
        extra.put("request_id", entry.optString("request_id", ""));
        extra.put("dsp", entry.optString("dsp", ""));
        extra.put("code_id", codeId);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        Log.i("TTFullScreenVideoAd", "show " + title);
        if (listener == null) {
            return;
        }
        // The real SDK instead plays the video and reports each event when it happens.
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
