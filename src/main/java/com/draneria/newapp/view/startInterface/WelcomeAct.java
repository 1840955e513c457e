/*
 * Shows the welcome layout for three seconds, then opens either the login screen or MainActivity,
 * depending on whether the value stored under key "2" is empty. The delay runs through a static
 * handler that holds the activity only weakly. onDestroy clears all pending messages before
 * dropping the handler.
 */
package com.draneria.newapp.view.startInterface;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.draneria.newapp.R;
import com.draneria.newapp.base.MyBaseActivity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.MainActivity;

import java.lang.ref.WeakReference;

/**
 * @Package: com.draneria.newapp.view.startInterface
 * @Description: 欢迎页
 */
public class WelcomeAct extends MyBaseActivity {

    /**
     * Message codes posted by initView and read only by MyHandler.
     */
    public static final int TO_LOGIN = 0x17;//登录页
    public static final int TO_HOME = 0x18;//首页

    private Handler mHandler = new MyHandler(this);

    @Override
    public int bindLayout() {
        return R.layout.act_welcome;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // TextUtils.isEmpty treats null and "" alike, so a missing value leads to the login
        // screen. For example, with nothing stored, TO_LOGIN is delivered after 3 × 1000 = 3000
        // ms.
        if (TextUtils.isEmpty(SPUtils.getData("2"))) {
            mHandler.sendEmptyMessageDelayed(TO_LOGIN, 3 * 1000);
        }
        else {
            mHandler.sendEmptyMessageDelayed(TO_HOME, 3 * 1000);
        }
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initTopBar() {

    }

    @Override
    protected void onDestroy() {
        // A null token matches every callback and message, so a pending TO_LOGIN or TO_HOME is
        // cancelled and cannot fire after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        super.onDestroy();
    }

    /**
     * Static and holding a WeakReference, so a queued delayed message does not keep the activity
     * alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<WelcomeAct> mActivity;

        MyHandler(WelcomeAct activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TO_LOGIN://要登录
                    // finish only schedules the close, so the next screen still starts, and the
                    // welcome screen does not stay on the back stack.
                    mActivity.get().finish();
                    mActivity.get().startActivity(LoginAct.class);
                    break;
                case TO_HOME://要进入主页
                    mActivity.get().finish();
                    mActivity.get().startActivity(MainActivity.class);
                    break;
            }
        }
    }
}
