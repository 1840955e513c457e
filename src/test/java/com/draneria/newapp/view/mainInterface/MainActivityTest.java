/*
 * Tests the main screen with seeded accounts: switching its four tabs, the badges and counts shown
 * right after login, the distance worked out from a simulated device location, the update dialog
 * and leaving with two back presses. tab clicks one tab view inside the CommonTabLayout and waits
 * for the switch to settle; each test logs in first, which leaves the main screen on top.
 */
package com.draneria.newapp.view.mainInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.draneria.newapp.R;
import com.draneria.newapp.ServerTest;
import com.flyco.tablayout.CommonTabLayout;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11-15: the four tabs, the badges at start, the location sent to the server, the update check, back twice. */
public class MainActivityTest extends ServerTest {

    private void tab(int i) throws Exception {
        // The layout's first child holds the individual tab views, so child i is tab i.
        ViewGroup tabs = (ViewGroup) ((CommonTabLayout) app.view("commonTabLayout")).getChildAt(0);
        tabs.getChildAt(i).performClick();
        // 300 ms of settling lets the page change finish before the pager is read.
        app.settle(300);
    }

    @Test
    public void tabsSwitchPages() throws Exception {
        login("xiaomei");
        ViewPager pager = (ViewPager) app.view("tab_main_viewpager");
        // The order 1, 2, 3, 0 moves away from the starting page at each step and ends back on the
        // first tab.
        for (int i : new int[]{1, 2, 3, 0}) {
            tab(i);
            assertEquals(i, pager.getCurrentItem());
        }
    }

    @Test
    public void badgesAtStart() throws Exception {
        login("xiaomei"); // seed: a welcome notice, 2 likes, 2 likes and 2 comments on her post
        CommonTabLayout tabs = (CommonTabLayout) app.view("commonTabLayout");
        // Badges are expected on tabs 2 and 3 and none on tab 1 for this seed.
        assertEquals(View.VISIBLE, tabs.getMsgView(2).getVisibility());
        assertEquals(View.VISIBLE, tabs.getMsgView(3).getVisibility());
        assertEquals(View.GONE, tabs.getMsgView(1).getVisibility());
        assertEquals(View.VISIBLE, app.view("lib_base_header_bar_right_dot").getVisibility()); // 100009
        assertEquals("我收到的喜欢 +2", ((TextView) app.view("mine_like")).getText().toString()); // 100013
        assertEquals("我的骄莺圈 +2", ((TextView) app.view("mine_quan")).getText().toString()); // 100014
        assertEquals("+2", ((TextView) app.view("tv_num")).getText().toString()); // 100015
    }

    @Test
    public void locationReachesServer() throws Exception {
        android.app.Application context = RuntimeEnvironment.getApplication();
        // Permission and a simulated fix are set up before login so the main screen finds the
        // location when it starts.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(116.3103); // where ahao is
        here.setLatitude(39.9929);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        login("xiaomei");
        tab(2);
        app.click("my_friends_cl");
        RecyclerView list = (RecyclerView) app.view("recyclerView");
        String distances = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_user_nickname);
            TextView distance = row.findViewById(R.id.tv_distance);
            if (name != null && "ahao".contentEquals(name.getText())) distances = distance.getText().toString();
        }
        // The simulated position equals the listed friend's seeded coordinates, so the distance
        // text ends with 0.0km; if the row is not found the text stays empty and the assertion
        // fails.
        assertTrue(distances, distances.endsWith("| 0.0km"));
    }

    @Test
    public void updateCheckShowsNotes() throws Exception {
        login("xiaomei"); // seed 1.1.0, manifest 1.0.0
        AlertDialog update = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // An exact class match skips subclasses such as ProgressDialog; the last showing
            // AlertDialog found is kept.
            if (d.getClass() == AlertDialog.class && d.isShowing()) update = (AlertDialog) d; // not the loading ProgressDialogs
        }
        assertNotNull("no update dialog", update);
        assertTrue(shadowOf(update).getTitle().toString().contains("1.1.0"));
        assertTrue(shadowOf(update).getMessage().toString().contains("活动支持隐身报名"));
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        login("xiaomei");
        android.app.Activity main = app.top();
        // The first back press only shows a toast and keeps the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press right after the first finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
