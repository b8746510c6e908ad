/*
 * Converts dp to pixels by density, rounding by adding 0.5: 3 dp at 1.5 gives 5.
 */
package com.seldefen.gdr;

import android.content.Context;

public final class DpUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
