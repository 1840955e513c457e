package com.draneria.newapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cfbx.framework.rxbus.RxBus;
import com.draneria.newapp.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat calls back here after the login request of LoginAct. An authorised login hands the code
 * to LoginAct through RxBus 100002; any other answer just closes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            RxBus.get().send(100002, ((SendAuth.Resp) resp).code);
        }
        finish();
    }
}
