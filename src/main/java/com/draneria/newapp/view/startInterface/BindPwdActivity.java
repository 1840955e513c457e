/*
 * Asks for a password so that wx_token can be linked to an account that already exists; the launch
 * bundle provides wx_token. The bind button sends the password and token to BindPwdPresenter. On
 * wxBindOldUserSuccess, the URL-encoded join token is saved under key "2", and MainActivity
 * replaces this screen.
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

import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.LoginEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.MainActivity;
import com.draneria.newapp.view.startInterface.contract.BindPwdContract;
import com.draneria.newapp.view.startInterface.presenter.BindPwdPresenter;

import java.net.URLEncoder;

public class BindPwdActivity extends MyBaseActivity implements BindPwdContract.View{

    /**
     * Created in initView; the bind button uses it, so a click depends on initView having run.
     */
    private BindPwdPresenter bindPwdPresenter;
    /**
     * Stays null if the launch bundle is missing, and in that case is passed to the presenter as
     * null.
     */
    private String wx_token;

    @Override
    public int bindLayout() {
        return R.layout.act_bind_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindPwdPresenter = new BindPwdPresenter(this);
    }

    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.bt_bind_pwd)
    Button bt_bind_pwd;

    @Override
    public void initTopBar() {
        setStatusBarMode( true);
        new ToolBarBuilder(this)
                .setLeftImageView( R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle("设置密码")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255)
        ;
    }

    @Override
    public void initParams(Bundle params) {
        if(params!=null) {
            wx_token = params.getString("wx_token");
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * 微信授权老用户成功
     */
    @Override
    public void wxBindOldUserSuccess(LoginEntity entity) {

        // The token is URL-encoded before saving, the same way as after new-user registration.
        SPUtils.saveData("2", URLEncoder.encode(entity.getJoin_token()));
        startActivity(MainActivity.class);
        finish();
    }

    /**
     * Also handles toolbar back clicks, because initTopBar registers this method as the toolbar's
     * left click listener.
     */
    @OnClick({R.id.bt_bind_pwd,R.id.lib_base_header_bar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.bt_bind_pwd:
                String pwd = et_pwd.getText().toString();
                // Only an empty password is refused here; every other check is left to the
                // presenter's request.
                if(TextUtils.isEmpty(pwd))
                {
                    ToastMessageUtils.toastWarn("请输入密码",true);
                    return;
                }
                //微信授权老用户
                bindPwdPresenter.wxBindOldUser(pwd,wx_token);
                break;
        }
    }
}
