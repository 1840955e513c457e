package com.draneria.newapp.tools;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the decor view's layout and reports the soft keyboard's height (px) while it is open.
 */
public class KeyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private OnGetKeyHeightListener onGetKeyHeightListener;

    public KeyLayoutListener(Activity activity) {
        this.activity = activity;
    }

    public void setOnGetKeyHeightListener(OnGetKeyHeightListener onGetKeyHeightListener) {
        this.onGetKeyHeightListener = onGetKeyHeightListener;
    }

    @Override
    public void onGlobalLayout() {
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = decorView.getRootView().getHeight();
        int keyHeight = screenHeight - visible.bottom;
        // Less than a quarter of the screen is a navigation bar, not a keyboard.
        if (keyHeight > screenHeight / 4 && onGetKeyHeightListener != null) {
            onGetKeyHeightListener.onGet(keyHeight);
        }
    }

    public interface OnGetKeyHeightListener {
        void onGet(int height);
    }
}
