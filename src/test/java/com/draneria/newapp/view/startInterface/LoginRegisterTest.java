/*
 * Drives LoginAct and RegisterAct through the shared app harness. The tests cover the local
 * empty-field checks, a full registration that fills its pickers through AlertDialogs and needs
 * the agreement checkbox, logging in with the new account, the agreement web pages and the
 * forgotten-password dialog. The helpers read TextViews by id name, confirm the latest picker
 * dialog, and poll until an expected screen is on top.
 */
package com.draneria.newapp.view.startInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.draneria.newapp.ServerTest;
import com.draneria.newapp.view.WebViewAct;
import com.draneria.newapp.view.mainInterface.MainActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 2 and 4-7: the login screen's checks, registration, the agreement pages and the forgotten-password
 * dialog. Registering and logging in go through the app's RegisterPresenter and LoginActPresenter.
 */
public class LoginRegisterTest extends ServerTest {

    @Test
    public void emptyFieldIsCaughtBeforeSending() throws Exception {
        app.start(LoginAct.class, null);
        // The username is checked first, so the password message appears only after a username has
        // been typed.
        app.click("bt_go");
        assertEquals("请填写账号", ShadowToast.getTextOfLatestToast());
        app.type("et_username", "xiaomei");
        app.click("bt_go");
        assertEquals("请填写密码", ShadowToast.getTextOfLatestToast());
        // Both failed checks leave the login screen in place.
        assertEquals(LoginAct.class, app.top().getClass());
    }

    @Test
    public void registerThenLogInWithThatAccount() throws Exception {
        // The time-based suffix keeps the name apart from accounts that earlier runs registered on
        // the server.
        String name = "reg" + System.nanoTime() % 100000000;
        app.start(LoginAct.class, null);
        app.click("register_tv");
        assertEquals(RegisterAct.class, app.top().getClass());
        app.type("et_username", name);
        app.type("et_password", "pw1234");
        app.type("et_repeatpassword", "pw1234");
        app.type("et_qq", "12345");
        // For a non-negative nanoTime the suffix lies between 10000000 and 99999999, so the number
        // has 11 digits starting with 139.
        app.type("et_phone", "139" + (10000000 + System.nanoTime() % 90000000));
        app.click("tv_birthday");
        ((DatePicker) pickerView()).updateDate(1995, 2, 7);
        confirmPicker();
        app.click("tv_gender");
        ((NumberPicker) pickerView()).setValue(1);
        confirmPicker();
        app.click("tv_single");
        ((NumberPicker) pickerView()).setValue(0);
        confirmPicker();
        assertEquals("1995-03-07", text("tv_birthday"));
        assertEquals("女", text("tv_gender"));
        assertEquals("是", text("tv_single"));

        app.click("bt_register");
        // Registering without ticking cb_agree is refused with this toast, and the screen stays
        // put.
        assertEquals("请阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterAct.class, app.top().getClass());
        app.click("cb_agree");
        app.click("bt_register");

        // RxBus 100001 filled the login form.
        assertScreen(LoginAct.class);
        // After registering, the login form arrives filled with the new name and password.
        assertEquals(name, text("et_username"));
        assertEquals("pw1234", text("et_password"));
        app.type("et_password", "wrong");
        app.click("bt_go");
        // A wrong password shows the server's message and does not leave the login screen.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginAct.class, app.top().getClass());
        app.type("et_password", "pw1234");
        app.click("bt_go");
        assertScreen(MainActivity.class);
        // A non-empty token shows that the login answer was stored.
        assertTrue(token().length() > 0);
    }

    @Test
    public void agreementPagesOpenInWebView() throws Exception {
        app.start(LoginAct.class, null);
        app.click("tv_xieyi");
        assertPage("用户协议", "file:///android_asset/web/xieyi.html");
        // The header's left button closes the web page and returns to the login screen.
        app.click("lib_base_header_bar_left");
        assertEquals(LoginAct.class, app.top().getClass());
        app.click("tv_yinsi");
        assertPage("隐私政策", "file:///android_asset/web/yinsi.html");
    }

    @Test
    public void forgottenPasswordShowsContactDialog() throws Exception {
        app.start(LoginAct.class, null);
        app.click("forget_pwd_tv");
        assertEquals("找回密码", text("tv_title"));
        // The dialog's content must include the contact number.
        assertTrue(text("tv_content").contains("10000000000"));
        app.click("tv_confirm");
        // Confirming dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private void assertPage(String title, String url) {
        assertEquals(WebViewAct.class, app.top().getClass());
        assertEquals(title, text("lib_base_header_bar_title"));
        // Robolectric's WebView shadow records the last URL loaded, which must be the bundled
        // asset page.
        assertEquals(url, shadowOf((WebView) app.view("web_view")).getLastLoadedUrl());
    }

    /** Lets the app run until the screen is up (the first request of a run is slow), then checks it. */
    private void assertScreen(Class<?> screen) throws Exception {
        // Polls in 250 ms steps up to 60 times, which allows up to 15 seconds before the assertion
        // fails.
        for (int i = 0; i < 60 && app.top().getClass() != screen; i++) app.settle(250);
        assertEquals(screen, app.top().getClass());
    }

    private String text(String idName) {
        return ((TextView) app.view(idName)).getText().toString();
    }

    private static android.view.View pickerView() {
        // The picker is the dialog's custom view, which the shadow returns.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    private static void confirmPicker() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that the button's callbacks update the form before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
