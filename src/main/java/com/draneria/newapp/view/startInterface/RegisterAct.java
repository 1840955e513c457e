/*
 * Collects registration details from a form, checks them one by one, and passes them to
 * RegisterPresenter. If the registration succeeds, it sends the submitted username and password on
 * RxBus and closes. Birthday, gender and single status are text views filled by picker dialogs,
 * while the other fields are typed in. Every tap goes through onViewClicked, which is wired to the
 * @OnClick ids and is also the toolbar's left-button listener. initView must run before any picker
 * or register tap, because it creates the presenter and caches the Resources that the gender and
 * single pickers read.
 */
package com.draneria.newapp.view.startInterface;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cfbx.framework.rxbus.RxBus;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.RegisterSuccessEntity;
import com.draneria.newapp.tools.MyDateUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.WebViewAct;
import com.draneria.newapp.view.startInterface.contract.RegisterContract;
import com.draneria.newapp.view.startInterface.presenter.RegisterPresenter;

import java.util.Arrays;
import java.util.Date;

/**
 * @Package: com.draneria.newapp.view.startInterface
 * @Description: 注册
 */
public class RegisterAct extends MyBaseActivity implements RegisterContract.View {

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_single)
    TextView tv_single;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_repeatpassword)
    EditText et_repeatpassword;
    @BindView(R.id.et_qq)
    EditText et_qq;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.bt_register)
    Button bt_register;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;

    /**
     * Shared by the gender and single pickers; each tap builds a new picker into this field, so it
     * only ever holds the one shown last.
     */
    OptionsPickerView pvOptions;
    private RegisterPresenter registerPresenter;
    /** The username and password last sent to register, for the login that follows. */
    private String registeredName, registeredPwd;
    /**
     * Cached in initView; the gender and single cases read their string arrays from it, so it is
     * null before initView runs.
     */
    Resources res;

    @Override
    public int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter receives this view so that it can later call registerSuccess through the
        // contract.
        registerPresenter = new RegisterPresenter(this);
        res = getResources();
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

        // The left button reuses the form's click router, so the back action lives in the same
        // switch as the form actions.
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle("注册")
                .setBackgroundColor(this.getResources().getColor(R.color.main_color), 255);
    }

    @OnClick({R.id.tv_birthday, R.id.tv_gender, R.id.tv_single, R.id.bt_register, R.id.lib_base_header_bar_left, R.id.tv_xieyi, R.id.tv_yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_birthday:
                // Closes any soft keyboard left open by a text field before the picker dialog
                // opens.
                hideInput();
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(RegisterAct.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Formats the picked date as a fixed-width string. For example, 5 March
                        // 1990 becomes "1990-03-05". The register case sends this text unchanged
                        // as birthDay.
                        tv_birthday.setText(MyDateUtils.forDatetime(date, "yyyy-MM-dd"));
                    }
                });
                timePickerBuilder.build().show();
                break;
            case R.id.tv_gender://性别
                hideInput();
                // Final so that the anonymous listener can capture it; the same array fills the
                // picker, so a row index maps straight back to its label.
                final String[] gender = res.getStringArray(R.array.gender);
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the row picked in the single-column list; option2 and
                        // options3 are not used.
                        tv_gender.setText(gender[options1]);
                    }
                })
                        .build();
                pvOptions.setPicker(Arrays.asList(gender));
                pvOptions.show();
                break;
            case R.id.tv_single://选择是否单身
                hideInput();
                // Same pattern as gender: the array both fills the picker and is indexed by the
                // selected row.
                final String[] is_single = res.getStringArray(R.array.is_single);
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        tv_single.setText(is_single[options1]);
                    }
                })
                        .build();
                pvOptions.setPicker(Arrays.asList(is_single));
                pvOptions.show();
                break;
            case R.id.bt_register://点击注册
                // Checks run in form order, and the first failure shows its warning and returns,
                // so each tap shows at most one message and regist is never reached with a missing
                // field. TextUtils.isEmpty only rejects empty text, so input made only of spaces
                // passes.
                String userName = et_username.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastMessageUtils.toastWarn("请填写英文或汉字的用户名", true);
                    return;
                }

                String password = et_password.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastMessageUtils.toastWarn("请填写密码", true);
                    return;
                }

                String repeatPassword = et_repeatpassword.getText().toString();
                if (TextUtils.isEmpty(repeatPassword)) {
                    ToastMessageUtils.toastWarn("请填写确认密码", true);
                    return;
                }

                // A plain, case-sensitive string comparison; any difference, including trailing
                // spaces, is rejected.
                if (!password.equals(repeatPassword)) {
                    ToastMessageUtils.toastWarn("两次密码輸入不一致", true);
                    return;
                }

                // Birthday, gender and single are only filled in through their pickers, so these
                // checks in effect require each picker to have been used.
                String birthDay = tv_birthday.getText().toString();
                if (TextUtils.isEmpty(birthDay)) {
                    ToastMessageUtils.toastWarn("请选择生日", true);
                    return;
                }

                String gender_text = tv_gender.getText().toString();
                if (TextUtils.isEmpty(gender_text)) {
                    ToastMessageUtils.toastWarn("请选择性别", true);
                    return;
                }

                String is_single_text = tv_single.getText().toString();
                if (TextUtils.isEmpty(is_single_text)) {
                    ToastMessageUtils.toastWarn("请选择是否单身", true);
                    return;
                }

                String qq = et_qq.getText().toString();
                if (TextUtils.isEmpty(qq)) {
                    ToastMessageUtils.toastWarn("请填写qq号", true);
                    return;
                }

                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastMessageUtils.toastWarn("请填写手机号", true);
                    return;
                }

                // The agreement box is checked last, so even a fully valid form is blocked until
                // it is ticked.
                if (!cb_agree.isChecked()) {
                    ToastMessageUtils.toastWarn("请阅读并同意《用户协议》和《隐私政策》", true);
                    return;
                }

                // Saved before the request so that registerSuccess reports exactly what was sent,
                // even if the fields are edited while the request is pending.
                registeredName = userName;
                registeredPwd = password;
                // The argument order (name, password, phone, gender, birthday, qq, single) differs
                // from the form order. Gender text equal to "男" becomes "1" and anything else
                // becomes "2"; single text equal to "是" becomes "1" and anything else becomes "2".
                // For example, choosing "男" and "是" sends "1" and "1".
                registerPresenter.regist(userName, password, phone,
                                         gender_text.equals("男") ? ("1"):("2"), birthDay, qq,
                                         is_single_text.equals("是") ? ("1"):("2"));
                break;
            case R.id.tv_xieyi://用户协议
                // Opens a local asset page in WebViewAct, which receives the page address under
                // "url" and the heading under "title".
                Bundle bundle = new Bundle();
                bundle.putString("url", "file:///android_asset/web/xieyi.html");
                bundle.putString("title", "用户协议");
                startActivity(WebViewAct.class, bundle);
                break;
            case R.id.tv_yinsi://隐私政策
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("url", "file:///android_asset/web/yinsi.html");
                privacyBundle.putString("title", "隐私政策");
                startActivity(WebViewAct.class, privacyBundle);
                break;
            // The toolbar's left button arrives here through the listener set in initTopBar.
            case R.id.lib_base_header_bar_left://返回
                finish();
                break;
        }
    }

    /**
     * 强制隐藏输入法键盘
     */
    protected void hideInput() {
        // peekDecorView returns null if the window's decor has not been created, so the null check
        // keeps hideSoftInputFromWindow from running on a missing token.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Posts the username and password that were sent to register, not the fields' current text.
     */
    @Override
    public void registerSuccess() {
        // Sends a RegisterSuccessEntity under event code 100001, then finishes this screen.
        ToastMessageUtils.toastSuccess("注册成功", true);
        RegisterSuccessEntity successEntity = new RegisterSuccessEntity();
        successEntity.setUsername(registeredName);
        successEntity.setPwd(registeredPwd);
        RxBus.get().send(100001, successEntity);
        finish();
    }
}
