/*
 * Draws a close button: a translucent black disc sized to the smaller side, then two white
 * diagonals across the padded box that form a cross.
 */
package com.galmedor.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

// A round grey close button with a white cross.
public class CloseIconView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CloseIconView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(160, 0, 0, 0));
        canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2, paint);
        paint.setColor(Color.WHITE);
        // The stroke scales with width but never drops below 2 px; for example, a 40 px view gets
        // 4 px and a 15 px view gets 2 px.
        paint.setStrokeWidth(Math.max(2, w / 10));
        // With no padding, the cross runs corner to corner and reaches past the disc.
        canvas.drawLine(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom(), paint);
        canvas.drawLine(w - getPaddingRight(), getPaddingTop(), getPaddingLeft(), h - getPaddingBottom(), paint);
    }
}
