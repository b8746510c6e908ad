// Stand-in for the ad mediation service's loaded ad (stubs/): the getters all ad kinds share, filled from one ads-file entry.
package com.xiaomi.ad.mediation;

import org.json.JSONObject;

public abstract class MMAd {
    protected final String title;
    protected final String dspName;
    protected final String weight;
    protected final MMAdImage image;
    protected final MMAdConfig config;
    protected boolean destroyed;

    protected MMAd(JSONObject entry, MMAdConfig config) {
        this.title = entry.optString("title", "");
        this.dspName = entry.optString("dsp", "");
        this.weight = entry.optString("weight", "0");
        String url = entry.optString("image", "");
        this.image = url.isEmpty() ? null : new MMAdImage(url, entry.optInt("width"), entry.optInt("height"));
        this.config = config;
    }

    public String getTitle() {
        return title;
    }

    public String getDspName() {
        return dspName;
    }

    public String getWeight() {
        return weight;
    }

    public boolean isExpired() {
        return false;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public void destroy() {
        destroyed = true;
    }
}
