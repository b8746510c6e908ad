/*
 * Coordinates full-screen video ads. fetchConfig records the key and asks Gs for the config,
 * delivering the value on the main thread; showFullScreenVideo re-reads the stored config, records
 * the activity and placement, and loads the primary ad through TTAdNative with a
 * PrimaryFullScreenLoader. showFallback loads a secondary ad under the configured code id at most
 * once per show, and otherwise posts the given result code to the caller on the main thread. All
 * of this state lives on one lazily created shared instance.
 */
package com.seldefen.gdr;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FullScreenAdManager {
    private static final String TAG = FullScreenAdManager.class.getSimpleName();
    private static FullScreenAdManager instance;

    /**
     * Index 0 holds fetched values; readConfig looks here first.
     */
    public final ConfigStore configStore = new ConfigStore(0);
    /**
     * Index 1 is consulted only when the store above has nothing for the key.
     */
    public final ConfigStore defaultConfigStore = new ConfigStore(1);
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Results and fetched config are posted through this handler, so callbacks run on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AdTracker adTracker = new AdTracker();
    public TTFullScreenVideoAd primaryAd;
    public TTFullScreenVideoAd secondaryAd;
    // Ad types the stored config turns the strategy on for; empty until a config is applied.
    public Object adConfig = new ArrayList<Integer>();
    public boolean configEnabled = false;
    /**
     * Set by fetchConfig and read by showFullScreenVideo and ConfigHelper.load.
     */
    public String configKey = "";
    /**
     * Empty means showFallback has no secondary ad to load and reports the code instead.
     */
    public String secondaryCodeId = "";
    /**
     * Weak so the long-lived shared manager does not keep a finished activity in memory;
     * showFallback treats a cleared reference as no activity.
     */
    public WeakReference<Activity> activityRef;
    public String placementId = "";
    /**
     * Reset by each showFullScreenVideo, so every show may fall back once.
     */
    public boolean fallbackUsed = false;

    /**
     * Keeps non-empty ids in the order tracked, duplicates included; null and "" are dropped.
     */
    public static class AdTracker {
        public final List<String> tracked = new ArrayList<>();

        public synchronized void track(String id) {
            if (!TextUtils.isEmpty(id)) {
                this.tracked.add(id);
            }
        }
    }

    /**
     * Synchronized so two threads calling first at once cannot create two managers.
     */
    public static synchronized FullScreenAdManager getInstance() {
        if (instance == null) {
            instance = new FullScreenAdManager();
        }
        return instance;
    }

    /**
     * Must run before config reads if values are to come from preferences; until then both stores
     * answer from memory only.
     */
    public void init(Context context) {
        this.configStore.attach(context);
        this.defaultConfigStore.attach(context);
    }

    public void fetchConfig(String key, Gs.ConfigCallback configCallback) {
        this.configKey = key;
        // The key is stored before the request, so reads made before the reply already use it.
        Gs.getConfig(key, new ConfigFetchCallback(this, value -> this.handler.post(new ConfigDeliverTask(configCallback, value)), key));
    }

    // The stored config for the key: the fetched one, else the default one.
    public String readConfig(String key) {
        String json = this.configStore.get(key);
        return TextUtils.isEmpty(json) ? this.defaultConfigStore.get(key) : json;
    }

    public void applyConfig(String key) {
        // Values are gathered in locals and assigned after the try, so all three fields are
        // overwritten on every call: with no stored config they end up false, an empty list and
        // "".
        boolean enabled = false;
        List<Integer> types = new ArrayList<>();
        String codeId = "";
        try {
            String json = readConfig(key);
            if (!TextUtils.isEmpty(json)) {
                JSONObject config = new JSONObject(json);
                enabled = config.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1;
                JSONArray typeList = config.optJSONArray(AdUtils.decode(new byte[]{}, new byte[]{}));
                // A missing array leaves the list empty; a config array [1, 3] gives types [1, 3],
                // and a non-numeric entry becomes 0.
                for (int i = 0; typeList != null && i < typeList.length(); i++) {
                    types.add(typeList.optInt(i));
                }
                codeId = config.optString(AdUtils.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (Throwable ignored) {
        }
        this.configEnabled = enabled;
        this.adConfig = types;
        this.secondaryCodeId = codeId;
    }

    public void showFullScreenVideo(Activity activity, String codeId, AdCallback adCallback) {
        // Applied first so secondaryCodeId is current before any fallback during this show.
        applyConfig(this.configKey);
        this.activityRef = new WeakReference<>(activity);
        this.placementId = codeId;
        this.fallbackUsed = false;
        PrimaryFullScreenLoader loader = new PrimaryFullScreenLoader(this, activity, adCallback);
        // The loader carries the code id it was loaded under.
        loader.placementId = codeId;
        new TTAdNative(activity).loadFullScreenVideoAd(codeId, loader);
    }

    public void reportEvent(Activity activity, String placementId, String adSlot, String event, int code, String extra) {
        // Only writes a log line; the activity is not used.
        Log.i(TAG, code + " " + placementId + " " + adSlot + " " + event + " " + extra);
    }

    // Loads the secondary ad instead; without one to load, reports the given code.
    public static void showFallback(FullScreenAdManager fullScreenAdManager, AdCallback adCallback, int code) {
        Activity activity = fullScreenAdManager.activityRef != null ? fullScreenAdManager.activityRef.get() : null;
        // Any one of these ends the fallback: the activity is gone, this show already fell back,
        // or no secondary code id is configured.
        if (activity == null || fullScreenAdManager.fallbackUsed || TextUtils.isEmpty(fullScreenAdManager.secondaryCodeId)) {
            if (adCallback != null) {
                // The code reaches the callback on the main thread; nothing is posted when the
                // callback is null.
                fullScreenAdManager.handler.post(new AdResultRunnable(adCallback, code, 1));
            }
            return;
        }
        // Set before loading, so a second call in the same show takes the branch above.
        fullScreenAdManager.fallbackUsed = true;
        SecondaryFullScreenLoader loader = new SecondaryFullScreenLoader(fullScreenAdManager, activity, adCallback);
        // The secondary loader carries the original placement id, not the secondary code id it
        // loads.
        loader.placementId = fullScreenAdManager.placementId;
        new TTAdNative(activity).loadFullScreenVideoAd(fullScreenAdManager.secondaryCodeId, loader);
    }
}
