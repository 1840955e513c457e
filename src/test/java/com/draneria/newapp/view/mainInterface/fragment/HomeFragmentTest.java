package com.draneria.newapp.view.mainInterface.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cfbx.framework.rxbus.RxBus;
import com.draneria.newapp.ServerTest;
import com.draneria.newapp.http.entity.ScreenEntity;
import com.draneria.newapp.http.entity.HomeRecommendationEntity;
import com.draneria.newapp.view.mainInterface.MessageListAct;
import com.draneria.newapp.view.mainInterface.NearPeopleAct;
import com.draneria.newapp.view.mainInterface.UpdateUserInfoAct;
import com.draneria.newapp.view.mainInterface.UserInfoDetailAct;
import com.draneria.newapp.view.mainInterface.adapter.HomeItemAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16-24: the recommendation cards of the home tab and what they lead to (17 is in NearPeopleActTest). */
public class HomeFragmentTest extends ServerTest {

    /** 16, 21: the last card asks for page 2; the 900 dialog buys the picture pass; the empty page opens NearPeopleAct. */
    @Test
    public void lastCardPaysForPicturesThenOpensNearby() throws Exception {
        login("tingting");
        buyCoins(token());
        assertEquals(5, cards().getAdapter().getItemCount());
        swipeTo(4);
        assertTrue(app.dump(), ((android.widget.TextView) app.view("tv_content")).getText().toString().contains("30"));
        app.click("tv_confirm");
        app.settle(1500);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("成功缴纳30"));
        assertEquals(7, cards().getAdapter().getItemCount());
        swipeTo(6);
        assertEquals(NearPeopleAct.class, app.top().getClass());
    }

    /** 22 (801): without coins page 2 ends at the coin packs. */
    @Test
    public void picturePassWithoutCoinsShowsCoinPacks() throws Exception {
        login("nana");
        swipeTo(4);
        assertEquals("您的驱菺币不足", ShadowToast.getTextOfLatestToast());
        assertTrue(app.view("btn_buy").isShown());
    }

    /** 22 (600): a user without a photo is asked for one; the picked photo goes to UpdateUserInfoAct. */
    @Test
    public void userWithoutPhotoIsAskedForOne() throws Exception {
        String name = "np" + (System.nanoTime() % 100000);
        post("/user/register", "username", name, "password", "123456", "mobile", "139" + (10000000 + System.nanoTime() % 89999999),
                "gender", "1", "birthday", "1995-01-01", "qq", "", "is_single", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login(name);
        swipeTo(4);
        assertEquals("上传照片", ((android.widget.TextView) app.view("tv_confirm")).getText().toString());
        Activity main = app.top();
        app.view("tv_confirm").performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity(); // the gallery itself is not run: its answer is given below
        assertTrue(picker.getComponent().getClassName().contains("picture"));
        LocalMedia photo = new LocalMedia();
        photo.setCompressPath("/sdcard/picked.jpg");
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(photo))));
        app.settle();
        assertEquals(UpdateUserInfoAct.class, app.top().getClass());
        assertEquals("/sdcard/picked.jpg", app.top().getIntent().getStringExtra("topImageUrl"));
    }

    /** 18: a card opens the profile of its user. */
    @Test
    public void cardOpensProfile() throws Exception {
        login("xiaoyu");
        int uid = adapter().getData().get(0).getUid();
        cards().getChildAt(0).performClick();
        app.settle();
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
        assertEquals(uid + "", app.top().getIntent().getStringExtra("uid"));
    }

    /** 19: like reaches the server as a like of that user. */
    @Test
    public void likeCard() throws Exception {
        login("ahao");
        int uid = adapter().getData().get(0).getUid();
        cards().getChildAt(0).findViewById(com.draneria.newapp.R.id.iv_change_like).performClick();
        app.settle();
        assertTrue(post("/member/get_my_like_list", "join_token", token(), "page", "1").toString().contains("\"uid\":" + uid));
    }

    /** 20: 901 → pay_msg → the request is sent again and reaches the other user. */
    @Test
    public void exchangeWxPaysThenReachesOtherUser() throws Exception {
        login("dawei");
        buyCoins(token());
        HomeRecommendationEntity ta = adapter().getData().get(0);
        cards().getChildAt(0).findViewById(com.draneria.newapp.R.id.iv_change_wx).performClick();
        app.settle();
        app.click("tv_confirm");
        app.settle(1500);
        String taToken = post("/user/login", "username", ta.getUsername(), "password", "123456")
                .getAsJsonObject("data").get("join_token").getAsString();
        assertTrue(post("/message/get_system_msg_list", "join_token", taToken).toString().contains("dawei请求与您交换微信"));
    }

    /** 20: 601 → the bind popup → set_exchange_wx_mobile (WeChat ID and phone in their own fields) → retry → 801 coin packs. */
    @Test
    public void exchangeWxWithoutIdBindsThenShowsCoinPacks() throws Exception {
        login("lili");
        cards().getChildAt(0).findViewById(com.draneria.newapp.R.id.iv_change_wx).performClick();
        app.settle();
        app.type("et_wx", "lili_wx");
        app.click("tv_confirm");
        app.settle(1500);
        JsonObject me = post("/member/myself", "join_token", token()).getAsJsonObject("data");
        assertEquals("lili_wx", me.get("wx_account").getAsString());
        assertEquals("13800000003", me.get("mobile").getAsString());
        assertTrue(app.view("btn_buy").isShown());
    }

    /** 23: the messages button opens the list and clears the red dot. */
    @Test
    public void messagesButtonClearsRedDot() throws Exception {
        login("kevin");
        View dot = app.view("lib_base_header_bar_right_dot");
        assertEquals(View.VISIBLE, dot.getVisibility());
        app.click("lib_base_header_bar_right");
        assertEquals(MessageListAct.class, app.top().getClass());
        app.back();
        assertEquals(View.GONE, dot.getVisibility());
    }

    /** 24: nearby opens with the location permission granted, and also when it is refused. */
    @Test
    public void nearbyWithPermissionGrantedOrRefused() throws Exception {
        login("xiaomei");
        Activity main = app.top();
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        app.view("lib_base_header_bar_left").performClick();
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        app.settle();
        assertEquals(NearPeopleAct.class, app.top().getClass());
        app.back();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.click("lib_base_header_bar_left");
        assertEquals(NearPeopleAct.class, app.top().getClass());
    }

    /** 17: a new filter drops the old cards at once, even when the new ones fail to come. */
    @Test
    public void newFilterDropsOldCardsEvenWhenItsRequestFails() throws Exception {
        login("dawei");
        assertTrue(cards().getChildCount() > 0);
        try (AutoCloseable broken = failing("/recommend/member")) {
            RxBus.get().send(1000011, new ScreenEntity()); // as the filter screen sends it
            app.settle();
            cards().scrollBy(2000, 0);
            app.settle();
        }
        assertEquals(0, cards().getChildCount());
    }

    private RecyclerView cards() {
        return (RecyclerView) app.view("item_picker");
    }

    private HomeItemAdapter adapter() {
        return (HomeItemAdapter) cards().getAdapter();
    }

    /** Swipes card by card, as a finger would, up to the card at position. */
    private void swipeTo(int position) throws Exception {
        RecyclerView cards = cards();
        for (int i = 0; i < 12 && app.top().findViewById(com.draneria.newapp.R.id.item_picker) == cards
                && ((androidx.recyclerview.widget.LinearLayoutManager) cards.getLayoutManager()).findLastCompletelyVisibleItemPosition() < position; i++) {
            cards.scrollBy(40, 0); // a finger drags the card off the centre, then flings
            cards.fling(6000, 0);
            app.settle(600);
        }
        app.settle(1000);
    }

    /** 30 coins: an order through the server's pay endpoint, marked paid as only tests may. */
    private void buyCoins(String token) throws Exception {
        post("/join_pay/pay_zfb", "join_token", token, "goods_id", "101");
        assertTrue(server.state().markOrderPaid(server.state().lastOrderNo()));
    }
}
