// Stand-in for the full-screen video SDK's loader (stubs/): answers with the first "fullscreen" entry of the ads file.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.AdFile;

import org.json.JSONObject;

import java.util.List;

public class TTAdNative {
    public TTAdNative(Context context) {
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        loadFullScreenVideoAd(slot == null ? "" : slot.getCodeId(), listener);
    }

    /** Same as the AdSlot form, for callers that pass the code id directly. */
    public void loadFullScreenVideoAd(String codeId, FullScreenVideoAdListener listener) {
        AdFile.post(() -> {
            List<JSONObject> entries = AdFile.entries("fullscreen");
            if (entries.isEmpty()) {
                listener.onError(-1, "no ad");
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(entries.get(0), codeId);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }
}
