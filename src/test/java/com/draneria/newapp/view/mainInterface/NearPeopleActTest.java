package com.draneria.newapp.view.mainInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draneria.newapp.ServerTest;
import com.draneria.newapp.http.entity.HomeRecommendationEntity;
import com.draneria.newapp.http.entity.NearPeopleEntity;
import com.draneria.newapp.view.mainInterface.adapter.HomeItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 36-39: people nearby, search by name, the filter screen, a row to the profile. */
public class NearPeopleActTest extends ServerTest {

    /** 36: ten people a page; scrolling to the end loads the next page. */
    @Test
    public void listLoadsMoreOnScroll() throws Exception {
        openFullPage("xiaomei");
        list().scrollBy(0, 20000);
        app.settle();
        assertTrue(people().size() > 10);
        list().scrollBy(0, 20000);
        app.settle();
        RecyclerView list = list();
        assertEquals(people().size() - 1, list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)));
    }

    /** 38, 17 and 36: the filter screen's choices apply to the list and the home cards, are saved, and apply on the next opening. */
    @Test
    public void filterSavedAndAppliedOnNextOpening() throws Exception {
        openNearby("tingting");
        app.click("lib_base_header_bar_right");
        app.click("tw_filter");
        // the filter screen is one shared instance: it may still be switched on from an earlier opening
        if (!((android.widget.CompoundButton) app.view("swh_filter")).isChecked()) app.click("swh_filter");
        app.click("btn_sex_male");
        app.click("btn_ok");
        assertOnlyMen();
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("search_filter_keys", Context.MODE_PRIVATE).getInt("gender", 0));
        app.back();
        // 17: the home cards are re-filtered the same way
        List<HomeRecommendationEntity> cards = ((HomeItemAdapter) ((RecyclerView) app.view("item_picker")).getAdapter()).getData();
        assertTrue(cards.size() > 0);
        for (HomeRecommendationEntity e : cards) assertEquals(e.getUsername(), 1, e.getGender());
        app.click("lib_base_header_bar_left");
        assertOnlyMen();
    }

    /** 38: the filter screen comes back after its screen is recreated (a rotation), and still applies. */
    @Test
    public void filterShownThroughRecreate() throws Exception {
        openNearby("xiaoyu");
        app.click("lib_base_header_bar_right");
        app.click("tw_filter");
        // the filter screen is one shared instance: an earlier opening may have left it switched on
        if (((android.widget.CompoundButton) app.view("swh_filter")).isChecked()) app.click("swh_filter");
        app.recreate();
        app.click("swh_filter");
        app.click("btn_sex_male");
        app.click("btn_ok");
        assertOnlyMen();
    }

    /** 36: a refresh whose request fails leaves a list that scrolls safely. */
    @Test
    public void failedRefreshThenScroll() throws Exception {
        openFullPage("lili");
        try (AutoCloseable broken = failing("/member/all")) {
            ((SmartRefreshLayout) app.view("swipeRefresh")).autoRefresh();
            app.settle();
            list().scrollBy(0, 3000);
            app.settle();
        }
    }

    private void assertOnlyMen() {
        assertTrue(people().size() > 0);
        for (NearPeopleEntity e : people()) assertEquals(e.getUsername(), 1, e.getGender());
    }

    /** 37: search by name; a name nobody has gives an empty list. */
    @Test
    public void searchByName() throws Exception {
        openNearby("nana");
        app.click("lib_base_header_bar_right");
        app.type("et_keyword", "ahao");
        app.click("btn_ok");
        assertEquals("[ahao]", names());
        app.click("lib_base_header_bar_right");
        app.type("et_keyword", "nobody_here");
        app.click("btn_ok");
        assertEquals("[]", names());
    }

    /** 39: a row opens that person's profile. */
    @Test
    public void rowOpensProfile() throws Exception {
        openNearby("kevin");
        int uid = people().get(1).getUid();
        list().getChildAt(1).performClick();
        app.settle();
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
        assertEquals(uid + "", app.top().getIntent().getStringExtra("uid"));
    }

    /** With four more accounts there are over ten others: the list opens on a full first page. */
    private void openFullPage(String user) throws Exception {
        for (int i = 0; i < 4; i++) {
            register("nb" + i + (System.nanoTime() % 100000));
        }
        openNearby(user);
        assertEquals(10, people().size());
    }

    private void openNearby(String user) throws Exception {
        // no filter saved by an earlier test
        RuntimeEnvironment.getApplication().getSharedPreferences("search_filter_keys", Context.MODE_PRIVATE).edit().clear().commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        login(user);
        app.click("lib_base_header_bar_left");
        assertEquals(NearPeopleAct.class, app.top().getClass());
    }

    private RecyclerView list() {
        return (RecyclerView) app.view("recyclerView");
    }

    @SuppressWarnings("unchecked")
    private List<NearPeopleEntity> people() {
        return ((BaseQuickAdapter<NearPeopleEntity, ?>) list().getAdapter()).getData();
    }

    private String names() {
        List<String> names = new ArrayList<>();
        for (NearPeopleEntity e : people()) names.add(e.getUsername());
        return names.toString();
    }

    /** A new account, registered straight at the stand-in as another phone would. */
    private void register(String name) throws Exception {
        post("/user/register", "username", name, "password", "123456", "mobile", "137" + (10000000 + System.nanoTime() % 89999999),
                "gender", "2", "birthday", "1996-01-01", "qq", "", "is_single", "1");
    }
}
