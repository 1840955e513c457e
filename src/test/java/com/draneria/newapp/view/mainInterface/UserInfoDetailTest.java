/*
 * Tests another user's profile screen and the photo viewer with Robolectric, against a server that
 * keeps its state for the whole class. register creates uniquely named accounts through a static
 * counter. profile logs a viewer in and opens UserInfoDetailAct with a uid. Tests that need coins
 * buy them and mark the order paid through server.state(). failing makes an endpoint fail for a
 * scoped block. Results are read from view texts, the latest toast, the top activity and its
 * intent extras, and from follow-up posts to member endpoints.
 */
package com.draneria.newapp.view.mainInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.draneria.newapp.ServerTest;
import com.draneria.newapp.view.WebViewAct;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 29-35 (another user's profile: the cover by msk_code, like, WeChat exchange, trust badge, the header's
 * sheet with report, friend request and block, the links) and the photo viewer from a profile and the post editor.
 * Seed uids: xiaomei 10001, ahao 10002, lili 10003, dawei 10004, tingting 10005, xiaoyu 10006, nana 10007,
 * kevin 10008. Each test uses its own viewer, as the server lives for the whole class.
 */
public class UserInfoDetailTest extends ServerTest {
    /**
     * Static, so it keeps counting across the tests of the class. Together with the prefix it
     * keeps usernames and mobiles unique on the long-lived server.
     */
    private static int fresh;

    /** Registers a user without a photo (password 123456) and returns the name. */
    static String register(String prefix) throws Exception {
        // The counter is pre-incremented, so the first call, register("visitor"), gives the name
        // "visitor1" and the mobile "1390000" + 1001 = "13900001001".
        String name = prefix + (++fresh);
        post("/user/register", "username", name, "password", "123456", "mobile", "1390000" + (1000 + fresh),
                "gender", "1", "birthday", "1995-05-05", "qq", "1", "is_single", "1");
        return name;
    }

    private Activity profile(String viewer, String uid) throws Exception {
        login(viewer);
        // The uid goes into the bundle as a String.
        return app.start(UserInfoDetailAct.class, bundle("uid", uid));
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    @Test
    public void profileViewedBySecondUserRecordsTheVisit() throws Exception {
        String viewer = register("visitor");
        // Only a freshly registered viewer is used, so finding its name in the visit list proves
        // that this visit was recorded.
        profile(viewer, "10001");
        assertEquals("xiaomei", text("tv_username"));
        assertEquals("设计师", text("tv_job"));
        assertEquals("单身", text("tv_single"));
        assertEquals("北京市朝阳区", text("tv_address"));
        assertEquals("骄莺币余额：0", text("tv_jiaoyingbi"));
        // Seeded data gives xiaomei three tags and one topic.
        assertEquals(3, ((ViewGroup) app.view("labels")).getChildCount());
        assertEquals(1, ((ViewGroup) app.view("recycler_huati")).getChildCount());
        assertTrue(post("/member/get_visit_ta_list", "join_token", token(), "target_uid", "10001", "page", "1")
                .toString().contains("\"username\":\"" + viewer + "\""));
    }

    @Test
    public void ownCoverOpensThePhotoViewer() throws Exception {
        // The viewer opens their own profile, so the cover goes straight to the viewer.
        profile("xiaomei", "10001"); // msk_code 0 with a picture
        app.click("top_image");
        assertEquals(ShowBigImageActivity.class, app.top().getClass());
        // A single picture gives the title 1/1.
        assertEquals("1/1", text("lib_base_header_bar_title"));
        Fragment page = ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments().get(0);
        assertTrue(page.getArguments().getString("url").contains("/uploads/"));
        // The header's left button closes the viewer and returns to the profile.
        app.click("lib_base_header_bar_left");
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
    }

    @Test
    public void photoViewerPagesThroughThePostEditorsPictures() throws Exception {
        login("nana");
        SendQuanAct editor = (SendQuanAct) app.start(SendQuanAct.class, null);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            LocalMedia media = new LocalMedia();
            // Only compress paths are set, and the files are never created; the test checks only
            // paths, the title and paging.
            media.setCompressPath(new File(editor.getCacheDir(), name).getPath());
            picked.add(media);
        }
        editor.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        app.settle(300);
        ((ViewGroup) app.view("image_recyclerview")).getChildAt(1).findViewById(com.draneria.newapp.R.id.image).performClick();
        // Tapping the second thumbnail must open the viewer on page 2 of 2.
        app.settle();
        assertEquals("2/2", text("lib_base_header_bar_title"));
        List<Fragment> pages = ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        // The first fragment the viewer creates holds the tapped picture's path, not the first
        // picture's.
        assertEquals(picked.get(1).getCompressPath(), pages.get(0).getArguments().getString("url")); // shown first
        ((ViewPager) app.view("viewpager")).setCurrentItem(0);
        app.settle(300);
        // Moving the pager to page 0 must update the title to 1/2.
        assertEquals("1/2", text("lib_base_header_bar_title"));
    }

