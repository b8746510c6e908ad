package com.seldefen.gdr;

import android.text.TextUtils;

import org.json.JSONObject;

public class ConfigParseTask implements Runnable {
    public final ConfigFetchCallback fetch;
    public final String json;

    public ConfigParseTask(ConfigFetchCallback fetch, String json) {
        this.fetch = fetch;
        this.json = json;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (TextUtils.isEmpty(this.json)) {
                return;
            }
            JSONObject config = new JSONObject(this.json);
            int defaultFlag = config.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1 ? 1 : 0;
            if (config.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), defaultFlag) == 1) {
                long timestamp = config.optLong(AdUtils.decode(new byte[]{}, new byte[]{}), 0L);
                if (timestamp > 0) {
                    this.fetch.manager.configStore.setTimestamp(timestamp);
                }
                config.remove(AdUtils.decode(new byte[]{}, new byte[]{}));
                config.remove(AdUtils.decode(new byte[]{}, new byte[]{}));
                this.fetch.manager.configStore.save(this.fetch.key, config.toString());
                return;
            }
            this.fetch.manager.defaultConfigStore.save(this.fetch.key, this.json);
        } catch (Throwable ignored) {
        }
    }
}
