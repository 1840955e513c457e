/*
 * Exercises the likes-and-visitors screen under Robolectric, against the server reached through
 * ServerTest's post, login, failing and app helpers. Each test builds its own accounts with
 * newUser. visit logs in as one account and opens another's profile, which records a visit and,
 * when asked, a like. openMyLikes then logs in the owner and opens the likes entry on the fourth
 * main tab. Checks find each tab's fragment with page, look up views by id name with find, and
 * compare row counts and name visibility through assertRows.
 */
package com.draneria.newapp.view.mainInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.draneria.newapp.R;
import com.draneria.newapp.ServerTest;
import com.draneria.newapp.http.entity.ReceivedLikeEntity;
import com.draneria.newapp.view.mainInterface.adapter.ReceivedLikeAdapter;
import com.draneria.newapp.view.mainInterface.fragment.LikeMeFragment;
import com.draneria.newapp.view.mainInterface.fragment.LikeTaFragment;
import com.draneria.newapp.view.mainInterface.fragment.MyLikeFragment;
import com.draneria.newapp.view.mainInterface.fragment.VisitMeFragment;
import com.draneria.newapp.view.mainInterface.fragment.VisitTaFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 14, jobs 85-88 and 92-94: LikeAct's tabs, visitors and likes, and unlocking them. */
public class LikesAndVisitsTest extends ServerTest {
    /**
     * Shared by all tests in a run and only ever incremented, so two accounts made within the same
     * clock reading still get different names and phone numbers.
     */
    private static int seq;

    @Test
    public void likeActTabsForOwnAndOthersListAndLikeCount() throws Exception {
        // b will visit and like a, so a's entry must then carry a count of one.
        String a = newUser(), b = newUser();
        String uidA = uidOf(a), uidB = uidOf(b);
        visit(b, uidA, true);
        openMyLikes(a, "我收到的喜欢 +1");
        // Viewing your own likes shows this header title and three tabs.
        assertEquals("您收到的喜欢", text(app.top().getWindow().getDecorView(), "lib_base_header_bar_title"));
        assertTabs("看过我", "喜欢我", "我喜欢");
        // Returning from the list shows the entry without its count, so opening the list has
        // cleared the new-like count.
        app.back();
        assertEquals("我收到的喜欢", ((TextView) app.view("mine_like")).getText().toString());
        // On someone else's profile like_tv opens LikeAct with only two tabs.
        app.start(UserInfoDetailAct.class, bundle("uid", uidB));
        app.click("like_tv");
        assertEquals(LikeAct.class, app.top().getClass());
        assertTabs("看过TA", "喜欢TA");
    }

    @Test
    public void visitorsOfMeAreMaskedWithUnlockBar() throws Exception {
        String a = newUser();
        String uidA = uidOf(a);
        // Two separate fresh accounts visit without liking, so the entry text carries no count.
        visit(newUser(), uidA, false);
        visit(newUser(), uidA, false);
        openMyLikes(a, "我收到的喜欢");
        View page = page(VisitMeFragment.class);
        // INVISIBLE names are the masked state; bottom_ll is the unlock bar, shown only on your
        // own visitors page.
        assertRows(page, 2, View.INVISIBLE);
        assertEquals(View.VISIBLE, find(page, "bottom_ll").getVisibility());
    }

