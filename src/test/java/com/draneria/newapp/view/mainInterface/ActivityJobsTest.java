/*
 * Drives the activity detail screen and the my-activities screen against the in-process server,
 * through the base class's login and AppRunner. Each test logs in as a seeded user, taps a seeded
 * activity by its title, then checks the detail's texts, its joiner rows and which join or cancel
 * button shows, or the tab lists of MyActivityAct. The server and its state live for the whole
 * class, so joins made by one test stay visible to the next; tests therefore compare joiner counts
 * with a count taken just before. Tests that must pay first call buyCoins, which orders coins for
 * the logged-in token and marks that order paid on the server state.
 */
package com.draneria.newapp.view.mainInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.cfbx.framework.adapter.MyPagerAdapter;
import com.draneria.newapp.ServerTest;
import com.flyco.tablayout.CommonTabLayout;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 78-84: activity detail, joining (also invisibly), leaving, the joiners, my activities. */
public class ActivityJobsTest extends ServerTest {

    @Test
    public void detailShowsBothDescriptionsAndJoiners() throws Exception {
        login("xiaoyu");
        app.tap("周末香山徒步");
        assertEquals(ActivityDetailAct.class, app.top().getClass());
        assertEquals("周末香山徒步", text("activity_title"));
        // A WebView's page cannot be read through child views; the shadow keeps the data of the
        // last loadDataWithBaseURL call, so the description HTML is checked there.
        assertTrue(shadowOf((WebView) app.view("webview_activity_desc")).getLastLoadDataWithBaseURL().data.contains("运动鞋"));
        assertTrue(shadowOf((WebView) app.view("webview_activity_content")).getLastLoadDataWithBaseURL().data.contains("登香山"));
        // A visible joiner is listed by nickname, and an invisible one only under the label 隐身用户.
        assertTrue(joiners().contains("ahao") && joiners().contains("隐身用户"));
        // The label is compared with the number of laid-out rows, so this holds only while every
        // joiner row is attached.
        assertEquals("报名会员" + joinerCount() + "人", text("baoMingNumTv"));
        assertEquals(View.VISIBLE, app.view("btn_join").getVisibility());
    }

