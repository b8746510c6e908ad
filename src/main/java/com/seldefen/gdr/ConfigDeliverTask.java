package com.seldefen.gdr;

import com.android.support.sdk.Gs;

public class ConfigDeliverTask implements Runnable {
    public final Gs.ConfigCallback callback;
    public final String value;

    public ConfigDeliverTask(Gs.ConfigCallback callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.callback.onResult(this.value);
    }
}
