/*
 * ImageView that clips its drawing to a rectangle with rounded top corners and square bottom
 * corners. The constructor reads the radius and fills the corner array, and onSizeChanged records
 * the view bounds. onDraw builds a rounded path over those bounds and clips the normal image
 * drawing to it.
 */
package com.draneria.newapp.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.draneria.newapp.R;

public class RoundImageView extends ImageView {

    /**
     * Path corner radii as x,y pairs in the order top-left, top-right, bottom-right, bottom-left;
     * indices 0 to 3 are the two top corners.
     */
    private float[] radii = new float[8];
    private RectF mRectF;
    private Path mPath;
    private PaintFlagsDrawFilter paintFlagsDrawFilter;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Reads riv_radius; it defaults to 10 px when the attribute is absent.
        float radius = typedArray.getDimension(R.styleable.RoundImageView_riv_radius, 10);
        // 只有上方两个角为圆角
        radii[0] = radius;
        radii[1] = radius;
        radii[2] = radius;
        radii[3] = radius;
        radii[4] = 0;
        radii[5] = 0;
        radii[6] = 0;
        radii[7] = 0;
        typedArray.recycle();
        mPath = new Path();
        // Turns on anti-aliasing and bitmap filtering for the canvas so the clipped curve and the
        // scaled image are smoothed.
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from mRectF, the size set in onSizeChanged, so it
        // follows any resize.
        mPath.reset();
        mPath.addRoundRect(mRectF, radii, Path.Direction.CW);
        canvas.setDrawFilter(paintFlagsDrawFilter);
        // Saving and restoring keeps the clip limited to this image's drawing.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRectF = new RectF(0, 0, w, h);
    }
}
