/*
 * Draws a two-thumb range on a 0 to 100 scale and maps touches back to that scale. Setters and
 * drags clamp so that 0 ≤ firstValue ≤ secondValue ≤ 100. xOf turns a value into a pixel x inside
 * the padded track, and onTouchEvent inverts that same mapping. One thumb owns each drag: it is
 * chosen at ACTION_DOWN and kept in dragging until the finger lifts or the gesture is cancelled.
 */
package com.draneria.newapp.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Range slider with two thumbs. Both positions run from 0 to 100 and the first never passes the
 * second. Dragging a thumb reports its new position through OnDataChanged.
 */
public class RangeProgressBar extends View {
    /**
     * Both values are percentages of the track, not pixels.
     */
    private float firstValue = 0;
    private float secondValue = 100;
    private OnDataChanged ondataChanged;
    /** 1 while the first thumb is dragged, 2 for the second, 0 otherwise. */
    private int dragging = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius in pixels, 10dp (e.g. 30 px at density 3). It also sets the track stroke width
     * and the inset at both ends.
     */
    private final float radius;

    public interface OnDataChanged {
        void onFirstDataChange(float firstOff);

        void onSecondDataChange(float secondOff);
    }

    public RangeProgressBar(Context context) {
        this(context, null);
    }

    public RangeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOndataChanged(OnDataChanged ondataChanged) {
        this.ondataChanged = ondataChanged;
    }

    public void setFirstValue(float value) {
        // Clamped to [0, secondValue], so the call order matters. With 0..50 and a wanted 70..90,
        // setting first to 70 stores 50; set the second value first.
        firstValue = Math.max(0, Math.min(value, secondValue));
        invalidate();
    }

    public void setSecondValue(float value) {
        secondValue = Math.min(100, Math.max(value, firstValue));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for one thumb diameter plus vertical padding, within what the parent allows; the
        // width follows the parent's spec.
        int h = resolveSize((int) (radius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    private float left() {
        return getPaddingLeft() + radius;
    }

    private float trackWidth() {
        // The track stops one radius short of each padded edge, so thumbs at 0 and 100 stay fully
        // inside. The floor of 1 keeps the division in onTouchEvent off zero before layout.
        return Math.max(1, getWidth() - getPaddingRight() - radius - left());
    }

    private float xOf(float value) {
        // E.g. paddingLeft 0, radius 30 and track width 600 give left 30, so value 50 maps to x
        // 330.
        return left() + trackWidth() * value / 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(radius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left(), cy, left() + trackWidth(), cy, paint);
        paint.setColor(Color.parseColor("#00CFF5"));
        canvas.drawLine(xOf(firstValue), cy, xOf(secondValue), cy, paint);
        canvas.drawCircle(xOf(firstValue), cy, radius, paint);
        canvas.drawCircle(xOf(secondValue), cy, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Inverse of xOf, clamped to 0..100. With the numbers above, x 180 gives 25, and any x
        // left of the track gives 0.
        float value = Math.max(0, Math.min(100, (event.getX() - left()) * 100 / trackWidth()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the nearer thumb, and ties go to the first. When both thumbs sit on one
                // spot, the drag moves the first, which can only go left of the second.
                dragging = Math.abs(value - firstValue) <= Math.abs(value - secondValue) ? 1 : 2;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through: the thumb jumps to the touched point
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    // Clamped against the other thumb to keep the order, and the listener is given
                    // the clamped value.
                    firstValue = Math.min(value, secondValue);
                    if (ondataChanged != null) ondataChanged.onFirstDataChange(firstValue);
                } else if (dragging == 2) {
                    secondValue = Math.max(value, firstValue);
                    if (ondataChanged != null) ondataChanged.onSecondDataChange(secondValue);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing dragging makes later MOVE events without a new DOWN change neither
                // value.
                dragging = 0;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
