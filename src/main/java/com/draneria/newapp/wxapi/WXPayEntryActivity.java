/*
 * Passes WeChat's result to the SDK's handleIntent, which calls back onReq or onResp. This happens
 * both on creation and when a new intent reaches an existing instance. onResp shows a toast
 * matching the payment outcome, and every path ends in finish().
 */
package com.draneria.newapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cfbx.framework.rxbus.RxBus;
import com.draneria.newapp.MyApplication;
import com.draneria.newapp.tools.ToastMessageUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls back here after the payment request of SubmitOrderAct. A paid order is reported to
 * SubmitOrderAct through RxBus 1000012; a cancelled or failed one is only told to the user.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest result delivered to this instance.
        setIntent(intent);
        MyApplication.getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type get no toast, and the screen just closes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastMessageUtils.toastSuccess("支付成功", true);
                // Listeners on 1000012 receive the same text as the toast; cancel and failure send
                // nothing on the bus.
                RxBus.get().send(1000012, "支付成功");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastMessageUtils.toastWarn("支付已取消", true);
            } else {
                ToastMessageUtils.toastError("支付失败", true);
            }
        }
        finish();
    }
}
