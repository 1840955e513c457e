/*
 * Registration form for a new account linked to wx_token; the launch bundle supplies wx_token and,
 * optionally, mobile. Pickers fill the birthday, gender and single-status TextViews. The register
 * button checks the fields one at a time, turns the picked labels into codes and passes everything
 * to BindNewUserPresenter. On wxBindNewUserSuccess, the URL-encoded join token is saved under key
 * "2", and MainActivity replaces this screen.
 */
package com.draneria.newapp.view.startInterface;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.LoginEntity;
import com.draneria.newapp.tools.MyDateUtils;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.MainActivity;
import com.draneria.newapp.view.startInterface.contract.BindNewUserActContract;
import com.draneria.newapp.view.startInterface.presenter.BindNewUserPresenter;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Date;

public class BindNewUserAct extends MyBaseActivity implements BindNewUserActContract.View {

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
    private BindNewUserPresenter bindNewUserPresenter;
    private String wx_token;
    private String mobile;
    /**
     * Shared by the gender and single pickers; each picker click builds a new instance and
     * replaces the previous one.
     */
    OptionsPickerView pvOptions;
    /**
     * Set in initView; the gender and single picker branches read arrays through it, so they
     * depend on initView having run.
     */
    Resources res;

    @Override
    public int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        res = getResources();
        // The prefill only works if initParams ran earlier; if mobile is null or empty, the phone
        // field stays blank.
        if(!TextUtils.isEmpty(mobile))
            et_phone.setText(mobile);
        bindNewUserPresenter = new BindNewUserPresenter(this);
    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle("注册")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255)
        ;
    }

    @Override
    public void initParams(Bundle params) {
        // With a null bundle, wx_token and mobile both stay null, and a null wx_token is later
        // passed to the presenter as is.
        if (params != null) {
            wx_token = params.getString("wx_token");
            mobile=params.getString("mobile");
        }
    }

    /**
     * 微信授权注册新用户成功
     */
    @Override
    public void wxBindNewUserSuccess(LoginEntity entity) {
        // The join token is URL-encoded before storage, so any code reading key "2" gets the
        // encoded form.
        SPUtils.saveData("2", URLEncoder.encode(entity.getJoin_token()));
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.bt_register, R.id.tv_birthday, R.id.tv_gender, R.id.tv_single, R.id.lib_base_header_bar_left})
    public void onViewClicked(View view) {
        // A single handler covers the back view, the register button and the three picker
        // TextViews.
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            // Fields are checked in this order: account, password, confirmation, password match,
            // birthday, gender, single status, QQ, phone. The first failure shows its warning and
            // returns, so one tap produces at most one toast and no request.
            case R.id.bt_register: {
                String userName = et_username.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastMessageUtils.toastWarn("请填写账号", true);
                    return;
                }
                String password = et_password.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastMessageUtils.toastWarn("请填写密码", true);
                    return;
                }
                String repeatpassword = et_repeatpassword.getText().toString();
                if (TextUtils.isEmpty(repeatpassword)) {
                    ToastMessageUtils.toastWarn("请填写确认密码", true);
                    return;
                }
                // Runs only after both passwords are non-empty, so, for example, "abc" against
                // "abd" gives the mismatch warning and not an empty-field warning.
                if (!password.equals(repeatpassword)) {
                    ToastMessageUtils.toastWarn("两次密码輸入不一致", true);
                    return;
                }
                String birthday = tv_birthday.getText().toString();
                if (TextUtils.isEmpty(birthday)) {
                    ToastMessageUtils.toastWarn("请选择生日", true);
                    return;
                }
                String gender = tv_gender.getText().toString();
                if (TextUtils.isEmpty(gender)) {
                    ToastMessageUtils.toastWarn("请选择性别", true);
                    return;
                }
                String is_single = tv_single.getText().toString();
                if (TextUtils.isEmpty(is_single)) {
                    ToastMessageUtils.toastWarn("请选择是否单身", true);
                    return;
                }
                String qq = et_qq.getText().toString();
                if (TextUtils.isEmpty(qq)) {
                    ToastMessageUtils.toastWarn("请填写qq号", true);
                    return;
                }
                // This local variable hides the mobile field, so the request uses whatever the
                // phone field holds now, even if the user changed the prefilled number.
                String mobile = et_phone.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastMessageUtils.toastWarn("请填写手机号", true);
                    return;
                }
                // Gender "男" becomes "1" and any other text becomes "2"; single status "是" becomes
                // "1" and any other text becomes "2". For example, picking 男 and 是 sends "1" and
                // "1".
                bindNewUserPresenter.wxBindNewUser(userName, password, mobile,
                        gender.equals("男") ? "1" : "2", birthday, qq, is_single.equals("是") ? "1" : "2", wx_token);
                break;
            }
            case R.id.tv_birthday:
                // Closing the soft keyboard first keeps it from covering the picker.
                hideInput();
                new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is stored as yyyy-MM-dd text, and that text is sent
                        // unchanged as birthday on register.
                        tv_birthday.setText(MyDateUtils.forDatetime(date, "yyyy-MM-dd"));
                    }
                }).build().show();
                break;
            case R.id.tv_gender: {
                hideInput();
                //获取数组
                String[] gender = res.getStringArray(R.array.gender);
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = gender[options1];
                        tv_gender.setText(tx);
                    }
                }).build();
                // The picker gets one flat list, so only options1 carries a meaningful position.
                pvOptions.setPicker(Arrays.asList(gender));
                pvOptions.show();
                break;
            }
            case R.id.tv_single: {
                hideInput();
                //获取数组
                String[] is_single = res.getStringArray(R.array.is_single);
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        String tx = is_single[options1];
                        tv_single.setText(tx);
                    }
                }).build();
                pvOptions.setPicker(Arrays.asList(is_single));
                pvOptions.show();
                break;
            }
        }
    }

    /**
     * peekDecorView returns null while no decor view exists yet; in that case nothing is hidden.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
