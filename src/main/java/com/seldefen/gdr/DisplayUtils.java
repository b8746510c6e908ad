/*
 * Converts dp to whole pixels: 10 dp at density 2.75 gives 27.5, plus 0.5, truncated to 28.
 */
package com.seldefen.gdr;

import android.content.Context;

public final class DisplayUtils {
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