    @Test
    public void joinAddsMeToTheJoiners() throws Exception {
        login("lili");
        app.tap("周末香山徒步");
        // Taken after the detail has loaded, so earlier tests' joins on the shared server do not
        // matter.
        int before = joinerCount();
        app.click("btn_join");
        assertEquals("亲，您已报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, joinerCount());
        assertTrue(joiners().contains("lili"));
        assertEquals(View.VISIBLE, app.view("btn_join_cancel").getVisibility());
    }

    @Test
    public void joinInvisiblyAsksToPayThenJoins() throws Exception {
        login("tingting");
        // Coins are bought before the detail opens, so the balance already exists when the
        // invisible join asks for payment.
        buyCoins();
        app.tap("周末香山徒步");
        int before = joinerCount();
        app.click("btn_join_invisible");
        // An invisible join first shows a confirm dialog; tv_confirm pays and joins.
        assertTrue(text("tv_content").contains("隐身报名"));
        app.click("tv_confirm");
        assertEquals("您已缴纳10骄莺币，成功隐身报名", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, joinerCount());
        assertEquals(View.VISIBLE, app.view("btn_join_cancel").getVisibility());
    }

    @Test
    public void joinInvisiblyWithoutCoinsOffersCoinPacks() throws Exception {
        login("nana");
        app.tap("周末香山徒步");
        int before = joinerCount();
        app.click("btn_join_invisible");
        // Without coins the coin-pack dialog opens instead, and the unchanged count shows no join
        // happened.
        assertTrue(app.view("btn_buy").isShown());
        assertEquals(before, joinerCount());
    }

    /** MyActivityAct opened without a uid is another user's activities, not a crash. */
    @Test
    public void myActivitiesWithoutUid() throws Exception {
        login("kevin");
        // An empty Bundle, not null: extras exist but hold no uid, and the header then reads
        // Ta的活动.
        app.start(MyActivityAct.class, new android.os.Bundle());
        assertEquals("Ta的活动", ((TextView) app.view("lib_base_header_bar_title")).getText().toString());
    }

    @Test
    public void leaveReloadsMyActivities() throws Exception {
        login("xiaomei");
        app.click("my_activity_cl");
        assertEquals(MyActivityAct.class, app.top().getClass());
        RecyclerView upcoming = tabList(0);
        // xiaomei is expected to hold exactly one upcoming activity before leaving it.
        assertEquals(1, upcoming.getChildCount());
        app.tap("周末香山徒步");
        app.click("btn_join_cancel");
        assertEquals("亲，您已取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, app.view("btn_join").getVisibility());
        assertTrue(!joiners().contains("xiaomei"));
        app.back();
        assertEquals(MyActivityAct.class, app.top().getClass());
        // Compared by titles, not by child count, because the emptied list may still hold an empty
        // view with no activity_title.
        assertTrue(rowText(tabList(0)).isEmpty());
    }

    @Test
    public void hiddenJoinerCanBeSeenAfterPaying() throws Exception {
        login("ahao");
        buyCoins();
        app.tap("周末香山徒步");
        // Tapping the hidden label asks whether to pay to see hidden joiners.
        app.tap("隐身用户");
        assertTrue(text("tv_content").contains("隐报名用户"));
        app.click("tv_confirm");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("可以查看隐身报名"));
        // After paying, the hidden joiner kevin is listed by name and the label is gone.
        assertTrue(joiners().contains("kevin") && !joiners().contains("隐身用户"));
    }

    @Test
    public void hiddenJoinerWithoutCoinsOffersCoinPacks() throws Exception {
        login("nana");
        app.tap("周末香山徒步");
        app.tap("隐身用户");
        app.click("tv_confirm");
        assertTrue(app.view("btn_buy").isShown());
        // Unpaid, the label stays in the list.
        assertTrue(joiners().contains("隐身用户"));
    }

    @Test
    public void visibleJoinerOpensProfile() throws Exception {
        login("xiaomei");
        app.tap("周末香山徒步");
        app.tap("ahao");
        // Lets the profile load its data before the view tree is dumped.
        app.settle();
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
        assertTrue(app.dump().contains("\"ahao\""));
    }

    @Test
    public void myActivitiesTabsFollowTheirTitles() throws Exception {
        login("ahao");
        app.click("my_activity_cl");
        assertEquals(MyActivityAct.class, app.top().getClass());
        CommonTabLayout tabs = (CommonTabLayout) app.view("mTabLayout");
        // Only the first two tab titles carry a count in brackets; the expired tab shows none.
        assertEquals("要参加(1)", tabs.getTitleView(0).getText().toString());
        assertEquals("进行中(1)", tabs.getTitleView(1).getText().toString());
        assertEquals("已过期", tabs.getTitleView(2).getText().toString());
        assertEquals("周末香山徒步", rowText(tabList(0)));
        assertEquals("羽毛球友谊赛", rowText(tabList(1)));
        assertEquals("", rowText(tabList(2)));
    }

    // ---- helpers ----

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    private String joiners() {
        // Looked up by resource id on the top activity, so it reads the detail screen's list.
        RecyclerView list = (RecyclerView) app.top().findViewById(com.draneria.newapp.R.id.recyclerView);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Names are space-joined, so the contains checks above match parts of this string.
            if (out.length() > 0) out.append(' ');
            out.append(((TextView) list.getChildAt(i).findViewById(com.draneria.newapp.R.id.tv_user_nickname)).getText());
        }
        return out.toString();
    }

    private int joinerCount() {
        // Counts attached rows only, not the adapter's items.
        return ((RecyclerView) app.top().findViewById(com.draneria.newapp.R.id.recyclerView)).getChildCount();
    }

    /** The list of MyActivityAct's tab i. */
    private RecyclerView tabList(int i) {
        // getItem(i) gives the tab's fragment; its view must already have been created or getView
        // returns null.
        MyPagerAdapter pages = (MyPagerAdapter) ((androidx.viewpager.widget.ViewPager) app.view("viewpager")).getAdapter();
        return pages.getItem(i).getView().findViewById(com.draneria.newapp.R.id.recyclerView);
    }

    /** The titles of a list's activity rows (its empty view has none). */
    private static String rowText(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without activity_title, such as an empty view, give null and are skipped.
            TextView t = list.getChildAt(i).findViewById(com.draneria.newapp.R.id.activity_title);
            if (t != null) out.append(out.length() > 0 ? " " : "").append(t.getText());
        }
        return out.toString();
    }

    /** 30 coins: an order through the server's pay endpoint, marked paid as only tests may. */
    private void buyCoins() throws Exception {
        // Uses the token the app saved at login, so the order belongs to the logged-in user.
        post("/join_pay/pay_zfb", "join_token", token(), "goods_id", "101");
        // markOrderPaid answers false when the order is not found, which fails the test here.
        assertTrue(server.state().markOrderPaid(server.state().lastOrderNo()));
    }
}
