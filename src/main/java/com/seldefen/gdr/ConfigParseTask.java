package com.seldefen.gdr;

import android.text.TextUtils;

import org.json.JSONObject;

public class ConfigParseTask implements Runnable {
    public final ConfigFetchCallback fetch;
    public final String json;

    public ConfigParseTask(ConfigFetchCallback configFetchCallback, String str) {
        this.fetch = configFetchCallback;
        this.json = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (TextUtils.isEmpty(this.json)) {
                return;
            }
            JSONObject jSONObject = new JSONObject(this.json);
            int i = jSONObject.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), 0) == 1 ? 1 : 0;
            if ((jSONObject.optInt(AdUtils.decode(new byte[]{}, new byte[]{}), i) == 1 ? 1 : 0) != 0) {
                long optLong = jSONObject.optLong(AdUtils.decode(new byte[]{}, new byte[]{}), 0L);
                if (optLong > 0) {
                    this.fetch.manager.configStore.setTimestamp(optLong);
                }
                jSONObject.remove(AdUtils.decode(new byte[]{}, new byte[]{}));
                jSONObject.remove(AdUtils.decode(new byte[]{}, new byte[]{}));
                this.fetch.manager.configStore.save(this.fetch.key, jSONObject.toString());
                return;
            }
            this.fetch.manager.defaultConfigStore.save(this.fetch.key, this.json);
        } catch (Throwable ignored) {
        }
    }
}
