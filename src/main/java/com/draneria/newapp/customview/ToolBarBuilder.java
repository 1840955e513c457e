/*
 * The constructor looks up every bar view once. Each setter then changes one of them and returns
 * this for chaining, except setRightRedDot, which returns nothing. The activity constructor
 * searches the whole window, so it must run after setContentView has put the bar in place.
 * setRightText and setRight_image make their views visible, and nothing here hides them again.
 */
package com.draneria.newapp.customview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cfbx.framework.util.DeviceUtils;
import com.draneria.newapp.R;

/**
 * Fills the header bar (layout lib_base_header_bar) of an activity's window or of a fragment's
 * root view: left icon, title, right icon or text with a red dot, background.
 */
public class ToolBarBuilder {

    /**
     * These are found by id in the given root. That root must contain the lib_base_header_bar
     * layout, or the setters have no view to act on.
     */
    private final View bar;
    private final ImageView left;
    private final TextView title;
    private final View right;
    private final ImageView rightImage;
    private final TextView rightText;
    private final View rightDot;

    public ToolBarBuilder(Activity activity) {
        // The decor view spans the whole window, so the bar is found wherever it sits in the
        // content.
        this(activity.getWindow().getDecorView());
    }

    public ToolBarBuilder(View root) {
        bar = root.findViewById(R.id.lib_base_header_bar);
        left = root.findViewById(R.id.lib_base_header_bar_left);
        title = root.findViewById(R.id.lib_base_header_bar_title);
        right = root.findViewById(R.id.lib_base_header_bar_right);
        rightImage = root.findViewById(R.id.lib_base_header_bar_right_image);
        rightText = root.findViewById(R.id.lib_base_header_bar_right_text);
        rightDot = root.findViewById(R.id.lib_base_header_bar_right_dot);
    }

    public ToolBarBuilder setLeftImageView(int resId) {
        left.setImageResource(resId);
        return this;
    }

    /** null leaves the left side empty. */
    public ToolBarBuilder setLeftImageView(Drawable drawable) {
        left.setImageDrawable(drawable);
        return this;
    }

    public ToolBarBuilder setLeftOnClickListener(View.OnClickListener listener) {
        left.setOnClickListener(listener);
        return this;
    }

    public ToolBarBuilder setTitle(String text) {
        title.setText(text);
        return this;
    }

    /** color with its alpha replaced by alpha (0..255). */
    public ToolBarBuilder setBackgroundColor(int color, int alpha) {
        // The low 24 colour bits are kept and the alpha is shifted into the top byte. Example:
        // 0xFF336699 with alpha 128 gives 0x00336699 | 0x80000000 = 0x80336699.
        bar.setBackgroundColor((color & 0x00FFFFFF) | (alpha << 24));
        return this;
    }

    public ToolBarBuilder setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        return this;
    }

    public ToolBarBuilder setRightTextColor(int color) {
        rightText.setTextColor(color);
        return this;
    }

    public ToolBarBuilder setRightOnClickListener(View.OnClickListener listener) {
        // The listener goes on the right container, so one tap handler covers both the right image
        // and the right text.
        right.setOnClickListener(listener);
        return this;
    }

    public ToolBarBuilder setRight_image(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(View.VISIBLE);
        return this;
    }

    /** Height and width in dp. */
    public ToolBarBuilder setRight_imageHeightWidth(int height, int width) {
        // The image must already have layout params from the inflated layout, and only their size
        // is changed. Example: 24 dp at density 3 becomes 72 px.
        ViewGroup.LayoutParams params = rightImage.getLayoutParams();
        params.height = DeviceUtils.dip2px(rightImage.getContext(), height);
        params.width = DeviceUtils.dip2px(rightImage.getContext(), width);
        rightImage.setLayoutParams(params);
        return this;
    }

    public void setRightRedDot(boolean show) {
        // GONE rather than INVISIBLE, so a hidden dot takes no space.
        rightDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
