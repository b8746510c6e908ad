/*
 * Builds a new rectangular GradientDrawable filled with one solid color; each call returns a
 * separate drawable.
 */
package com.seldefen.gdr;

import android.graphics.drawable.GradientDrawable;

public final class DrawableUtils {
    public static GradientDrawable createDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }
}
