/*
 * A popup window for the floating feed ad. Its drag listener moves the window by the finger's raw
 * screen movement once that movement passes a small threshold. The new position is stored in
 * offsetX and offsetY, so it persists between drags. FeedAdView's onInterceptTouchEvent calls
 * whatever drag listener it holds.
 */
package com.galmedor.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

// The floating feed ad window; it keeps its place when dragged.
public class FeedAdPopup extends PopupWindow {
    public final Activity activity;
    public FeedAdView feedView;
    /**
     * Stays -1 until something sets a position or a drag stores one.
     */
    public int offsetX = -1;
    public int offsetY = -1;
    private float downX, downY;
    private int startX, startY;
    private boolean dragging;

    public final View.OnTouchListener dragListener = (view, event) -> {
        switch (event.getAction()) {
            // Records the start point and returns false, so a tap still reaches the child views.
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = offsetX;
                startY = offsetY;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (event.getRawX() - downX), dy = (int) (event.getRawY() - downY);
                // Dragging starts once the summed x and y distance exceeds 10 px; for example, dx
                // 6 and dy 5 give 11. After that, every move follows the finger.
                if (dragging || Math.abs(dx) + Math.abs(dy) > 10) {
                    dragging = true;
                    offsetX = startX + dx;
                    offsetY = startY + dy;
                    update(offsetX, offsetY, -1, -1);
                }
                // Returning true while dragging takes the gesture from the ad views, so a drag is
                // not handled as a click.
                return dragging;
            default:
                return dragging;
        }
    };

    public FeedAdPopup(Activity activity, int width, int height) {
        super(activity);
        this.activity = activity;
        setWidth(feedWidth(activity, width));
        // The height goes through the same dp conversion as the width.
        setHeight(feedWidth(activity, height));
    }

    private static int feedWidth(Activity activity, int dp) {
        // Truncates rather than rounds: 50 dp at density 2.75 gives 137.
        return (int) (dp * activity.getResources().getDisplayMetrics().density);
    }
}
