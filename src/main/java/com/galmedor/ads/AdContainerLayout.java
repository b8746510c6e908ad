package com.galmedor.ads;

import android.content.Context;
import android.widget.FrameLayout;

// Holds an ad's views over the game.
public class AdContainerLayout extends FrameLayout {

    public AdContainerLayout(Context context) {
        super(context);
    }
}
