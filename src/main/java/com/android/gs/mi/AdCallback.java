package com.android.gs.mi;

public abstract class AdCallback {

    // 1 shown, 2 closed, 3 failed, 4 clicked, 5 complete
    public abstract void result(int code);
}