    @Test
    public void coverWithoutCoinsOffersCoinPacks() throws Exception {
        // dawei has no coins, so the coin-pack offer appears.
        profile("dawei", "10003"); // 801
        app.click("top_image");
        assertEquals("您的骄莺币不足", ShadowToast.getTextOfLatestToast());
        assertEquals("立即购买", text("btn_buy"));
    }

    @Test
    public void coverAsksForOwnPhotoFirst() throws Exception {
        // A viewer without their own photo is first sent to the profile editor.
        profile(register("nophoto"), "10002"); // 600
        app.click("top_image");
        assertEquals("请编辑个人信息,上传照片", ShadowToast.getTextOfLatestToast());
        assertEquals(UpdateUserInfoAct.class, app.top().getClass());
    }

    @Test
    public void coverOfCheckedUserAsksForOfflineCheck() throws Exception {
        profile("lili", "10001"); // 800
        app.click("top_image");
        // Confirming opens a web page titled 线下认证.
        assertTrue(text("tv_content").contains("线下认证"));
        app.click("tv_confirm");
        assertEquals(WebViewAct.class, app.top().getClass());
        assertEquals("线下认证", app.top().getIntent().getStringExtra("title"));
    }

    @Test
    public void paidCoverIsUnblurredAndOpens() throws Exception {
        login("kevin");
        // Coins come from buying goods 101 and marking the last order paid directly on the server
        // state, with no real payment flow.
        post("/join_pay/pay_wx", "join_token", token(), "goods_id", "101");
        assertTrue(server.state().markOrderPaid(server.state().lastOrderNo())); // 30 coins
        app.start(UserInfoDetailAct.class, bundle("uid", "10002"));
        app.click("top_image"); // 900
        assertTrue(text("tv_content").contains("30骄莺币"));
        // The first tap asks for payment; after confirming, a second tap opens the viewer.
        app.click("tv_confirm"); // /coin/pay_pic
        assertEquals("亲，您已成功缴纳30骄莺币，可以继续浏览照片啦~", ShadowToast.getTextOfLatestToast());
        app.click("top_image");
        assertEquals(ShowBigImageActivity.class, app.top().getClass());
        // The whole balance went on the picture, leaving integral 0.
        assertTrue(post("/member/myself", "join_token", token()).toString().contains("\"integral\":0"));
    }

    @Test
    public void coverOfUserWithoutPhotoShowsTheServerTip() throws Exception {
        String nophoto = register("empty");
        login(nophoto);
        // The new user's uid is read from the "data" object of the myself reply.
        String uid = post("/member/myself", "join_token", token()).getAsJsonObject("data").get("uid").getAsString();
        profile("nana", uid); // msk_code 0 without a picture: the default cover, then the tip
        app.click("top_image");
        assertEquals("该用户还没有上传照片哦", text("tv_content"));
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
    }

    @Test
    public void likeIsSent() throws Exception {
        profile("nana", "10006");
        // The like must show up in the viewer's own like list.
        app.click("ib_live");
        assertTrue(post("/member/get_my_like_list", "join_token", token(), "page", "1")
                .toString().contains("\"username\":\"xiaoyu\""));
    }

    @Test
    public void exchangeWxAsksForOwnWxThenForCoins() throws Exception {
        profile("xiaoyu", "10007"); // xiaoyu has no WeChat number: 601
        app.click("ib_change_wx");
        app.type("et_wx", "xiaoyu_wx");
        app.type("et_phone", "13800000006");
        // After the WeChat number is bound, the exchange is retried automatically and then stops
        // on missing coins.
        app.click("tv_confirm"); // set_exchange_wx_mobile, then the exchange again: 801 without coins
        app.settle();
        assertEquals("您的骄莺币不足", ShadowToast.getTextOfLatestToast());
        assertEquals("立即购买", text("btn_buy"));
        // The bound number is stored on the server.
        assertTrue(post("/member/myself", "join_token", token()).toString().contains("\"wx_account\":\"xiaoyu_wx\""));
    }

