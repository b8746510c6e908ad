package com.galmedor.ads;

import com.android.support.sdk.Gs;

public class ConfigResultTask implements Runnable {

    public final Gs.ConfigCallback callback;
    public final String             result;

    @Override
    public void run() {
        this.callback.onResult(this.result);
    }

    public ConfigResultTask(Gs.ConfigCallback callback, String result) {
        this.callback = callback;
        this.result   = result;
    }

}
