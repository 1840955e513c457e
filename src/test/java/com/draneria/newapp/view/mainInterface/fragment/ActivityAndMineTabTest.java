/*
 * Drives the main screen's activity tab and profile tab through the app harness that ServerTest
 * provides. Each test logs in a seeded user, switches tab by clicking one of the tab views, and
 * then checks what the screen shows, which screens it opens and what it writes to SPUtils. The
 * helpers work together: tab switches screens, activityList finds the list inside the live
 * ActivityFragment, titles reads that list's data, and pick drives a filter popup.
 */
package com.draneria.newapp.view.mainInterface.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draneria.newapp.R;
import com.draneria.newapp.ServerTest;
import com.draneria.newapp.http.entity.ActivitysListEntity;
import com.draneria.newapp.http.entity.MyInfoEntity;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.ActivityDetailAct;
import com.draneria.newapp.view.mainInterface.BlackListActivity;
import com.draneria.newapp.view.mainInterface.QuanDetailAct;
import com.draneria.newapp.view.mainInterface.SetingAct;
import com.draneria.newapp.view.mainInterface.UserQuanActivity;
import com.flyco.tablayout.CommonTabLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Jobs 90 (the activities tab) and 91 (the "mine" tab). */
public class ActivityAndMineTabTest extends ServerTest {

    /**
     * The tab views are the children of the CommonTabLayout's first child, so i is a tab position;
     * the tests use 1 for the activity list and 3 for the profile tab.
     */
    private void tab(int i) throws Exception {
        ViewGroup tabs = (ViewGroup) ((CommonTabLayout) app.view("commonTabLayout")).getChildAt(0);
        tabs.getChildAt(i).performClick();
        app.settle(300);
    }

    /**
     * Searches the fragments the activity currently holds, so this works only after the activity
     * tab has been shown and its fragment has a view.
     */
    private RecyclerView activityList(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActivityFragment) return f.getView().findViewById(R.id.recyclerView);
        }
        // Throws an AssertionError so that a missing fragment fails the test with a clear message
        // rather than a null pointer.
        throw new AssertionError("no ActivityFragment");
    }

    /** The titles the list holds (the rows laid out are only those that fit on screen). */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data list, which also holds rows scrolled off screen, and casts each
        // item to ActivitysListEntity.
        for (Object a : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((ActivitysListEntity) a).getTitle());
        }
        return out;
    }

    /** Picks entry `index` of the filter popup that `idName` opens. */
    private void pick(String idName, int index) throws Exception {
        app.click(idName);
        ((RecyclerView) app.view("recyclerView")).getChildAt(index).performClick();
        app.settle();
    }

    @Test
    public void activityListFiltersAndOpensDetail() throws Exception {
        login("xiaomei");
        tab(1);
        RecyclerView list = activityList((FragmentActivity) app.top());
        // xiaomei sees five activities before any filter is applied.
        assertEquals(5, titles(list).size());
        pick("tv_type", 1); // 户外
        assertEquals("户外", ((TextView) app.view("tv_type")).getText().toString());
        // The type filter alone narrows the list from five to two.
        assertEquals(2, titles(list).size());
        pick("tv_date", 3); // 7天内: the hike in 3 days, not the past exhibition
        // A one-element list prints as "[title]", so this checks both that one row remains and
        // which one it is.
        assertEquals("[周末香山徒步]", titles(list).toString());
        list.getChildAt(0).performClick();
        app.settle();
        assertEquals(ActivityDetailAct.class, app.top().getClass());
        assertEquals("周末香山徒步", ((TextView) app.view("activity_title")).getText().toString());
    }

    @Test
    public void activityListReloadsAfterQuit() throws Exception {
        login("nana");
        tab(1);
        FragmentActivity main = (FragmentActivity) app.top();
        RecyclerView list = activityList(main);
        // The first title is kept so it can be compared after the list has been emptied and
        // reloaded.
        String first = titles(list).get(0);
        list.getChildAt(0).performClick();
        app.settle();
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).setNewData(new ArrayList<>()); // forget the rows
        app.click("btn_join");
        app.click("btn_join_cancel"); // RxBus 100003
        app.back();
        // The back press must return to the same main activity instance, not a new one.
        assertEquals(main, app.top());
        // The rows were cleared at the setNewData call, so a matching first title shows that the
        // cancel event made the list load again.
        assertEquals(first, titles(list).get(0));
    }

    @Test
    public void mineShowsProfileAndStoresIt() throws Exception {
        login("xiaomei");
        tab(3);
        assertEquals("xiaomei", ((TextView) app.view("mine_name")).getText().toString());
        // The coin line shows a zero balance for this user.
        assertEquals("骄莺币余额：0", ((TextView) app.view("mine_coin")).getText().toString());
        MyInfoEntity me = (MyInfoEntity) SPUtils.getUserInfo("4");
        assertEquals("xiaomei", me.getUsername());
        // The uid is turned into text so that it can be compared with the stored value.
        assertEquals(me.getUid() + "", SPUtils.getData("5"));
        assertEquals("13800000001", SPUtils.getData("7"));
        assertEquals("xiaomei_wx", SPUtils.getData("8"));
    }

    @Test
    public void mineReloadsAfterProfileSaved() throws Exception {
        login("tingting");
        tab(3);
        app.click("mine_info_ll");
        app.type("et_job", "儿科医生");
        app.click("lib_base_header_bar_right"); // 保存 → RxBus 100005
        app.settle();
        // The new job appears in the stored user info only if the profile tab reloaded after the
        // save event.
        assertEquals("儿科医生", ((MyInfoEntity) SPUtils.getUserInfo("4")).getJob());
    }

    @Test
    public void mineOpensItsScreensAndClearsTips() throws Exception {
        login("ahao");
        tab(3);
        app.click("mine_seting");
        assertEquals(SetingAct.class, app.top().getClass());
        app.back();
        app.click("mine_black");
        assertEquals(BlackListActivity.class, app.top().getClass());
        app.back();
        app.click("mine_quan"); // ahao has a new like on his post: it opens directly, the tips are cleared
        assertEquals(QuanDetailAct.class, app.top().getClass());
        app.back();
        // Backing out of the detail screen lands on UserQuanActivity, so a single click put both
        // screens on the stack.
        assertEquals(UserQuanActivity.class, app.top().getClass());
        app.back();
        // The label is back to its plain text once the tips have been cleared.
        assertEquals("我的骄莺圈", ((TextView) app.view("mine_quan")).getText().toString());
        app.click("mine_buy_coin");
        // The screen dump is passed as the failure message, so a missing coin pack shows what was
        // on screen instead.
        assertTrue(app.dump(), app.dump().contains("30元/30币"));
    }
}
