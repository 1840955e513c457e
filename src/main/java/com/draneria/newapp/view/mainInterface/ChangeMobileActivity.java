/*
 * Lets the user change the stored mobile number. The field starts with the value saved under
 * SPUtils key "7", and the button checks the input and sends it through ChangeMobilePresenter.
 * updatePhoneSuccess saves the new number under the same key and closes the screen. Nothing is
 * saved locally unless the presenter reports success.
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

import com.cfbx.framework.util.RegexUtils;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.ChangeMobileContract;
import com.draneria.newapp.view.mainInterface.presenter.ChangeMobilePresenter;

public class ChangeMobileActivity extends MyBaseActivity implements ChangeMobileContract.View {

    @BindView(R.id.bt_bind_mobile)
    Button bt_bind_mobile;

    @BindView(R.id.et_phone)
    EditText et_phone;

    private ChangeMobilePresenter changeMobilePresenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        changeMobilePresenter = new ChangeMobilePresenter(this);
        // Prefills the current number so the user edits it instead of typing from scratch.
        et_phone.setText(SPUtils.getData("7"));
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        new ToolBarBuilder(this).setLeftImageView(R.drawable.ic_back).setLeftOnClickListener(this::onViewClicked)
                .setTitle("更换手机号")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }


    @OnClick({R.id.lib_base_header_bar_left, R.id.bt_bind_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.bt_bind_mobile:
                String phone = et_phone.getText().toString();
                // The checks run in order: an empty field gets one warning, and any other text
                // failing RegexUtils.isMobileSimple gets the other; only input passing both
                // reaches the presenter.
                if (TextUtils.isEmpty(phone)) {
                    ToastMessageUtils.toastWarn("请输入手机号", true);
                    return;
                }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastMessageUtils.toastWarn("请输入正确手机号", true);
                    return;
                }
                // Sends the number read at tap time; the screen stays open until
                // updatePhoneSuccess runs.
                changeMobilePresenter.updatePhone(SPUtils.getData("2"), phone);
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.act_bind_mobile;
    }

    @Override
    public void updatePhoneSuccess(Object o) {
        // Stores the text now in et_phone under key "7", the key initView reads, so reopening this
        // screen shows the new number.
        SPUtils.saveData("7",et_phone.getText().toString());
        ToastMessageUtils.toastSuccess("修改成功",true);
        finish();
    }
}
