package com.draneria.newapp.view.mainInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.draneria.newapp.R;
import com.draneria.newapp.ServerTest;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.WebViewAct;
import com.draneria.newapp.view.startInterface.LoginAct;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import standin.State;

/** Issue 12, jobs 61-74: friends and requests, the black list, the settings, mobile and WeChat number. */
public class FriendsAndSettingsTest extends ServerTest {
    private static int seq;

    /** 61: the list reloads on resume (a friend made meanwhile shows up); a row opens that profile. */
    @Test
    public void myFriendsReloadOnResumeAndRowOpensProfile() throws Exception {
        String[] a = newUser(), b = newUser(), c = newUser();
        befriend(a, b);
        login(a[0]);
        tab(2);
        app.click("my_friends_cl");
        assertEquals(Arrays.asList(b[0]), names());
        befriend(a, c);
        row(b[0]).performClick();
        app.settle();
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
        assertEquals(b[2], app.top().getIntent().getExtras().getString("uid"));
        app.back();
        assertEquals(MyFriendAct.class, app.top().getClass());
        assertEquals(2, names().size());
    }

    /** 62, 63: a pending request shows its count on the friends screen and, by RxBus 1000010, the dots of the 圈儿 tab. */
    @Test
    public void requestCountShowsDotsAndOpensRequests() throws Exception {
        String[] a = newUser(), b = newUser();
        askFriend(b, a);
        login(a[0]);
        Activity main = app.top();
        tab(2);
        app.click("my_friends_cl");
        assertEquals(View.VISIBLE, app.view("rl_add_dot").getVisibility());
        assertEquals("1", ((TextView) app.view("add_count_tv")).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.dot_image).getVisibility());
        assertEquals(View.VISIBLE, ((CommonTabLayout) main.findViewById(R.id.commonTabLayout)).getMsgView(2).getVisibility());
        app.click("apply_friend_ll");
        assertEquals(ApplyFriendActivity.class, app.top().getClass());
    }

    /** 64, 65: the requests, newest first; accepting and refusing update their rows; back on the friends screen the dots go. */
    @Test
    public void acceptAndRefuseRequests() throws Exception {
        String[] a = newUser(), b = newUser(), c = newUser();
        askFriend(b, a);
        askFriend(c, a);
        login(a[0]);
        Activity main = app.top();
        tab(2);
        app.click("my_friends_cl");
        app.click("apply_friend_ll");
        assertEquals(Arrays.asList(c[0], b[0]), names());
        row(b[0]).findViewById(R.id.apply_sure).performClick();
        app.settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已通过", status(b[0]));
        row(c[0]).findViewById(R.id.apply_cancel).performClick();
        app.settle();
        assertEquals("已拒绝", status(c[0]));
        app.back();
        assertEquals(Arrays.asList(b[0]), names());
        assertEquals(View.GONE, app.view("apply_friend_ll").findViewById(R.id.rl_add_dot).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.dot_image).getVisibility());
    }

    /** 66: a request row opens the requester's profile. */
    @Test
    public void requestRowOpensProfile() throws Exception {
        String[] a = newUser(), b = newUser();
        askFriend(b, a);
        login(a[0]);
        tab(2);
        app.click("my_friends_cl");
        app.click("apply_friend_ll");
        row(b[0]).performClick();
        app.settle();
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
        assertEquals(b[2], app.top().getIntent().getExtras().getString("uid"));
    }

    /** 67, 68: the black list; a long press and 确定 take the user off it. */
    @Test
    public void blackListLongPressRemoves() throws Exception {
        String[] a = newUser(), b = newUser();
        login(a[0]);
        app.start(UserInfoDetailAct.class, bundle("uid", b[2]));
        sheet("拉黑");
        app.back();
        tab(3);
        app.click("mine_black");
        assertEquals(BlackListActivity.class, app.top().getClass());
        assertEquals(Arrays.asList(b[0]), names());
        row(b[0]).performLongClick();
        app.settle();
        app.click("tv_confirm");
        assertEquals("移除黑名单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, names().size());
        assertEquals(0, postExpectingSuccess("/member/get_black_list", "join_token", a[1]).getAsJsonArray("data").size());
    }

    /** 69: logging out ends the session on the server, clears the token and opens the login screen. */
    @Test
    public void logoutOpensLoginAndClearsToken() throws Exception {
        String[] a = newUser();
        login(a[0]);
        String token = token();
        openSettings();
        app.click("out_login_cl");
        app.click("tv_confirm");
        assertEquals(LoginAct.class, app.top().getClass());
        assertEquals("", token());
        assertEquals(700, post("/member/myself", "join_token", token).get("error_code").getAsInt());
    }

    /** 70: cancelling the account files the request (a second one is refused by the server). */
    @Test
    public void cancelAccountFilesRequest() throws Exception {
        String[] a = newUser();
        login(a[0]);
        openSettings();
        app.click("cancellation_account_cl");
        app.click("tv_confirm");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的申请已提交"));
        assertEquals(1, post("/user/cancel_apply", "join_token", a[1]).get("error_code").getAsInt());
    }

    /** 71: the links of the settings screen. */
    @Test
    public void settingsLinks() throws Exception {
        login(newUser()[0]);
        openSettings();
        app.click("update_phone_cl");
        assertEquals(ChangeMobileActivity.class, app.top().getClass());
        app.back();
        app.click("update_wx_cl");
        assertEquals(ChangeWxActivity.class, app.top().getClass());
        app.back();
        String[][] pages = {{"instructions_for_use_cl", "使用须知"}, {"tv_xieyi", "用户协议"}, {"tv_yinsi", "隐私政策"}};
        for (String[] page : pages) {
            app.click(page[0]);
            assertEquals(WebViewAct.class, app.top().getClass());
            assertEquals(page[1], app.top().getIntent().getExtras().getString("title"));
            app.back();
            assertEquals(SetingAct.class, app.top().getClass());
        }
    }

    /** 72: a message while the server's latest version is the installed one, the update dialog once it is newer. */
    @Test
    public void upgradeCheck() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        String installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        JsonObject version = latestVersion();
        String seeded = version.get("new_version").getAsString();
        try {
            version.addProperty("new_version", installed);
            login(newUser()[0]);
            openSettings();
            app.click("upgrade_cl");
            assertEquals("没有新版本", ShadowToast.getTextOfLatestToast());
            version.addProperty("new_version", "99.0.0");
            app.click("upgrade_cl");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("是否升级到99.0.0版本？", shadowOf(dialog).getTitle().toString());
        } finally {
            version.addProperty("new_version", seeded);
        }
    }

    /** 73: a new mobile is checked, saved on the server and stored under SP "7". */
    @Test
    public void changeMobile() throws Exception {
        String[] a = newUser();
        login(a[0]);
        openSettings();
        app.click("update_phone_cl");
        assertEquals(a[3], ((TextView) app.view("et_phone")).getText().toString());
        app.type("et_phone", "1380013800");
        app.click("bt_bind_mobile");
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(ChangeMobileActivity.class, app.top().getClass());
        String mobile = freshMobile();
        app.type("et_phone", mobile);
        app.click("bt_bind_mobile");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SetingAct.class, app.top().getClass());
        assertEquals(mobile, SPUtils.getData("7"));
        assertEquals(mobile, myself(a).get("mobile").getAsString());
    }

    /** 74: a WeChat number is required, then saved on the server and stored under SP "8". */
    @Test
    public void changeWx() throws Exception {
        String[] a = newUser();
        login(a[0]);
        openSettings();
        app.click("update_wx_cl");
        app.type("et_wx", "");
        app.click("bt_bind_wx");
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        assertEquals(ChangeWxActivity.class, app.top().getClass());
        app.type("et_wx", "wx_" + a[0]);
        app.click("bt_bind_wx");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SetingAct.class, app.top().getClass());
        assertEquals("wx_" + a[0], SPUtils.getData("8"));
        assertEquals("wx_" + a[0], myself(a).get("wx_account").getAsString());
    }

    private void openSettings() throws Exception {
        tab(3);
        app.click("mine_seting");
        assertEquals(SetingAct.class, app.top().getClass());
    }

    private RecyclerView list() {
        return (RecyclerView) app.view("recyclerView");
    }

    /** The user names the list shows, top to bottom. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_user_nickname);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    private View row(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(R.id.tv_user_nickname);
            if (v != null && v.getText().toString().equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row for " + name + " in " + names());
    }

    /** The status text of a request row, "" while its buttons show. */
    private String status(String name) {
        TextView status = row(name).findViewById(R.id.tv_status);
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
    }

    /** On the profile's action sheet (the header's right button), taps the item with this text. */
    private void sheet(String item) throws Exception {
        app.click("lib_base_header_bar_right");
        app.tap(item);
    }

    /** from logs in, opens to's profile and taps 加为好友 on its sheet, then leaves the app. */
    private void askFriend(String[] from, String[] to) throws Exception {
        login(from[0]);
        app.start(UserInfoDetailAct.class, bundle("uid", to[2]));
        sheet("加为好友");
        app.click("tv_confirm");
        app.close();
    }

    /** b asks a to be friends and a agrees, as two other phones would do while a's app is open. */
    private void befriend(String[] a, String[] b) throws Exception {
        postExpectingSuccess("/member/add_friend", "join_token", b[1], "target_uid", a[2]);
        JsonArray applies = postExpectingSuccess("/member/apply_friend_list", "join_token", a[1]).getAsJsonArray("data");
        String id = applies.get(0).getAsJsonObject().get("id").getAsString();
        postExpectingSuccess("/member/confirm_add_friend", "join_token", a[1], "id", id, "type", "1");
    }

    private JsonObject myself(String[] a) throws Exception {
        return postExpectingSuccess("/member/myself", "join_token", a[1]).getAsJsonObject("data");
    }

    /** The stand-in's latest app version, which the update check reads. */
    private static JsonObject latestVersion() throws Exception {
        Field f = State.class.getDeclaredField("appVersion");
        f.setAccessible(true);
        return (JsonObject) f.get(server.state());
    }

    private void tab(int i) throws Exception {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) app.view("commonTabLayout")).getChildAt(0);
        tabs.getChildAt(i).performClick();
        app.settle();
    }

    private static String freshMobile() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + seq++) % 100000000);
    }

    /** A fresh account made over HTTP: {username, join_token, uid, mobile}. */
    private String[] newUser() throws Exception {
        String name = "j12u" + System.nanoTime() % 100000000 + (seq++);
        String mobile = freshMobile();
        postExpectingSuccess("/user/register", "username", name, "password", "123456", "mobile", mobile, "gender", "1",
                "birthday", "1995-05-05", "qq", "", "is_single", "1");
        String tok = postExpectingSuccess("/user/login", "username", name, "password", "123456")
                .getAsJsonObject("data").get("join_token").getAsString();
        String uid = postExpectingSuccess("/member/myself", "join_token", tok).getAsJsonObject("data").get("uid").getAsString();
        return new String[] {name, tok, uid, mobile};
    }

    /** A form POST straight to the stand-in, as another user's phone would send it; it must succeed. */
    private static JsonObject postExpectingSuccess(String path, String... keyValues) throws Exception {
        JsonObject answer = post(path, keyValues);
        assertEquals(answer.toString(), 0, answer.get("error_code").getAsInt());
        return answer;
    }
}
