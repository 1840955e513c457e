/*
 * Shows an order for a coin recharge and pays for it through WeChat Pay or Alipay. initParams
 * reads the launch extras into fields, and initView then uses them to fill in the price, the label
 * and the picture, and to preselect WeChat. The confirm button asks SubmitOrderPresenter for
 * payment parameters for the chosen channel. Its success callbacks either hand a PayReq to the
 * WeChat API, or run the Alipay PayTask on a worker thread whose result comes back through
 * mHandler. The activity closes on an Alipay success status, or when an event with code 1000012
 * arrives on the bus.
 */
package com.draneria.newapp.view.mainInterface;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.cfbx.framework.rxbus.Subscribe;
import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.customview.ToolBarBuilder;
import com.draneria.newapp.http.entity.AuthResult;
import com.draneria.newapp.http.entity.PayResult;
import com.draneria.newapp.http.entity.PayZfbEntity;
import com.draneria.newapp.http.entity.WxPayEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.draneria.newapp.view.mainInterface.contract.SubmitOrderContract;
import com.draneria.newapp.view.mainInterface.presenter.SubmitOrderPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class SubmitOrderAct extends MyBaseActivity implements SubmitOrderContract.View {
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.all_money_tv)
    TextView all_money_tv;
    @BindView(R.id.AliRadio)
    RadioButton AliRadio;
    @BindView(R.id.wx_radio)
    RadioButton wx_radio;
    @BindView(R.id.image1)
    ImageView image1;

    private SubmitOrderPresenter submitOrderPresenter;
    private String money;
    private String goodId;
    private String isVip;
    private String position;

    /**
     * true selects WeChat Pay and false selects Alipay; it starts true to match the WeChat radio
     * that initView checks.
     */
    private boolean payType = true;
    /**
     * initParams overwrites this default with the noCoinType extra; in initView only "0", "1" and
     * "2" pick a picture from it.
     */
    private String noCoinType = "0";

    /**
     * Message codes for mHandler: payV2 posts SDK_PAY_FLAG with the Alipay result map, and
     * SDK_AUTH_FLAG selects the authorization branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The handler is created on the thread that builds the activity, so handleMessage runs there
     * and may touch views and call finish, even though the Alipay result is produced on a worker
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastMessageUtils.toastSuccess("支付成功", true);
                        // Only a success status closes the screen; on failure the user stays on
                        // the order and can confirm again.
                        finish();
                    } else {
                        ToastMessageUtils.toastSuccess("支付失败", true);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastMessageUtils.toastSuccess("支付成功", true);
                    } else {
                        // 其他状态值则为授权失败
                        ToastMessageUtils.toastSuccess("支付失败", true);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int bindLayout() {
        return R.layout.act_submit_order;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The presenter must exist before any click reaches onViewClicked, which calls it
        // directly.
        submitOrderPresenter = new SubmitOrderPresenter(this);
        // money is expected as price/coins; for example, "6元/60币" splits into "6元" and "60币" and
        // is shown as 60 coins and ￥6, while a value without "/" makes split[1] throw.
        String[] split = money.split("/");
        String isShow = "";
        if (isVip.equals("1")) {
            isShow = "已认证";
        } else {
            isShow = "未认证";
        }
        content_tv.setText("充值" + split[1].replaceAll("币", "") + "骄莺币（" + isShow + "）");
        money_tv.setText("￥" + split[0].replaceAll("元", ""));
        all_money_tv.setText("￥" + split[0].replaceAll("元", ""));
        wx_radio.setChecked(true);
        AliRadio.setChecked(false);
        // position "0" chooses the picture from noCoinType; any other position shows the VIP
        // picture, and an unmatched noCoinType leaves image1 unchanged.
        if (position.equals("0")) {
            if (noCoinType.equals("0")) {
                image1.setImageDrawable(getResources().getDrawable(R.drawable.dialog_browse_photos));
            } else if (noCoinType.equals("1")) {
                image1.setImageDrawable(getResources().getDrawable(R.drawable.dialog_wx));
            } else if (noCoinType.equals("2")) {
                image1.setImageDrawable(getResources().getDrawable(R.drawable.dialog_like));
            }
        } else {
            image1.setImageDrawable(getResources().getDrawable(R.drawable.dialog_vip));
        }
    }

    @Override
    public void initTopBar() {
        setStatusBarMode(true);
        // The back arrow is routed to onViewClicked, whose header-bar case finishes the activity.
        new ToolBarBuilder(this)
                .setLeftImageView(R.drawable.ic_back).setLeftOnClickListener(this::onViewClicked)
                .setTitle("订单详情")
                .setBackgroundColor(getResources().getColor(R.color.main_color), 255);
    }

    @Override
    public void initParams(Bundle params) {
        // These extras fill the fields that initView reads, so initView depends on them being
        // present.
        money = params.getString("money");
        goodId = params.getString("goodId");
        isVip = params.getString("isVip");
        position = params.getString("position");
        noCoinType = params.getString("noCoinType");
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.AliRadio, R.id.wx_radio, R.id.btn_confrim, R.id.lib_base_header_bar_left})
    public void onViewClicked(View view) {
        // Radio clicks keep payType and both buttons in step by hand, so that one channel is
        // checked at a time.
        switch (view.getId()) {
            case R.id.lib_base_header_bar_left:
                finish();
                break;
            case R.id.AliRadio:
                payType = false;
                wx_radio.setChecked(false);
                AliRadio.setChecked(true);
                break;
            case R.id.wx_radio:
                payType = true;
                wx_radio.setChecked(true);
                AliRadio.setChecked(false);
                break;
            // Sends the value stored under key "2" and goodId to the presenter, which answers
            // through getPayParamSuccess or getPayALParamSuccess.
            case R.id.btn_confrim:
                if (payType) {
                    submitOrderPresenter.pay_wx(SPUtils.getData("2"), goodId);
                } else {
                    submitOrderPresenter.pay_zfb(SPUtils.getData("2"), goodId);
                }
                break;
        }
    }

    /**
     * The presenter calls this with the WeChat order parameters; the payment itself then continues
     * inside the WeChat app.
     */
    @Override
    public void getPayParamSuccess(WxPayEntity payEntity) {
        startWechatPay(payEntity);
    }

    @Override
    public void getPayALParamSuccess(PayZfbEntity entity) {
        payV2(entity.getSign());
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result
     * map goes to mHandler under SDK_PAY_FLAG so the outcome is shown on the UI thread.
     */
    public void payV2(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(SubmitOrderAct.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static final String APP_ID = "YOUR_WX_APP_ID";

    private void startWechatPay(WxPayEntity payEntity) {

        // APP_ID is registered with WeChat before sending, and the same id goes into the request.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(SubmitOrderAct.this, APP_ID); //初始化微信api
        iwxapi.registerApp(APP_ID); //注册appid

        PayReq request = new PayReq();


        request.appId = APP_ID;

        // partnerId, prepayId, nonceStr, timeStamp and sign come straight from the server entity,
        // while packageValue is the fixed "Sign=WXPay" that the WeChat pay request uses.
        request.partnerId = payEntity.getPartnerid();
        request.prepayId = payEntity.getPrepayid();

        request.packageValue = "Sign=WXPay";
        request.nonceStr = payEntity.getNoncestr();
        request.timeStamp = payEntity.getTimestamp();
        request.sign = payEntity.getSign();

        iwxapi.sendReq(request);

    }

    //支付成功监听
    @Subscribe(code = 1000012)
    public void paySuccess(String message) {
        // Closes the order screen when an event with code 1000012 arrives, whatever the message
        // text.
        finish();
    }


}
