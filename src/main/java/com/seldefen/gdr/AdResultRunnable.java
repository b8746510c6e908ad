/*
 * Delivers one result code to a callback when run, so it can be posted to a handler. A null
 * callback turns it into a no-op.
 */
package com.seldefen.gdr;

import com.android.gs.mi.AdCallback;

public class AdResultRunnable implements Runnable {
    public final AdCallback callback;
    public final int code;
    public final int source;

    public AdResultRunnable(AdCallback callback, int code, int source) {
        this.callback = callback;
        this.code = code;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.callback != null) {
            this.callback.result(this.code);
        }
    }
}
