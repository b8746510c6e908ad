package com.seldefen.gdr;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

public class ConfigFetchCallback implements Gs.ConfigCallback {
    public final FullScreenAdManager manager;
    public final Gs.ConfigCallback delegate;
    public final String key;

    public ConfigFetchCallback(FullScreenAdManager fullScreenAdManager, Gs.ConfigCallback configCallback, String str) {
        this.manager = fullScreenAdManager;
        this.delegate = configCallback;
        this.key = str;
    }

    @Override // com.android.support.sdk.Gs.ConfigCallback
    public void onResult(String str) {
        if (this.delegate != null) {
            String result = TextUtils.isEmpty(str) ? this.manager.defaultConfigStore.get(this.key) : str;
            this.delegate.onResult(result);
        }
        this.manager.executor.execute(new ConfigParseTask(this, str));
    }
}
