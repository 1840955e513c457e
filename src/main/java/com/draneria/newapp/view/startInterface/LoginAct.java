/*
 * Runs the login screen: a username/password form, a WeChat sign-in button, registration, a
 * password-help popup and links to the agreement and privacy pages. Every click arrives through
 * onViewClicked. Password login goes straight to the presenter. The WeChat path is a chain: the
 * SDK request, a bus event carrying the auth code, a token fetch, then wxLogin, whose reply picks
 * the next screen. A successful login stores the URL-encoded token under SPUtils key "2" and opens
 * MainActivity. A keyboard-height listener is attached in initView and removed in onDestroy.
 */
package com.draneria.newapp.view.startInterface;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.cfbx.framework.rxbus.Subscribe;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.http.entity.RegisterSuccessEntity;
import com.draneria.newapp.http.entity.WxLoginEntity;
import com.draneria.newapp.tools.KeyLayoutListener;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.WebViewAct;
import com.draneria.newapp.view.mainInterface.MainActivity;
import com.draneria.newapp.view.startInterface.contract.LoginActContract;
import com.draneria.newapp.view.startInterface.presenter.LoginActPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.net.URLEncoder;

public class LoginAct extends MyBaseActivity implements LoginActContract.View {
    @BindView(R.id.ib_wx)
    ImageButton ib_wx;
    @BindView(R.id.bt_go)
    Button bt_go;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * Created in initView with this view, so onViewClicked and the bus handlers rely on initView
     * having run first.
     */
    private LoginActPresenter loginActPresenter;
    /**
     * Kept as a field so onDestroy can remove the same instance that initView added.
     */
    private KeyLayoutListener mKeyLayoutListener;//键盘高度监听
    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loginActPresenter = new LoginActPresenter(this);
        //监听键盘高度并保存
        mKeyLayoutListener = new KeyLayoutListener(this);
        // Each reported height is stored as text under key "9", e.g. 830 is saved as "830".
        mKeyLayoutListener.setOnGetKeyHeightListener(new KeyLayoutListener.OnGetKeyHeightListener() {
            @Override
            public void onGet(int height) {
                //键盘高度保存到本地
                SPUtils.saveData("9",height+"");
            }
        });
        // Registered on the decor view, so every layout pass of the whole window reaches the
        // listener, including keyboard show and hide.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mKeyLayoutListener);
    }

    @Override
    public void doBusiness(Context mContext) {
    }
    /**
     * One handler for all six clickable views; the switch picks the action by view id, and an id
     * not listed does nothing.
     */
    @OnClick({R.id.ib_wx, R.id.bt_go, R.id.register_tv, R.id.tv_xieyi, R.id.tv_yinsi,R.id.forget_pwd_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_pwd_tv:
                // Shows a confirm-only popup built on the custom R.layout.dialog layout; the
                // trailing true hides the cancel button, so its empty text is never shown, and the
                // callbacks below only log.
                new XPopup.Builder(this)
                            //注册弹窗生命周期回调
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onCreated() {
                                Log.e("tag", "弹窗创建了，每个弹窗的对象的onCreate只会执行一次");
                            }
                            @Override
                            public void beforeShow() {
                                super.beforeShow();
                                Log.e("tag", "beforeShow，在每次show之前都会执行，可以用来进行多次的数据更新。");
                            }
                            @Override
                            public void onShow() {
                                Log.e("tag", "onShow");
                            }

                            @Override
                            public void onDismiss() {
                                Log.e("tag", "onDismiss");
                            }

                            @Override
                            public boolean onBackPressed() {
                                return true;
                            }
                        }).asConfirm("找回密码", "欢迎联系电话/微信:10000000000\n找回密码。", "", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        }, null, true).bindLayout(R.layout.dialog).show();
                break;
            case R.id.bt_go:
                // The fields are checked in order, so an empty username warns and returns before
                // the password is read. TextUtils.isEmpty only rejects zero length, so a value of
                // spaces still reaches the presenter.
                String userName = et_username.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastMessageUtils.toastWarn("请填写账号",true);
                    return;
                }
                String password = et_password.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastMessageUtils.toastWarn("请填写密码",true);
                    return;
                }
                loginActPresenter.login(userName, password);
                break;
            case R.id.ib_wx:
                // Sends the auth request only when the app is installed, asking for the
                // snsapi_userinfo scope with a fixed state value; the result does not return here,
                // and the flow resumes in the code-100002 bus handler below.
                if (MyApplication.getApi().isWXAppInstalled()) {
                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "draneria_wx_login";
                    MyApplication.getInstance().api.sendReq(req);
                } else {
                    ToastMessageUtils.toastWarn("您还未安装微信客户端",true);
                }
                break;
            case R.id.register_tv:
                startActivity(RegisterAct.class);
                break;
            case R.id.tv_xieyi:
                // Both legal pages reuse WebViewAct, passing a bundled asset file under "url" and
                // the page title under "title".
                Bundle bundle = new Bundle();
                bundle.putString("url", "file:///android_asset/web/xieyi.html");
                bundle.putString("title", "用户协议");
                startActivity(WebViewAct.class, bundle);
                break;
            case R.id.tv_yinsi:
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("url", "file:///android_asset/web/yinsi.html");
                privacyBundle.putString("title", "隐私政策");
                startActivity(WebViewAct.class, privacyBundle);
                break;
        }
    }

    /**
     * Shows the notice unless key "3" already holds "1". Confirming stores "1", so the notice is
     * not shown again. Cancelling stores "0" and closes this screen, so the notice reappears next
     * time.
     */
    private void showTips() {
        if (!SPUtils.getData("3").equals("1")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("欢迎您登录骄莺！\n" +
                    "骄莺，源于现实的社交网络。我们有大量的线下活动，并籍此打造更真实的线上环境。我们还依据最新监管要求制定了《服务协议》和《隐私政策》，特向您说明：\n" +
                    "1、展示大量的线下活动照片；\n" +
                    "2、限定未认证用户的权限：不能够浏览已认证用户的真实照片；\n" +
                    "3、未经您同意，我们不会从第三方获取、共享或向其提供您的信息；\n" +
                    "4、您可以修改、删除您的个人信息，也可以联系我们注销账户\n" +
                    "我们极其重视保护您的个人信息，详情请浏览《用户协议》和《隐私政策》。");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SPUtils.saveData("3", "1");
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginAct.this.finish();
                    SPUtils.saveData("3", "0");
                }
            });
            AlertDialog dialog = builder.create();
            // AlertDialog creates its buttons only during show(), so the recoloring must follow
            // it; before show, getButton returns null.
            dialog.show();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.color_c5c5c5));
        }
    }

    @Override
    public void loginSuccess(String token) {
        // The token is URL-encoded before storage, e.g. "a+b/c" is saved as "a%2Bb%2Fc"; finishing
        // afterwards takes the login screen off the back stack.
        SPUtils.saveData("2", URLEncoder.encode(token));
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void initTopBar() {

    }

    @Override
    public void error(String msg) {

    }

    /**
     * Holds the token from the first WeChat step so wxLoginSuccess can hand it to the follow-up
     * screens; it is null until getWxLoginTokenSuccess runs.
     */
    private String wxToken;

    /// 微信登录信息获取token成功
    @Override
    public void getWxLoginTokenSuccess(String  token) {
        // Stored before wxLogin is called, so it is already set when the reply is handled.
        wxToken=token;
        loginActPresenter.wxLogin(token);
    }
    /// 微信登录成功，按返回的下一步跳转
    @Override
    public void wxLoginSuccess(WxLoginEntity entity) {
     // The server's next value picks the route. Only "ok" stores the join token and opens the main
     // screen; the other three pass wxToken to a completion screen, and any other value does
     // nothing. A null value makes the String switch throw NullPointerException. The "mobile" case
     // does not call finish, so this screen stays underneath.
     switch (entity.getNext()){
         case "ok"://登录成功

             SPUtils.saveData("2", URLEncoder.encode(entity.getJoin_token()));
             startActivity(MainActivity.class);
             finish();
             break;
         case "mobile":// 需要绑定手机
             Bundle bundle=new Bundle();
             bundle.putString("wx_token",wxToken);
             startActivity(BindMobileActivity.class,bundle);
             break;
         case "password":// 需要设置密码
             Bundle bundle1=new Bundle();
             bundle1.putString("wx_token",wxToken);
             startActivity(BindPwdActivity.class,bundle1);
             finish();
             break;
         case "uinfo":// 需要补充用户信息
             Bundle bundle2=new Bundle();
             bundle2.putString("wx_token",wxToken);
             startActivity(BindNewUserAct.class,bundle2);
             finish();
             break;
     }
    }

    @Subscribe(code = 100001)
    public void automaticFillNameAndPwd(RegisterSuccessEntity successEntity) {
       //注册成功自动填充用户名和密码
        et_username.setText(successEntity.getUsername());
        // Filling both fields leaves the user one tap on bt_go from logging in with the new
        // account.
        et_password.setText(successEntity.getPwd());
    }
    /**
     * Shares a name with the contract callback above but takes the auth code from the bus,
     * starting the token fetch whose result is handled by getWxLoginTokenSuccess.
     */
    @Subscribe(code = 100002)
    public void wxLoginSuccess(String code) {
       //微信登录回调成功，请求接口登录
        loginActPresenter.getWxLoginToken(code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null only if initView never ran; removing the listener stops the window's
        // observer from keeping a reference to it after the screen is gone.
        if (mKeyLayoutListener!=null){
            //移除监听者
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mKeyLayoutListener);
        }

    }
}