    /** 31 (601): the exchange tapped before the profile has loaded binds, then asks again for the same person. */
    @Test
    public void exchangeWxBeforeTheProfileLoads() throws Exception {
        String viewer = register("early");
        // The profile opens while /member/detail fails, and the failure is scoped to the
        // try-with-resources block. The exchange is therefore tapped with no profile loaded.
        try (AutoCloseable broken = failing("/member/detail")) {
            profile(viewer, "10004");
            app.click("ib_change_wx");
            app.type("et_wx", "early_wx");
            app.type("et_phone", "13800000011");
            app.click("tv_confirm");
            app.settle();
        }
        // Getting the coin refusal after binding shows that the retry reached the right person
        // even though the profile never loaded.
        assertEquals("您的骄莺币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
    }

    /** 31 (901): coins spent on another phone before the payment is confirmed: the refused payment is told. */
    @Test
    public void exchangeWxPaymentRefusedIsTold() throws Exception {
        String viewer = register("payer");
        login(viewer);
        // WeChat is bound beforehand, so tapping the exchange goes straight to the coin question.
        post("/user/set_exchange_wx_mobile", "join_token", token(), "wx_account", "payer_wx", "mobile", "13800000012");
        post("/join_pay/pay_zfb", "join_token", token(), "goods_id", "101"); // 30 coins
        assertTrue(server.state().markOrderPaid(server.state().lastOrderNo()));
        app.start(UserInfoDetailAct.class, bundle("uid", "10005"));
        app.click("ib_change_wx");
        assertEquals("交换微信需要花费30骄莺币（30天内不限次数交换），确定吗？", text("tv_content"));
        // Coins are spent through another endpoint while the confirmation is open, so the balance
        // drops below the price.
        post("/coin/pay_visit", "join_token", token()); // 10 coins gone
        // Toasts are cleared so the check below sees only the toast caused by the confirm.
        ShadowToast.reset();
        app.click("tv_confirm");
        assertEquals("您的骄莺币不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trustBadgeReportAndLinks() throws Exception {
        profile("tingting", "10008");
        // The trust badge opens a web page with its own title.
        app.click("iv_trust_and_is_authentication");
        assertEquals(WebViewAct.class, app.top().getClass());
        assertEquals("信任度介绍", app.top().getIntent().getStringExtra("title"));
        app.back();
        // The header's right button opens a sheet whose item 0 is the report action.
        app.click("lib_base_header_bar_right");
        ((ViewGroup) app.view("sheet_items")).getChildAt(0).performClick(); // 举报
        app.settle();
        assertEquals("您的举报信息已收到,我们会及时处理", text("tv_content"));
        app.click("tv_confirm");
        app.click("tv_jiaoyingquan");
        assertEquals(UserQuanActivity.class, app.top().getClass());
        // The circle screen receives the uid as an int extra, while the activity and like screens
        // receive it as a String.
        assertEquals(10008, app.top().getIntent().getIntExtra("uid", 0));
        app.back();
        app.click("tv_activity");
        assertEquals(MyActivityAct.class, app.top().getClass());
        assertEquals("10008", app.top().getIntent().getStringExtra("uid"));
        app.back();
        app.click("like_tv");
        assertEquals(LikeAct.class, app.top().getClass());
        assertEquals("10008", app.top().getIntent().getStringExtra("uid"));
    }

    @Test
    public void friendRequestAndBlockFromTheSheet() throws Exception {
        profile(register("asker"), "10004");
        // Item 1 of the sheet is the friend action, and item 2 is block.
        sheetItem(1, "加为好友");
        assertEquals("您的好友申请已发送，请等待对方同意", text("tv_content"));
        app.click("tv_confirm");
        sheetItem(2, "拉黑");
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
        assertTrue(post("/member/get_black_list", "join_token", token()).toString().contains("\"dawei\""));
        // After blocking, the same item's label flips to its cancel form.
        sheetItem(2, "取消拉黑");
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
        assertTrue(!post("/member/get_black_list", "join_token", token()).toString().contains("\"dawei\""));
    }

    @Test
    public void friendIsDeletedFromTheSheet() throws Exception {
        // ahao and dawei are seeded as friends, so item 1 starts as delete.
        profile("ahao", "10004"); // seeded friends
        sheetItem(1, "删除好友");
        assertEquals("已删除好友", ShadowToast.getTextOfLatestToast());
        assertTrue(!post("/member/my_friends", "join_token", token()).toString().contains("\"dawei\""));
        // After the deletion, item 1 reads add-friend again; sheetItem also taps it.
        sheetItem(1, "加为好友");
    }

    /** Opens the header's sheet and taps its item at index i, checking its text. */
    private void sheetItem(int i, String label) throws Exception {
        app.click("lib_base_header_bar_right");
        // Items are found by position, and each label is checked before the tap, so a reordered
        // sheet fails here rather than tapping the wrong action.
        TextView item = (TextView) ((ViewGroup) app.view("sheet_items")).getChildAt(i);
        assertEquals(label, item.getText().toString());
        item.performClick();
        // Lets the request and any dialog or toast it triggers finish before the caller makes its
        // checks.
        app.settle();
    }
}
