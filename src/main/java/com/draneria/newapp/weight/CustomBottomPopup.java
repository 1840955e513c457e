/*
 * Bottom sheet for typing a comment or reply; it passes the text to a ReleaseClickListener and
 * reports every dismissal to the same listener. The send button rejects empty input with a warning
 * toast; otherwise it calls releaseBtnClick and closes, and with no listener set, tapping send
 * does nothing. A TextWatcher recolours the button as the field switches between empty and
 * non-empty.
 */
package com.draneria.newapp.weight;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.draneria.newapp.R;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 评论
 */
public class CustomBottomPopup extends BottomPopupView {
    private String name;
    private EditText dialog_comment_et;
    private Button dialog_comment_bt;
    public ReleaseClickListener releaseClickListener;

    public void setReleaseClickListener(ReleaseClickListener releaseClickListener) {
        this.releaseClickListener = releaseClickListener;
    }

    public CustomBottomPopup(Context context, String name) {
        super(context);
        this.name = name;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        dialog_comment_et = findViewById(R.id.dialog_comment_et);
        dialog_comment_bt = findViewById(R.id.dialog_comment_bt);
        if (!TextUtils.isEmpty(name)) {
            // A non-empty name turns the hint into a reply prompt for that person; otherwise the
            // layout's own hint stays.
            dialog_comment_et.setHint("回复 " + name + " 的评论:");
        }
        dialog_comment_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = dialog_comment_et.getText().toString();
                // TextUtils.isEmpty treats only zero-length text as empty, so whitespace-only
                // input still counts as content and is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastMessageUtils.toastWarn("内容不可为空", true);
                } else {
                    if (releaseClickListener != null) {
                        releaseClickListener.releaseBtnClick(content);
                        // Dismiss comes after the callback and only inside the null check, so with
                        // no listener the sheet stays open.
                        dismiss();
                    }
                }
            }
        });
        dialog_comment_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The colour follows whether any text exists: one colour for content, the other
                // once the field is cleared; the button stays clickable either way, so onClick
                // still has to catch empty input.
                if (!TextUtils.isEmpty(s)){
                    dialog_comment_bt.setBackgroundColor(Color.parseColor("#00cff5"));
                }else {
                    dialog_comment_bt.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
         super.onDismiss();
        // Runs on every dismissal, including after a send, so in that path dialogDismiss follows
        // releaseBtnClick.
        if (releaseClickListener!=null){
            releaseClickListener.dialogDismiss();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.comment_dialog_layout;
    }

    public interface ReleaseClickListener {
        void releaseBtnClick(String content);
        void dialogDismiss();
    }
}
