package com.seldefen.gdr;

import com.android.support.sdk.Gs;

public class ConfigDeliverTask implements Runnable {
    public final Gs.ConfigCallback callback;
    public final String value;

    public ConfigDeliverTask(Gs.ConfigCallback configCallback, String str) {
        this.callback = configCallback;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.onResult(this.value);
    }
}
