/*
 * Holds the floating feed ad together with its close and interaction listeners, and offers touch
 * events to a drag listener before the children see them.
 */
package com.galmedor.ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

// The floating feed ad's content; drags move its popup.
public class FeedAdView extends FrameLayout {
    public MMFeedAd feedAd;
    public View.OnClickListener closeListener;
    public MMFeedAd.FeedAdInteractionListener interactionListener;
    public View.OnTouchListener dragListener;

    public FeedAdView(Context context) {
        super(context);
    }

    public int dp(float dp) {
        // applyDimension returns a float, and the cast truncates it.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setDragListener(View.OnTouchListener listener) {
        this.dragListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepts only when the drag listener returns true. With no listener set, touches go to
        // the children.
        return dragListener != null && dragListener.onTouch(this, event);
    }
}
