/*
 * Shows a loading dialog with a text tip and a looping frame animation, on a window with a
 * transparent background and no dimming. The constructor stores the tip and a drawable resource
 * id. onCreate then sets the tip in initView, and initData makes the resource the image background
 * and starts it. The resource must produce an AnimationDrawable, or the cast in initData throws
 * ClassCastException.
 */
package com.draneria.newapp.dialog;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneria.newapp.R;

public class CustomProgressDialog extends ProgressDialog {

    private TextView mLoadingTv;
    private ImageView mImageView;
    private AnimationDrawable mAnimation;
    private String mLoadingTip;
    private int mResid;
    private Context mContext;
    private String oldLoadingTip;

    public CustomProgressDialog(Context context, String content, int id) {
        super(context);
        mContext = context;
        this.mLoadingTip = content;
        mResid = id;
        setCanceledOnTouchOutside(false);

        // Set in the constructor, before show, so the dialog opens with no background frame and no
        // dimming behind it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setDimAmount(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, since initData uses mImageView, which is null until the layout
        // is inflated.
        initView();
        initData();
    }

    private void initData() {
        mImageView.setBackgroundResource(mResid);
        // 通过ImageView对象拿到背景显示的AnimationDrawable
        mAnimation = (AnimationDrawable) mImageView.getBackground();
        // 在视图的消息队列中启动动画
        mImageView.post(new Runnable() {
            @Override
            public void run() {
                mAnimation.start();
            }
        });
    }

    public void setContent(String content) {
    }

    private int count = 0;
    private String[] dotText = {".", "..", "..."};
    ValueAnimator valueAnimator;

    /**
     * Each second, cycles the label through text plus one, two or three dots. ofInt(0, 3) can also
     * give 3, and 3 % 3 maps that back to one dot. The animator is built only once, so later calls
     * restart it with the first call's text.
     */
    private void loadingText(String text) {
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
            // The dots repeat until the animator is cancelled.
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    mLoadingTv.setText(text + dotText[value % dotText.length]);
                }
            });
        }
        valueAnimator.start();
    }

    private void initView() {
        setContentView(R.layout.progress_dialog);
        mLoadingTv = findViewById(R.id.loadingTv);
        mLoadingTv.setText(mLoadingTip);
        mImageView = findViewById(R.id.loadingIv);
    }
}
