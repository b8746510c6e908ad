/*
 * Converts between dp and pixels and reads the screen size and status bar height from the
 * context's display metrics and window.
 */
package com.seldefen.gdr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

public final class ScreenUtils {
    public static int dp2px(Context context, float dp) {
        // 10 dp at density 2.75 gives 28 after the 0.5 rounding.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        // 100 px at density 3 gives 33.3, plus 0.5, truncated to 33.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels for the current orientation, so it swaps with height on rotation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Taken as the top of the activity window's visible display frame; any other kind of
        // context gives 0, and a negative top is clamped to 0.
        if (context instanceof Activity) {
            Rect frame = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            return Math.max(frame.top, 0);
        }
        return 0;
    }
}
