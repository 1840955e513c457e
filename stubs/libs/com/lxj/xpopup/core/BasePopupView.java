// Stand-in for XPopup's BasePopupView: inflates the popup's layout once, shows it in a Dialog window and calls its callbacks.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.SimpleCallback;

public abstract class BasePopupView extends FrameLayout {
    public SimpleCallback popupCallback;
    public boolean autoOpenSoftInput;
    public View atView;
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Where the window sits: CENTER, BOTTOM or TOP. */
    protected int popupGravity() {
        return Gravity.CENTER;
    }

    /**
     * Unlike XPopup, which attaches the popup and plays its show animation later, this stub runs
     * every callback up to onShow before show() returns.
     */
    public BasePopupView show() {
        if (dialog != null && dialog.isShowing()) return this;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
            if (popupCallback != null) popupCallback.onCreated();
        }
        if (popupCallback != null) popupCallback.beforeShow();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(popupGravity());
        int width = popupGravity() == Gravity.CENTER
                ? (int) (getResources().getDisplayMetrics().widthPixels * 0.8f) : ViewGroup.LayoutParams.MATCH_PARENT;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (atView != null) {
            int[] at = new int[2];
            atView.getLocationOnScreen(at);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            params.y = at[1] + atView.getHeight();
            window.setAttributes(params);
        }
        if (autoOpenSoftInput) {
            EditText input = firstEditText(this);
            if (input != null) input.requestFocus();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // A callback answering true has handled back itself and the popup stays.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && popupCallback != null && popupCallback.onBackPressed();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                BasePopupView.this.onDismiss();
                if (popupCallback != null) popupCallback.onDismiss();
            }
        });
        dialog.show();
        onShow();
        if (popupCallback != null) popupCallback.onShow();
        return this;
    }

    /**
     * The window closes at once with no closing animation, as a plain Dialog does, where XPopup
     * first animates the popup away.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
