package com.seldefen.gdr;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Full-screen video ads and the remote config they follow.
public class FullScreenAdManager {
    private static final FullScreenAdManager INSTANCE = new FullScreenAdManager();

    // Keeps config values in the app's preferences.
    public static class ConfigStore {
        private final SharedPreferences prefs;

        public ConfigStore(Context context, String name) {
            this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public String get(String key) { return prefs.getString(key, ""); }
        public void save(String key, String value) { prefs.edit().putString(key, value).apply(); }
        public void setTimestamp(long timestamp) { prefs.edit().putLong(AdUtils.decode(new byte[]{}, new byte[]{}), timestamp).apply(); }
    }

    public static class AdTracker {
        public void track(String id) { Log.i("FullScreenAdManager", "track " + id); }
    }

    public ConfigStore configStore;
    public ConfigStore defaultConfigStore;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AdTracker adTracker = new AdTracker();
    public TTFullScreenVideoAd primaryAd;
    public TTFullScreenVideoAd secondaryAd;
    public Object adConfig;
    public boolean configEnabled = false;

    public static FullScreenAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        configStore = new ConfigStore(context, context.getPackageName() + ".config");
        defaultConfigStore = new ConfigStore(context, context.getPackageName() + ".default");
    }

    public void fetchConfig(String key, Gs.ConfigCallback callback) {
        Gs.getConfig(key, new ConfigFetchCallback(this, callback, key));
    }

    public void showFullScreenVideo(Activity activity, String codeId, AdCallback callback, boolean secondary) {
        FullScreenVideoListener loader = secondary ? new SecondaryFullScreenLoader(this, activity, callback) : new PrimaryFullScreenLoader(this, activity, callback);
        loader.placementId = codeId;
        new TTAdNative(activity).loadFullScreenVideoAd(codeId, loader);
    }

    public void reportEvent(Activity activity, String placementId, String slot, String event, int code, String extra) {
        Log.i("FullScreenAdManager", "event " + code + " " + placementId + " " + slot + " " + event + " " + extra);
    }

    // Gives the caller the result, so that it falls back to another ad.
    public static void showFallback(FullScreenAdManager manager, AdCallback callback, int code) {
        if (callback != null) {
            manager.handler.post(new AdResultRunnable(callback, code, 0));
        }
    }
}
