package com.seldefen.gdr;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

public class ConfigFetchCallback implements Gs.ConfigCallback {
    public final FullScreenAdManager manager;
    public final Gs.ConfigCallback delegate;
    public final String key;

    public ConfigFetchCallback(FullScreenAdManager manager, Gs.ConfigCallback delegate, String key) {
        this.manager = manager;
        this.delegate = delegate;
        this.key = key;
    }

    @Override // com.android.support.sdk.Gs.ConfigCallback
    public void onResult(String value) {
        if (this.delegate != null) {
            String result = TextUtils.isEmpty(value) ? this.manager.defaultConfigStore.get(this.key) : value;
            this.delegate.onResult(result);
        }
        this.manager.executor.execute(new ConfigParseTask(this, value));
    }
}
