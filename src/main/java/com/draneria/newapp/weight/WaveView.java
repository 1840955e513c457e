/*
 * Paints a filled sine wave and animates it. Each onDraw shifts the phase by 0.1 and, while the
 * view is shown, schedules the next frame 30 ms later. Once the view stops being shown, the loop
 * ends and restarts only when something else redraws the view.
 */
package com.draneria.newapp.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A sine wave that keeps moving while the view is shown. Only named as a field type
 * (HomeItemAdapter.ViewHolder.waveview).
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float phase = 0;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(120, 0, 207, 245));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            // One full period spans the width, centred at half height with an amplitude of a
            // quarter height; e.g. h 200 gives y from 50 to 150. Math.max keeps a zero width from
            // dividing by zero.
            path.lineTo(x, (float) (h / 2 + h / 4 * Math.sin(2 * Math.PI * x / Math.max(w, 1) + phase)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
        phase += 0.1f;
        if (isShown()) {
            postInvalidateDelayed(30);
        }
    }
}
