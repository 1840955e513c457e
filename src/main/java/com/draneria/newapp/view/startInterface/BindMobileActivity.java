/*
 * Collects a phone number to pair with the wx_token from the launch bundle, checks it locally, and
 * passes both to BindMobilePresenter. The presenter answers through bindMobileSuccess, where the
 * response's next value picks the follow-up screen: BindPwdActivity for "password" or
 * BindNewUserAct for "uinfo". Each follow-up receives the same wx_token, and this screen closes on
 * both of those values.
 */
package com.draneria.newapp.view.startInterface;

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
import com.draneria.newapp.http.entity.BindMobileEntity;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.startInterface.contract.BindMobileContract;
import com.draneria.newapp.view.startInterface.presenter.BindMobilePresenter;

public class BindMobileActivity extends MyBaseActivity implements BindMobileContract.View{

    /**
     * Created in initView and used by the bind button, so the button click depends on initView
     * having run first.
     */
    private BindMobilePresenter bindMobilePresenter;

    @BindView(R.id.bt_bind_mobile)
    Button bt_bind_mobile;
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * Only read from the launch bundle and forwarded unchanged, to the presenter and to whichever
     * screen opens next.
     */
    private String wx_token;

    @Override
    public int bindLayout() {
        return R.layout.act_bind_mobile;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindMobilePresenter = new BindMobilePresenter(this);
    }

    @Override
    public void initTopBar() {
        setStatusBarMode( true);
        new ToolBarBuilder(this)
                .setLeftImageView( R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle("绑定手机号")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255)
        ;
    }

    @Override
    public void initParams(Bundle params) {
        wx_token = params.getString("wx_token");
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void bindMobileSuccess(BindMobileEntity entity) {
        // Only "password" and "uinfo" are handled; any other value leaves this screen open with no
        // navigation.
        String next = entity.getNext();
        switch (next)
        {
            case "password":
                // BindPwdActivity opens only when the response carries a non-empty encrypted
                // username; otherwise this branch just closes the screen.
                if(!TextUtils.isEmpty(entity.getEncrypt_username())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("wx_token",wx_token);
                    startActivity(BindPwdActivity.class,bundle);
                }
                finish();
                break;
            case "uinfo":
                Bundle bundle = new Bundle();
                bundle.putString("wx_token",wx_token);
                // The number is read again from the field so that BindNewUserAct can prefill the
                // phone number typed here.
                bundle.putString("mobile",et_phone.getText().toString());
                startActivity(BindNewUserAct.class,bundle);
                finish();
                break;
        }
    }

    /**
     * Also receives toolbar back clicks, because initTopBar registers this same method as the
     * toolbar's left click listener.
     */
    @OnClick({R.id.bt_bind_mobile, R.id.lib_base_header_bar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.bt_bind_mobile:
                String mobile = et_phone.getText().toString();
                // Checking for empty input first gives a blank field its own message ("please
                // enter a phone number") before the format check can run.
                if(TextUtils.isEmpty(mobile)) {
                    ToastMessageUtils.toastWarn("请输入手机号",true);
                    return;
                }
                if(!RegexUtils.isMobileSimple(mobile)){
                    ToastMessageUtils.toastWarn("请输入正确手机号",true);
                    return;
                }
                // Reached only when both checks pass; the result comes back through
                // bindMobileSuccess.
                bindMobilePresenter.bindMobile(wx_token,mobile);
                break;
        }
    }
}
