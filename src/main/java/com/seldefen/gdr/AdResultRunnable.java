package com.seldefen.gdr;

import com.android.gs.mi.AdCallback;

public class AdResultRunnable implements Runnable {
    public final AdCallback callback;
    public final int code;
    public final int source;

    public AdResultRunnable(AdCallback adCallback, int i, int i2) {
        this.callback = adCallback;
        this.code = i;
        this.source = i2;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.callback != null) {
            this.callback.result(this.code);
        }
    }
}
