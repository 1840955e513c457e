// Stand-in for DiscreteScrollView's DSVOrientation: the scrolling direction.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL
}
