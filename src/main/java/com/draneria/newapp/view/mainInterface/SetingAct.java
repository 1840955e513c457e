/*
 * Shows the settings screen and runs what each of its rows does. One click handler switches on the
 * view id. It opens the agreement, privacy and usage-notes pages in WebViewAct, opens the phone
 * and WeChat change screens, and checks for an app update. Logout and account cancellation first
 * ask for confirmation in a popup, then hand the value stored under key "2" to SetingPresenter.
 * The presenter reports back through the SetingContract.View callbacks at the end of the class.
 * The presenter is created in initView, and both confirm callbacks use it.
 */
package com.draneria.newapp.view.mainInterface;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.cfbx.framework.util.FileUtils;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.tools.MyUtils;
import com.draneria.newapp.tools.OkGoUpdateHttpUtil;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.WebViewAct;
import com.draneria.newapp.view.mainInterface.contract.SetingContract;
import com.draneria.newapp.view.mainInterface.presenter.SetingPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Acts as the SetingContract.View, so SetingPresenter calls logoutSuccess and cancelApplySuccess
 * on this activity when a request finishes.
 */
public class SetingAct extends MyBaseActivity implements SetingContract.View {

    
    /**
     * Null until initView runs, so any confirm callback that fires before then would have no
     * presenter to call.
     */
    private SetingPresenter setingPresenter;

    @Override
    public int bindLayout() {
        return R.layout.act_seting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Passes this activity as the view, which is how the presenter's results come back to this
        // class.
        setingPresenter = new SetingPresenter(this);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void initParams(Bundle parms) {
    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        // The back arrow is routed to onViewClicked, where the header-bar-left case closes the
        // screen.
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back)
                .setLeftOnClickListener(this::onViewClicked)
                .setTitle("设置")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }

