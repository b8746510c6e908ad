package com.seldefen.gdr;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an ad type and event pair under the tag Stats; the shared instance lives in Holder and is
 * created when Holder is first used.
 */
public class Stats {
    public static class Holder {
        public static final Stats INSTANCE = new Stats();
    }

    public void report(Activity activity, int type, int event) {
        Log.i("Stats", "ad " + type + " event " + event);
    }
}
