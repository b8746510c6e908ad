/*
 * Draws a five-pointed star sized to the smaller side. It is amber and filled when selected;
 * otherwise it is light grey, filled when noChooseFill is true and outlined when false.
 */
package com.galmedor.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

// One rating star: filled when selected, else outlined (or filled grey).
public class StarView extends View {
    public boolean selected;
    public int index;
    public boolean noChooseFill = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StarView(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNoChooseFill(boolean fill) {
        this.noChooseFill = fill;
        // Redraws at once, since the paint style depends on this flag.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        Path path = new Path();
        // Ten vertices 36 degrees apart, starting straight up at -90 degrees. Even vertices lie on
        // the outer radius and odd ones at 0.45 of it; for example, r 8 puts the inner points 3.6
        // px from the centre.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float len = i % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (len * Math.cos(a)), y = cy + (float) (len * Math.sin(a));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        paint.setColor(selected ? Color.rgb(255, 193, 7) : Color.LTGRAY);
        paint.setStyle(selected || noChooseFill ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
