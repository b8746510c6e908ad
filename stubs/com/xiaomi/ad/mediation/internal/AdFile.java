// Stand-in for the ad services' servers (stubs/): reads test ads from the JSON file named by the system property "ads.file".
package com.xiaomi.ad.mediation.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class AdFile {
    private AdFile() {
    }

    /** Entries of the given type ("feed", "template", "interstitial", "reward", "fullscreen"); empty when none. */
    public static List<JSONObject> entries(String type) {
        List<JSONObject> out = new ArrayList<>();
        String path = System.getProperty("ads.file");
        if (path == null || path.isEmpty()) {
            return out;
        }
        try {
            File file = new File(path);
            if (!file.isFile()) {
                return out;
            }
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JSONArray ads = new JSONObject(text).optJSONArray("ads");
            for (int i = 0; ads != null && i < ads.length(); i++) {
                JSONObject ad = ads.optJSONObject(i);
                if (ad != null && type.equals(ad.optString("type"))) {
                    out.add(ad);
                }
            }
        } catch (Exception e) {
            Log.w("AdFile", "cannot read " + path + ": " + e);
        }
        return out;
    }

    /** Runs the task on the main looper. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