    /**
     * Every listed id is dispatched here, and each case starts exactly one action. An id that is
     * not listed in a case does nothing.
     */
    @OnClick({R.id.lib_base_header_bar_left, R.id.out_login_cl, R.id.tv_xieyi, R.id.tv_yinsi, R.id.update_phone_cl, R.id.instructions_for_use_cl, R.id.upgrade_cl, R.id.cancellation_account_cl, R.id.update_wx_cl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.out_login_cl:
                // The popup callbacks only log, except onBackPressed, which returns true.
                new XPopup.Builder(SetingAct.this)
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
                        })
                        .asConfirm("提示", "亲,您确定要退出登录吗?", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The presenter gets the value stored under key "2". Its
                                        // result comes back through logoutSuccess.
                                        setingPresenter.logout(SPUtils.getData("2"));
                                    }
                                }, null, false)
                        .bindLayout(R.layout.dialog)
                        .show();
                break;
            case R.id.tv_xieyi:
                Bundle agreementBundle = new Bundle();
                // The page is loaded from the app's bundled assets, not over the network. The
                // "url" and "title" keys are what WebViewAct reads from the bundle.
                agreementBundle.putString("url", "file:///android_asset/web/xieyi.html");
                agreementBundle.putString("title", "用户协议");
                startActivity(WebViewAct.class, agreementBundle);
                break;
            case R.id.tv_yinsi:
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("url", "file:///android_asset/web/yinsi.html");
                privacyBundle.putString("title", "隐私政策");
                startActivity(WebViewAct.class, privacyBundle);
                break;
            case R.id.update_phone_cl:
                startActivity(ChangeMobileActivity.class);
                break;
            case R.id.instructions_for_use_cl:
                Bundle instructionsBundle = new Bundle();
                // Unlike the two pages above, this one is loaded remotely, so it needs network
                // access.
                instructionsBundle.putString("url", "https://mp.weixin.qq.com/s?__biz=MjM5NzY1ODEyMA==&mid=504643191&idx=1&sn=dd16defc592a8dc09a6b08cd7983b298&scene=1&srcid=06212idATF18fca8jhYIocSX&from=singlemessage&isappinstalled=0#wechat_redirect");
                instructionsBundle.putString("title", "使用须知");
                startActivity(WebViewAct.class, instructionsBundle);
                break;
            case R.id.upgrade_cl:
                // Starts a server version check; see updateApp.
                updateApp();
                break;
            case R.id.cancellation_account_cl:
                // Uses the same popup setup as logout. Only the message and the presenter call
                // differ.
                new XPopup.Builder(SetingAct.this)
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
                        })
                        .asConfirm("提示", "亲,您确定要注销吗?注销后将删除您所有信息。", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Sends the same stored key "2" value as logout. When the
                                        // presenter succeeds, cancelApplySuccess shows a toast
                                        // explaining the request.
                                        setingPresenter.cancelApply(SPUtils.getData("2"));
                                    }
                                }, null, false)
                        .bindLayout(R.layout.dialog)
                        .show();
                break;
                case R.id.update_wx_cl:
                    startActivity(ChangeWxActivity.class);
                    break;
        }
    }

    /**
     * Builds an UpdateAppManager that POSTs to the version endpoint and parses the reply in
     * parseJson. The manager then either shows its update dialog or a "no new version" toast. A
     * loading indicator stays up between onBefore and onAfter.
     */
    private void updateApp(){
        String path = FileUtils.getRootDir();
        HashMap<String, String> params = new HashMap<>();
        params.put("type","1");
        // The token is the same key "2" value that the logout and cancellation requests use.
        params.put("join_token",SPUtils.getData("2"));
        new UpdateAppManager.Builder()
                //必须设置，当前Activity
                .setActivity(this)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                //必须设置，更新地址
                .setUpdateUrl("https://api.service.example/message/app_version")
                //设置请求方式
                .setPost(true)
                //添加自定义参数
                .setParams(params)
                //设置头部图片
                .setTopPic(R.mipmap.top_3)
                //设置apk下载路径
                .setTargetPath(path)
                .dismissNotificationProgress()
                .build()
                //检测是否有新版本
                .checkNewApp(new UpdateCallback() {
                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */
                    @Override
                    protected UpdateAppBean parseJson(String json) {
                        // This bean is returned even when parsing fails or error_code is non-zero.
                        // In those cases none of its fields are set.
                        UpdateAppBean updateAppBean = new UpdateAppBean();
                        try {
                            JSONObject dataObject=new JSONObject(json);
                            // optInt returns 0 when the key is missing, so a reply with no
                            // error_code is treated as success.
                            int errorCode=dataObject.optInt("error_code");
                            // optString works whether "data" is a nested object or a JSON string,
                            // because both come back as JSON text. A missing "data" gives "", and
                            // parsing "" on the next line throws; the catch below handles it.
                            String data=dataObject.optString("data");
                            if (errorCode == 0){
                                dataObject=new JSONObject(data);
                                String new_version=dataObject.optString("new_version");
                                boolean constraint=dataObject.optBoolean("constraint");
                                String apkFileUrl=dataObject.optString("apk_file_url");
                                String updateLog=dataObject.optString("update_log");
                                String size=dataObject.optString("target_size");
                                updateAppBean
                                        //（必须）是否更新Yes,No
                                        .setUpdate(MyUtils.isNeedUpdate(SetingAct.this,new_version)?"Yes":"No")
                                        //（必须）新版本号，
                                        .setNewVersion(new_version)
                                        //（必须）下载地址
                                        .setApkFileUrl(apkFileUrl)
                                        //（必须）更新内容
                                        .setUpdateLog(updateLog)
                                        //大小，
                                        .setTargetSize(size)
                                        //是否强制更新，可以不设置
                                        .setConstraint(constraint);
                            }
                        } catch (Exception e) {
                            // The failure is only printed, and the partly filled bean is still
                            // returned.
                            e.printStackTrace();
                        }


                        return updateAppBean;
                    }

                    /**
                     * 有新版本
                     *
                     * @param updateApp        新版本信息
                     * @param updateAppManager app更新管理器
                     */
                    @Override
                    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                        // Shows the library's update dialog with the fields set in parseJson.
                        updateAppManager.showDialogFragment();
                    }

                    /**
                     * 网络请求之前
                     */
                    @Override
                    public void onBefore() {
                        // Paired with hideLoading in onAfter, so the indicator covers the whole
                        // request.
                        showLoading();
                    }

                    /**
                     * 网路请求之后
                     */
                    @Override
                    public void onAfter() {
                        hideLoading();
                    }

                    /**
                     * 没有新版本
                     */
                    @Override
                    public void noNewApp(String error) {
                        // The error text is ignored; the user always sees the same message.
                        ToastMessageUtils.toastSuccess("没有新版本",true);
                    }
                });
    }

    @Override
    public void logoutSuccess(Object data) {

    }

    @Override
    public void cancelApplySuccess(Object data) {
        // The message tells the user the request will be handled within 7 working days. After that
        // the account cannot log in and the phone number cannot register again.
        ToastMessageUtils.toastSuccess("您的申请已提交，我们将在7个工作日之内处理。然后这个账号就不能在登录，这个手机不能再注册了",true);
    }
}
