/*
 * Centered popup with a phone field and an et_wx field; it prefills the phone from the stored user
 * info and passes both texts to a ConfirmClickListener when confirm is tapped. onCreate binds the
 * views from dialog_bind_wx_and_phone and wires the two buttons, so the listener must be set
 * before confirm is tapped or the input is dropped.
 */
package com.draneria.newapp.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draneria.newapp.R;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.tools.SPUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 微信和手机号绑定通用弹窗
 */
public class CustomBindWxAndPhonePopup extends CenterPopupView {
    private String name;
    public CustomBindWxAndPhonePopup.ConfirmClickListener confirmClickListener;
    private TextView tv_title;
    private EditText et_phone;
    private EditText et_wx;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private ConstraintLayout cl_wx;

    public void setConfirmClickListener(CustomBindWxAndPhonePopup.ConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public CustomBindWxAndPhonePopup(Context context, String name) {
        super(context);
        this.name = name;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        et_phone = findViewById(R.id.et_phone);
        et_wx = findViewById(R.id.et_wx);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        cl_wx = findViewById(R.id.cl_wx);
        // Assumes SPUtils returns a MyInfoEntity for key "4"; its mobile value prefills the phone
        // field, which the user can still edit.
        MyInfoEntity userInfo = (MyInfoEntity) SPUtils.getUserInfo("4");
        et_phone.setText(userInfo.getMobile());
        if (!TextUtils.isEmpty(name)) {
            // The name becomes the title's hint, not its text, so it shows only while the title
            // has no text; a null or empty name keeps the layout's default.
            tv_title.setHint(name);
        }
        tv_cancel.setOnClickListener(new OnClickListener(){
                public void onClick(View view) {
                    dismiss();
                }
            });
        tv_confirm.setOnClickListener(new OnClickListener(){
                public void onClick(View view) {
                    // Dismisses before calling the listener, so the popup closes even with no
                    // listener; the field texts are read afterward from views the popup still
                    // holds.
                    dismiss();
                    if (confirmClickListener != null) {
                        confirmClickListener.confirmClick(et_phone.getText().toString(),et_wx.getText().toString());
                    }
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
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bind_wx_and_phone;
    }

    public interface ConfirmClickListener {
        /**
         * Receives the raw, untrimmed texts of both fields; either may be empty, since nothing
         * checks them.
         */
        void confirmClick(String phone,String wx);
    }
}
