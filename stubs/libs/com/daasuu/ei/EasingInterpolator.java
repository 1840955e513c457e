// Stand-in for EasingInterpolator (needed by ShineButton): an animator time curve for an Ease.
package com.daasuu.ei;

import android.animation.TimeInterpolator;

public class EasingInterpolator implements TimeInterpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float t) {
        switch (ease) {
            case QUART_OUT:
            default:
                return 1f - (float) Math.pow(t - 1f, 4);
        }
    }
}
