package com.draneria.newapp.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cfbx.framework.util.DeviceUtils;

/**
 * One price option of the coin purchase dialog (DialogBannerImageAdapter): a small label on top
 * ("已认证"/"未认证"), the number line and the price line ("30元/30币"). Colours are passed as
 * colour resource ids. The selection state is kept by the caller in the view's tag.
 */
public class BuyCoinLayout extends LinearLayout {
    private final TextView isAuthenticationTv;
    private final TextView daysNumTv;
    private final TextView moneyTv;

    public BuyCoinLayout(Context context) {
        this(context, null);
    }

    public BuyCoinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = DeviceUtils.dip2px(context, 4);
        setPadding(pad, pad, pad, pad);
        isAuthenticationTv = addText(11);
        daysNumTv = addText(20);
        moneyTv = addText(12);
    }

    private TextView addText(int sp) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * @param bgColorRes          fill of the option
     * @param borderOrTopColorRes its border, also the fill of the top label
     * @param secondColorRes      text colour of the top label
     */
    public void setBgColor(int bgColorRes, int borderOrTopColorRes, int secondColorRes) {
        int border = getResources().getColor(borderOrTopColorRes);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(getResources().getColor(bgColorRes));
        bg.setStroke(DeviceUtils.dip2px(getContext(), 1), border);
        bg.setCornerRadius(DeviceUtils.dip2px(getContext(), 6));
        setBackground(bg);
        GradientDrawable top = new GradientDrawable();
        top.setColor(border);
        top.setCornerRadius(DeviceUtils.dip2px(getContext(), 8));
        isAuthenticationTv.setBackground(top);
        isAuthenticationTv.setTextColor(getResources().getColor(secondColorRes));
    }

    public void setTextColor(int colorRes) {
        int color = getResources().getColor(colorRes);
        daysNumTv.setTextColor(color);
        moneyTv.setTextColor(color);
    }

    public void setIsAuthenticationTv(String text) {
        isAuthenticationTv.setText(text);
    }

    public void setDaysNumTv(String text) {
        daysNumTv.setText(text);
    }

    public void setMoneyTv(String text) {
        moneyTv.setText(text);
    }
}
