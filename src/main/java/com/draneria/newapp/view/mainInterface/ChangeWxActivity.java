/*
 * Lets the user change their WeChat ID. initView fills the text field with the value stored under
 * key "8". The bind button sends the entered text to ChangeWxPresenter.updateWx, together with the
 * value stored under key "2". When the presenter calls updateWxSuccess, the text is stored under
 * key "8", a success toast is shown and the screen closes. The back arrow and the bind button both
 * end up in onViewClicked.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.ChangeWxContract;
import com.draneria.newapp.view.mainInterface.presenter.ChangeWxPresenter;

/**
 * 更改微信
 */
public class ChangeWxActivity extends MyBaseActivity implements ChangeWxContract.View {


    @BindView(R.id.bt_bind_wx)
    Button bt_bind_wx;
    @BindView(R.id.et_wx)
    EditText et_wx;
    private ChangeWxPresenter changeWxPresenter;

    @Override
    public void initParams(Bundle bundle) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter is created here because the bind button's branch in onViewClicked uses it
        // without a null check.
        changeWxPresenter = new ChangeWxPresenter(this);

        String wechatNo = SPUtils.getData("8");
        // The key "8" read here is the same key that updateWxSuccess writes to, so after a
        // successful change this screen opens with the new ID.
        et_wx.setText(wechatNo);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        // The left icon is routed to onViewClicked, so the toolbar's back arrow and the bound
        // header view both go through the same switch.
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle("更换微信号")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }

    @OnClick({R.id.lib_base_header_bar_left, R.id.bt_bind_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.bt_bind_wx:
                String wx = et_wx.getText().toString();
                // Only zero-length input is blocked here, with a warning toast and no request.
                // Input made only of spaces passes this check and is sent.
                if (TextUtils.isEmpty(wx)) {
                    ToastMessageUtils.toastWarn("请输入微信号", true);
                    return;
                }
                changeWxPresenter.updateWx(SPUtils.getData("2"), wx);

                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.act_bind_wx;
    }


    @Override
    public void updateWxSuccess(Object data) {
        // This stores whatever text is in the field when the success callback runs, and that
        // stored value becomes the prefill the next time the screen opens.
        SPUtils.saveData("8", et_wx.getText().toString());
        ToastMessageUtils.toastSuccess("修改成功", true);
        finish();
    }

}