    @Test
    public void unlockVisitorsAsksThenOpensCoinPacksWhenShort() throws Exception {
        String a = newUser();
        visit(newUser(), uidOf(a), false);
        openMyLikes(a, "我收到的喜欢");
        // The unlock button first asks through a dialog that states the price, and confirming it
        // with a new account's empty balance fails with a toast and shows the coin-pack banner.
        find(page(VisitMeFragment.class), "decryptImmediatelyBtn").performClick();
        app.settle();
        assertEquals("解锁需要支付10骄莺币", ((TextView) app.view("tv_content")).getText().toString());
        app.click("tv_confirm");
        assertEquals("您的骄莺币不足", ShadowToast.getTextOfLatestToast());
        assertEquals("10币/30天，不限次数查看浏览你的人", ((TextView) app.view("banner_text_tv")).getText().toString());
        // After the failed unlock the single row is still masked.
        assertRows(page(VisitMeFragment.class), 1, View.INVISIBLE);
        app.click("btn_buy");
        // btn_buy opens a dialog whose image1 was made from R.drawable.dialog_like.
        assertEquals(R.drawable.dialog_like, shadowOf(((ImageView) app.view("image1")).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void failedVisitorRefreshEnds() throws Exception {
        openMyLikes(newUser(), "我收到的喜欢");
        SmartRefreshLayout refresh = (SmartRefreshLayout) find(page(VisitMeFragment.class), "swipeRefresh");
        // While the try block runs, the visitor list endpoint fails; settle lets that failed
        // request come back before the endpoint is restored.
        try (AutoCloseable broken = failing("/member/get_visit_me_list")) {
            assertTrue(refresh.autoRefresh());
            app.settle();
        }
        // autoRefresh returns true only when a new refresh can start, so this passes only if the
        // failed refresh was ended.
        assertTrue(refresh.autoRefresh());
    }

    @Test
    public void visitorsShownOpenThenMaskedNoLongerOpenProfiles() throws Exception {
        String a = newUser();
        visit(newUser(), uidOf(a), false);
        openMyLikes(a, "我收到的喜欢");
        RecyclerView list = (RecyclerView) find(page(VisitMeFragment.class), "recyclerView");
        ReceivedLikeAdapter adapter = (ReceivedLikeAdapter) list.getAdapter();
        // The rows loaded from the server are copied into a new list and handed to the adapter
        // twice, with only the last two arguments changed.
        List<ReceivedLikeEntity.ListBean> rows = new ArrayList<>(adapter.getData());
        adapter.setNewData(rows, 1, 0); // open, as while a pass is paid
        app.settle();
        adapter.setNewData(rows, 1, 1); // masked, as once it has run out
        app.settle();
        // Tapping a row once it is masked again leaves LikeAct on top, so no profile screen is
        // opened.
        list.getChildAt(0).performClick();
        app.settle();
        assertEquals(LikeAct.class, app.top().getClass());
    }

    @Test
    public void othersVisitorsAndLikesAreMaskedWithoutUnlockBar() throws Exception {
        String a = newUser();
        String uidA = uidOf(a);
        // The first visitor both sees and likes A; a second fresh account then logs in and opens
        // A's profile itself.
        visit(newUser(), uidA, true);
        login(newUser());
        app.start(UserInfoDetailAct.class, bundle("uid", uidA));
        app.click("like_tv");
        // The first visitor and this one saw A; the first one liked A.
        assertRows(page(VisitTaFragment.class), 2, View.INVISIBLE);
        assertRows(page(LikeTaFragment.class), 1, View.INVISIBLE);
        for (Class<?> tab : new Class<?>[] {VisitTaFragment.class, LikeTaFragment.class}) {
            // On another user's pages the unlock bar is GONE, not just hidden.
            assertEquals(View.GONE, find(page(tab.asSubclass(Fragment.class)), "bottom_ll").getVisibility());
        }
    }

    @Test
    public void likesOfMeAskThenOpenCoinPacksWhenShort() throws Exception {
        String a = newUser();
        String uidA = uidOf(a);
        // Two likes from two new accounts make the entry read with a count of two.
        visit(newUser(), uidA, true);
        visit(newUser(), uidA, true);
        openMyLikes(a, "我收到的喜欢 +2");
        View page = page(LikeMeFragment.class);
        assertRows(page, 2, View.INVISIBLE);
        find(page, "decryptImmediatelyBtn").performClick();
        app.settle();
        app.click("tv_confirm");
        assertEquals("您的骄莺币不足", ShadowToast.getTextOfLatestToast());
        assertEquals("10币/30天，不限次数查看喜欢你的人", ((TextView) app.view("banner_text_tv")).getText().toString());
    }

    @Test
    public void myLikesShowNamesAndOpenProfiles() throws Exception {
        String a = newUser(), b = newUser();
        String uidB = uidOf(b);
        // a likes b, so a's own-likes tab lists b with the name shown.
        visit(a, uidB, true);
        openMyLikes(a, "我收到的喜欢");
        View page = page(MyLikeFragment.class);
        assertRows(page, 1, View.VISIBLE);
        assertEquals(b, text(page, "name_tv"));
        ((RecyclerView) find(page, "recyclerView")).getChildAt(0).performClick();
        app.settle();
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
        assertEquals(b, ((TextView) app.view("tv_username")).getText().toString());
    }

    // ---- helpers ----

    /** A fresh account, registered as another phone would: its username (password 123456). */
    private String newUser() throws Exception {
        // Concatenation builds the name from text, so for a nanoTime ending in 123456789 and seq 0
        // the name is j14u4567890.
        String name = "j14u" + System.nanoTime() % 1000000 + seq++;
        // The mobile is 137 plus eight zero-padded digits taken from the microsecond clock plus
        // seq, modulo 10^8, so it is always eleven characters; a value of 5 gives 13700000005.
        post("/user/register", "username", name, "password", "123456",
                "mobile", "137" + String.format("%08d", (System.nanoTime() / 1000 + seq) % 100000000),
                "gender", "2", "birthday", "1996-06-06", "qq", "", "is_single", "1");
        return name;
    }

    /** The uid of a user, as the stand-in tells it to that user's own phone. */
    private String uidOf(String user) throws Exception {
        // Every account here uses the same password, so logging in by name yields the join_token
        // that /member/myself needs to report the uid.
        String tok = post("/user/login", "username", user, "password", "123456")
                .getAsJsonObject("data").get("join_token").getAsString();
        return post("/member/myself", "join_token", tok).getAsJsonObject("data").get("uid").getAsString();
    }

    /** who opens the profile of uid (a visit) and, with like, taps 喜欢 there. */
    private void visit(String who, String uid, boolean like) throws Exception {
        // login makes who the app's current account before the profile screen is started.
        login(who);
        app.start(UserInfoDetailAct.class, bundle("uid", uid));
        // ib_live is the profile's like button; it is tapped only when like is true.
        if (like) app.click("ib_live");
        // The profile screen is closed before the next account logs in.
        app.close();
    }

    /** Logs in, opens 我的 and its 我收到的喜欢 entry (which shows the new-likes count). */
    private void openMyLikes(String user, String entry) throws Exception {
        login(user);
        // The tab strip's first child holds one view per tab; child 3 is the fourth tab, the page
        // that carries the mine_like entry.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) app.view("commonTabLayout")).getChildAt(0);
        tabs.getChildAt(3).performClick();
        app.settle();
        // entry is the exact expected text, including any count suffix.
        assertEquals(entry, ((TextView) app.view("mine_like")).getText().toString());
        app.click("mine_like");
        assertEquals(LikeAct.class, app.top().getClass());
    }

    private void assertTabs(String... titles) {
        CommonTabLayout tabs = (CommonTabLayout) app.view("mTabLayout");
        // The tab count must match exactly, so an extra or missing tab fails before the titles are
        // compared.
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
    }

    private View page(Class<? extends Fragment> cls) {
        // The fragments of the top activity are searched, and the first one of the requested class
        // gives its root view; AssertionError if none is attached.
        for (Fragment f : ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** n rows in the page's list, each name shown (VISIBLE) or masked (INVISIBLE). */
    private static void assertRows(View page, int n, int nameVisibility) {
        // Only the first n laid-out children are checked, so every row must already be on screen
        // after the adapter count matches.
        RecyclerView list = (RecyclerView) find(page, "recyclerView");
        assertEquals(n, list.getAdapter().getItemCount());
        for (int i = 0; i < n; i++) {
            assertEquals(nameVisibility, find(list.getChildAt(i), "name_tv").getVisibility());
        }
    }

    private static View find(View root, String id) {
        // The id is looked up by name at run time in the view's own package; an unknown name
        // resolves to 0, findViewById then returns null, and the assertion fails with the id name
        // as its message.
        View v = root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
        assertNotNull(id, v);
        return v;
    }

    private static String text(View root, String id) {
        return ((TextView) find(root, id)).getText().toString();
    }
}
