/*
 * Drives the coin-pack dialog opened from the fourth main tab, the order screen it leads to, and
 * both payment routes, checking the app's texts against the in-process server. Fresh accounts come
 * from newUser, which registers over HTTP with time-based names and mobiles so accounts made by
 * different tests on the shared server do not clash. A payment completes only when a test marks
 * the last order paid on the server state and then hands WXPayEntryActivity a PayResp with errCode
 * 0; the balance and the unlocked visitor are then read back from the app's views.
 */
package com.draneria.newapp.view.mainInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.draneria.newapp.ServerTest;
import com.draneria.newapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.youth.banner.Banner;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 15, jobs 25-28: the coin-pack dialog, the order screen, paying by WeChat and by Alipay. */
public class CoinPacksTest extends ServerTest {
    /**
     * Appended to names and added to mobile digits, so two accounts made within one nanoTime step
     * still differ.
     */
    private static int seq;

    @Test
    public void coinPacksShowTheUnverifiedTierAndClose() throws Exception {
        // A freshly registered account is unverified.
        openCoinPacks(newUser());
        assertEquals("30币/30天，不限次数浏览图片", text("banner_text_tv"));
        assertEquals("已认证|30|30元/30币", coin("buyCoin4"));
        assertEquals("未认证|45|45元/30币", coin("buyCoin6"));
        yearPage();
        assertEquals("已认证|360|360元/720币", coin("buyCoin1"));
        assertEquals("未认证|540|540元/720币", coin("buyCoin2"));
        app.click("close_iv");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void coinPacksOfferAVerifiedUserTheVerifiedPrices() throws Exception {
        openCoinPacks("xiaomei");
        // Against the test above, the two tiers swap layouts: the user's own tier is always the
        // one in buyCoin6 and buyCoin2.
        assertEquals("未认证|45|45元/30币", coin("buyCoin4"));
        assertEquals("已认证|30|30元/30币", coin("buyCoin6"));
        yearPage();
        assertEquals("未认证|540|540元/720币", coin("buyCoin1"));
        assertEquals("已认证|360|360元/720币", coin("buyCoin2"));
    }

    @Test
    public void buyOpensTheOrderOfTheShownPack() throws Exception {
        openCoinPacks(newUser());
        yearPage();
        app.click("btn_buy");
        assertEquals(SubmitOrderAct.class, app.top().getClass());
        // The order takes the pack on the shown banner page at the user's own tier: year page,
        // unverified, so 720 coins for 540.
        assertEquals("充值720骄莺币（未认证）", text("content_tv"));
        assertEquals("￥540", text("all_money_tv"));
    }

    @Test
    public void wechatPayMakesAnOrderThatStaysUnpaid() throws Exception {
        openCoinPacks(newUser());
        app.click("btn_buy");
        // Kept to prove that the confirm click created a new order.
        String before = server.state().lastOrderNo();
        app.click("btn_confrim");
        assertNotEquals(before, server.state().lastOrderNo());
        assertEquals(SubmitOrderAct.class, app.top().getClass());
        app.back();
        // The WeChat order stays unpaid, so after going back the balance is still 0.
        assertEquals("骄莺币余额：0", text("mine_coin"));
    }

    @Test
    public void alipayAnswersUnpaidAndTheAppSaysSo() throws Exception {
        openCoinPacks(newUser());
        app.click("btn_buy");
        String before = server.state().lastOrderNo();
        app.click("AliRadio");
        app.click("btn_confrim");
        app.settle();
        assertNotEquals(before, server.state().lastOrderNo());
        // The server reports the order unpaid; the app toasts failure and stays on the order
        // screen.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(SubmitOrderAct.class, app.top().getClass());
    }

    @Test
    public void aPaidOrderRaisesTheBalanceAndUnlocksTheVisitors() throws Exception {
        String a = newUser(), b = newUser();
        login(b);
        // Visiting a's profile in b's session gives a a visitor to unlock later.
        app.start(UserInfoDetailAct.class, bundle("uid", uidOf(a)));
        // Closes b's screens so openCoinPacks can log in as a.
        app.close();
        openCoinPacks(a);
        app.click("btn_buy");
        app.click("btn_confrim");
        // Only a test pays an order; WeChat then calls back with a paid result.
        assertTrue(server.state().markOrderPaid(server.state().lastOrderNo()));
        app.start(WXPayEntryActivity.class, null);
        PayResp paid = new PayResp();
        paid.errCode = 0;
        ((WXPayEntryActivity) app.top()).onResp(paid);
        app.settle();
        // A paid result returns to MainActivity, and the month pack's 30 coins show in the
        // balance.
        assertEquals(MainActivity.class, app.top().getClass());
        assertEquals("骄莺币余额：30", text("mine_coin"));
        app.click("mine_like");
        app.click("decryptImmediatelyBtn");
        app.click("tv_confirm");
        // Unlocking the visitors reveals b's username.
        assertEquals(b, text("name_tv"));
        app.back();
        // From 30 to 20, so the unlock cost 10 coins.
        assertEquals("骄莺币余额：20", text("mine_coin"));
    }

    // ---- helpers ----

    private void openCoinPacks(String user) throws Exception {
        login(user);
        // The tab layout's first child holds the tab views; index 3 is the tab that holds
        // mine_buy_coin.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) app.view("commonTabLayout")).getChildAt(0);
        tabs.getChildAt(3).performClick();
        app.settle();
        app.click("mine_buy_coin");
    }

    /** Swipes the banner to its second page, the 360-day pack. */
    private void yearPage() throws Exception {
        ((Banner) app.view("banner")).setCurrentItem(2);
        app.settle();
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** A BuyCoinLayout's texts: verified label, number line, price. */
    private String coin(String id) {
        ViewGroup g = (ViewGroup) app.view(id);
        StringBuilder s = new StringBuilder();
        // Children are joined with | in layout order; each child must be a TextView.
        for (int i = 0; i < g.getChildCount(); i++) s.append(i == 0 ? "" : "|").append(((TextView) g.getChildAt(i)).getText());
        return s.toString();
    }

    /** A fresh account, registered as another phone would: its username (password 123456). */
    private String newUser() throws Exception {
        // For example, nanoTime 123456789012 gives 789012, and with seq 0 the name is j15u7890120.
        String name = "j15u" + System.nanoTime() % 1000000 + seq++;
        // Mobile digits: nanoTime/1000 = 123456789 plus seq 1 gives 123456790, modulo 100000000 is
        // 23456790, so 13623456790.
        post("/user/register", "username", name, "password", "123456",
                "mobile", "136" + String.format("%08d", (System.nanoTime() / 1000 + seq) % 100000000),
                "gender", "2", "birthday", "1996-06-06", "qq", "", "is_single", "1");
        return name;
    }

    private String uidOf(String user) throws Exception {
        // Logs in over HTTP only, leaving the app's saved token as it is; the token then reads the
        // account's uid.
        String tok = post("/user/login", "username", user, "password", "123456")
                .getAsJsonObject("data").get("join_token").getAsString();
        return post("/member/myself", "join_token", tok).getAsJsonObject("data").get("uid").getAsString();
    }
}
