/*
 * An immutable bundle of what a feed card's action button reports with: the manager, the caller's
 * callback, the activity, and the ad's position id, title, ad key and request id.
 */
package com.galmedor.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;

// What a feed card's action button reports with.
public class FeedLoadCallback {
    public final AdManager manager;
    public final AdCallback callback;
    public final Activity activity;
    public final String positionId;
    public final String title;
    public final String adKey;
    public final String requestId;

    public FeedLoadCallback(AdManager manager, AdCallback callback, Activity activity, String positionId, String title, String adKey, String requestId) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
        this.positionId = positionId;
        this.title = title;
        this.adKey = adKey;
        this.requestId = requestId;
    }
}
