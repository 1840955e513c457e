// Stand-in for XPopup's ConfirmPopupView: title, content, cancel and confirm; uses a bound layout (views tv_title, tv_content, tv_cancel, tv_confirm) or builds its own.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final CharSequence title, content, cancelText, confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    private int bindLayoutId;
    private TextView tvTitle, tvContent, tvCancel, tvConfirm;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                            OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    public ConfirmPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // With no bound layout this stub builds its views in code, with fixed sizes, colours and
        // Chinese button texts, where XPopup inflates its own confirm layout and takes its default
        // texts from its string resources.
        if (bindLayoutId == 0) {
            buildLayout();
        } else {
            tvTitle = find("tv_title");
            tvContent = find("tv_content");
            tvCancel = find("tv_cancel");
            tvConfirm = find("tv_confirm");
        }
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        else tvTitle.setVisibility(GONE);
        if (!TextUtils.isEmpty(content)) tvContent.setText(content);
        else tvContent.setVisibility(GONE);
        if (!TextUtils.isEmpty(cancelText)) tvCancel.setText(cancelText);
        if (!TextUtils.isEmpty(confirmText)) tvConfirm.setText(confirmText);
        if (isHideCancel) tvCancel.setVisibility(GONE);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) cancelListener.onCancel();
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) confirmListener.onConfirm();
                dismiss();
            }
        });
    }

    /** The bound layout belongs to the app, so its views are found by id name in the app's package. */
    private TextView find(String idName) {
        // The lookup is by name in the app's package rather than through the library's own ids. In
        // a bound layout the four views must therefore carry exactly these id names, or the field
        // stays null and onCreate fails on it.
        return findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
    }

    private void buildLayout() {
        float dp = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(10 * dp);
        box.setBackground(bg);
        tvTitle = text(18, Color.BLACK);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setGravity(Gravity.CENTER);
        tvContent = text(15, Color.DKGRAY);
        tvContent.setPadding(0, pad / 2, 0, pad);
        tvCancel = text(16, Color.GRAY);
        tvCancel.setText("取消");
        tvConfirm = text(16, Color.parseColor("#121212"));
        tvConfirm.setText("确定");
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        for (TextView button : new TextView[]{tvCancel, tvConfirm}) {
            button.setPadding(pad, pad / 2, pad, pad / 2);
            buttons.addView(button);
        }
        box.addView(tvTitle);
        box.addView(tvContent);
        box.addView(buttons);
        addView(box);
    }

    private TextView text(int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }
}
