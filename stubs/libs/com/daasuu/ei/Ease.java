// Stand-in for EasingInterpolator's Ease (needed by ShineButton): the easing curves.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
