/*
 * Draws two round avatars 60dp wide, each inset half its width from its side, joined by a
 * quadratic arc with a dot moving along it. onDraw rebuilds the arc from where the avatars
 * currently sit, draws arc and dot, advances progress, and reposts itself every 16 ms while the
 * view is shown. Once the view stops being shown, the loop resumes only when something else
 * triggers a draw.
 */
package com.draneria.newapp.view.letterview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cfbx.framework.util.DeviceUtils;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.tools.ImageLoaderUtil;

/**
 * The "exchange WeChat" animation: my avatar on the left, the other user's on the right, joined
 * by a Bezier arc along which a dot travels from left to right while the view is visible.
 */
public class BezierAnimView extends FrameLayout {
    private final ImageView leftView;
    private final ImageView rightView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final PathMeasure measure = new PathMeasure();
    private final float[] pos = new float[2];
    private final int size;
    /**
     * Fraction of the arc's length at which the dot is drawn, from 0 to 1.
     */
    private float progress = 0;

    public BezierAnimView(Context context) {
        this(context, null);
    }

    public BezierAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips its own onDraw unless this flag is cleared, so without it neither arc
        // nor dot would appear.
        setWillNotDraw(false);
        size = DeviceUtils.dip2px(context, 60);
        leftView = addAvatar(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        rightView = addAvatar(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DeviceUtils.dip2px(context, 2));
        paint.setColor(Color.parseColor("#FF82B8"));
    }

    private ImageView addAvatar(int gravity) {
        ImageView iv = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(size, size, gravity);
        // FrameLayout applies only the margin on the gravity's side, so each avatar sits size/2 in
        // from its edge; at 3x density 60dp is 180px and the inset 90px.
        lp.leftMargin = lp.rightMargin = size / 2;
        addView(iv, lp);
        return iv;
    }

    /** My icon. */
    public void setLeftView(String avatarUrl) {
        ImageLoaderUtil.getInstance().loadCircleImage(MyApplication.getContext(), avatarUrl, leftView);
    }

    /** The other user's picture or icon. */
    public void setRightView(String avatarUrl) {
        ImageLoaderUtil.getInstance().loadCircleImage(MyApplication.getContext(), avatarUrl, rightView);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float startX = leftView.getRight();
        float endX = rightView.getLeft();
        float y = getHeight() / 2f;
        path.reset();
        path.moveTo(startX, y);
        // The control point is one size above the centre line and a quadratic curve reaches
        // halfway to it, so the arc's top is size/2 (30dp) above the avatars' centres.
        path.quadTo((startX + endX) / 2, y - size, endX, y);
        // Reset on every frame because the dot below leaves the paint in FILL.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
        measure.setPath(path, false);
        measure.getPosTan(measure.getLength() * progress, pos, null);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(pos[0], pos[1], size / 10f, paint);
        // Steps 0.02 per frame, so one pass takes about 50 frames before progress jumps back to 0.
        progress = progress >= 1 ? 0 : progress + 0.02f;
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
