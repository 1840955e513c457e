/*
 * Tests the system message list screen. askExchange builds a WeChat-exchange request purely
 * through server calls from the asker's side: both users log in, the asker places an order, the
 * server state marks it paid, coins pay the pass and the application is sent. openMessages then
 * logs in the target and opens the list from the header's right button. list and messages read the
 * RecyclerView and its adapter data again on each call, so they follow reloads, and requestRow
 * picks the first message whose msg_type is 2.
 */
package com.draneria.newapp.view.mainInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draneria.newapp.R;
import com.draneria.newapp.ServerTest;
import com.draneria.newapp.http.entity.MessageListEntity;
import com.draneria.newapp.view.mainInterface.adapter.MessageListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 40-43: system messages, answering a WeChat exchange, deleting, the applicant's profile. */
public class MessageListActTest extends ServerTest {

    /** 40, 43: the list opens from home; a request row opens the profile of the one who asked. */
    @Test
    public void requestRowOpensApplicantProfile() throws Exception {
        // The asker's uid comes back so the profile the row opens can be checked against it.
        String askerUid = askExchange("ahao", "kevin");
        openMessages("kevin");
        int row = requestRow();
        // The request row's text names the asking account.
        assertTrue(((TextView) list().getChildAt(row).findViewById(R.id.content_tv)).getText().toString().contains("ahao"));
        list().getChildAt(row).performClick();
        app.settle();
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
        assertEquals(askerUid, app.top().getIntent().getStringExtra("uid"));
    }

    /** 41 (601): accepting without a WeChat ID asks for it, then the accept is sent again. */
    @Test
    public void acceptWithoutWxIdBindsThenReplays() throws Exception {
        askExchange("nana", "xiaoyu");
        openMessages("xiaoyu");
        // Accepting from this account first opens a dialog asking for its WeChat ID in et_wx.
        list().getChildAt(requestRow()).findViewById(R.id.acceptTv).performClick();
        app.settle();
        app.type("et_wx", "xiaoyu_wx");
        app.click("tv_confirm");
        // The longer wait covers binding the ID and sending the accept again.
        app.settle(1500);
        assertEquals("恭喜！您的微信号已发送给对方", ((TextView) app.view("tv_content")).getText().toString());
        // The asker's own system messages must now contain the submitted ID.
        String nana = post("/user/login", "username", "nana", "password", "123456").getAsJsonObject("data").get("join_token").getAsString();
        assertTrue(post("/message/get_system_msg_list", "join_token", nana).toString().contains("xiaoyu_wx"));
    }

    /** 41: refusing toasts and marks the row refused. */
    @Test
    public void refuseExchange() throws Exception {
        askExchange("tingting", "dawei");
        openMessages("dawei");
        list().getChildAt(requestRow()).findViewById(R.id.refuseTv).performClick();
        app.settle();
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        // After refusal the row's msg_state is 2; requestRow still finds it because its msg_type
        // is unchanged.
        assertEquals(2, messages().get(requestRow()).getMsg_state());
    }

    /** 42: a long press asks, then deletes the message here and on the server. */
    @Test
    public void longPressDeletes() throws Exception {
        openMessages("lili");
        int before = messages().size();
        assertTrue(before > 0);
        // A long press on the first row opens a confirm dialog; only tv_confirm deletes.
        list().getChildAt(0).performLongClick();
        app.settle();
        app.click("tv_confirm");
        app.settle();
        assertEquals(before - 1, messages().size());
        // The server's list for the same token must also have shrunk by one.
        assertEquals(before - 1, post("/message/get_system_msg_list", "join_token", token()).getAsJsonArray("data").size());
    }

    /** 40: a refresh whose request fails still ends, so the list can be pulled again. */
    @Test
    public void failedRefreshEnds() throws Exception {
        openMessages("nana");
        SmartRefreshLayout refresh = (SmartRefreshLayout) app.view("swipeRefresh");
        // The message list endpoint fails inside the try block; the second autoRefresh returning
        // true shows the failed refresh was ended.
        try (AutoCloseable broken = failing("/message/get_system_msg_list")) {
            assertTrue(refresh.autoRefresh());
            app.settle();
        }
        assertTrue(refresh.autoRefresh());
    }

    private void openMessages(String user) throws Exception {
        login(user);
        app.click("lib_base_header_bar_right");
        assertEquals(MessageListAct.class, app.top().getClass());
    }

    private RecyclerView list() {
        return (RecyclerView) app.view("recyclerView");
    }

    private List<MessageListEntity> messages() {
        return ((MessageListAdapter) list().getAdapter()).getData();
    }

    private int requestRow() {
        // messages is re-read on every pass; without a type-2 row the test fails with an
        // AssertionError.
        for (int i = 0; i < messages().size(); i++) if (messages().get(i).getMsg_type() == 2) return i;
        throw new AssertionError("no exchange request in the list");
    }

    /** From's phone asks to's user for a WeChat exchange (paying the pass with coins of a paid order); from's uid. */
    private String askExchange(String from, String to) throws Exception {
        String fromToken = post("/user/login", "username", from, "password", "123456").getAsJsonObject("data").get("join_token").getAsString();
        String toToken = post("/user/login", "username", to, "password", "123456").getAsJsonObject("data").get("join_token").getAsString();
        // markOrderPaid must return true for the newest order number before the pass can be paid
        // with coins.
        post("/join_pay/pay_zfb", "join_token", fromToken, "goods_id", "101");
        assertTrue(server.state().markOrderPaid(server.state().lastOrderNo()));
        post("/coin/pay_msg", "join_token", fromToken);
        String toUid = post("/member/myself", "join_token", toToken).getAsJsonObject("data").get("uid").getAsString();
        // An error_code of 0 means the exchange request was accepted by the server.
        assertEquals(0, post("/member/apply_exchange_wx", "join_token", fromToken, "target_uid", toUid).get("error_code").getAsInt());
        // The asker's uid is read after the request has been made.
        return post("/member/myself", "join_token", fromToken).getAsJsonObject("data").get("uid").getAsString();
    }
}
