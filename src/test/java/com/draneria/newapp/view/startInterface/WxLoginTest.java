package com.draneria.newapp.view.startInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.draneria.newapp.ServerTest;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.MainActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 3, 8, 9, 10: WeChat login. WeChat is not installed here, so its answer is given as WeChat gives it:
 * it starts WXEntryActivity with the auth response; the code then goes through RxBus 100002 to LoginAct,
 * /third/get_wx_token and /third/wx_login, and on to the screen the answer's `next` names.
 */
public class WxLoginTest extends ServerTest {

    @Test
    public void wechatButtonWithoutWechatShowsAppsMessage() throws Exception {
        app.start(LoginAct.class, null);
        app.click("ib_wx");
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertScreen(LoginAct.class);
    }

    @Test
    public void newWechatAccountBindsMobileThenRegistersThenLogsStraightIn() throws Exception {
        String code = "code" + System.nanoTime();
        String mobile = "137" + (10000000 + System.nanoTime() % 90000000);
        app.start(LoginAct.class, null);
        app.wechatAnswers(code);
        assertScreen(BindMobileActivity.class);
        app.type("et_phone", "12345");
        app.click("bt_bind_mobile");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        app.type("et_phone", mobile);
        app.click("bt_bind_mobile");

        // "uinfo": the new-account form, its phone field filled from the extras.
        assertScreen(BindNewUserAct.class);
        assertEquals(mobile, text("et_phone"));
        // Backing out and signing in with WeChat again: wx_login itself now answers "uinfo".
        app.click("lib_base_header_bar_left");
        assertScreen(LoginAct.class);
        app.wechatAnswers(code);
        assertScreen(BindNewUserAct.class);
        app.type("et_phone", mobile);
        app.type("et_username", "wx" + System.nanoTime() % 100000000);
        app.type("et_password", "pw1234");
        app.type("et_repeatpassword", "pw1234");
        app.type("et_qq", "54321");
        app.click("tv_birthday");
        confirmPicker();
        app.click("tv_gender");
        confirmPicker();
        app.click("tv_single");
        ((NumberPicker) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setValue(1);
        confirmPicker();
        app.click("bt_register");
        assertScreen(MainActivity.class);
        assertTrue(token().length() > 0);

        // The same WeChat account now gets "ok" and goes straight to the main screen.
        app.close();
        SPUtils.saveData("2", "");
        app.start(LoginAct.class, null);
        app.wechatAnswers(code);
        assertScreen(MainActivity.class);
        assertTrue(token().length() > 0);
    }

    @Test
    public void wechatAccountBindsToExistingAccountWithItsPassword() throws Exception {
        String code = "code" + System.nanoTime();
        app.start(LoginAct.class, null);
        app.wechatAnswers(code);
        assertScreen(BindMobileActivity.class);
        app.type("et_phone", "13800000004");
        app.click("bt_bind_mobile");

        // "password": the number belongs to dawei, whose password binds this WeChat account to him.
        assertScreen(BindPwdActivity.class);
        app.click("bt_bind_pwd");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Backing out and signing in with WeChat again: wx_login itself now answers "password".
        app.click("lib_base_header_bar_left");
        assertScreen(LoginAct.class);
        app.wechatAnswers(code);
        assertScreen(BindPwdActivity.class);
        app.type("et_pwd", "wrong");
        app.click("bt_bind_pwd");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertScreen(BindPwdActivity.class);
        app.type("et_pwd", "123456");
        app.click("bt_bind_pwd");
        assertScreen(MainActivity.class);
        assertTrue(token().length() > 0);
    }

    /** Lets the app run until the screen is up (the first request of a run is slow), then checks it. */
    private void assertScreen(Class<?> screen) throws Exception {
        for (int i = 0; i < 60 && app.top().getClass() != screen; i++) app.settle(250);
        assertEquals(screen, app.top().getClass());
    }

    private String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    private static void confirmPicker() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
