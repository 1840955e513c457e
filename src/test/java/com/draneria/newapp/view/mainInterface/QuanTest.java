/*
 * Tests the feed tab and its screens against the server with seeded accounts and posts. Most tests
 * publish posts straight to the server through call, which adds the logged-in user's join_token,
 * then open QuanActivity, QuanDetailAct or UserQuanActivity and locate rows by their post text
 * with row. mid and field scrape values out of the raw JSON of the first four feed pages, and
 * detail and commentCount read a post's server record. Tests that publish many posts delete them
 * again in finally blocks, since other tests count rows on the same shared feed.
 */
package com.draneria.newapp.view.mainInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.cfbx.framework.rxbus.RxBus;
import com.draneria.newapp.ServerTest;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.WebViewAct;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Banner;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draneria.newapp.http.entity.QuanListEntity;
import com.draneria.newapp.tools.MyUtils;

/** Jobs 44-60: the quan tab, the feed, publishing, a post's detail and one user's posts. */
public class QuanTest extends ServerTest {

    @Test
    public void quanTabTilesAndBadges() throws Exception {
        login("xiaomei");
        ((ViewPager) app.view("tab_main_viewpager")).setCurrentItem(2);
        app.settle(300);
        // ahao and tingting commented on xiaomei's post: the reply tips arrive on bus 100015
        assertEquals(View.VISIBLE, app.view("tv_num").getVisibility());
        // The badge text begins with a plus sign followed by the count.
        assertTrue(((TextView) app.view("tv_num")).getText().toString().startsWith("+"));
        View dot = app.view("my_friends_cl").findViewById(id("dot_image"));
        // Sending "2" under this bus code shows the friends tile's dot, and "0" hides it again.
        RxBus.get().send(1000010, "2");
        app.settle(100);
        assertEquals(View.VISIBLE, dot.getVisibility());
        RxBus.get().send(1000010, "0");
        app.settle(100);
        assertEquals(View.GONE, dot.getVisibility());
        // Each tile id is paired with the simple class name of the screen it must open; the loop
        // taps it, checks the top screen and goes back.
        String[][] tiles = {{"my_friends_cl", "MyFriendAct"}, {"hut_cl", WebViewAct.class.getSimpleName()},
                {"my_activity_cl", "MyActivityAct"}, {"people_nearby_cl", "NearPeopleAct"}};
        // Location permission is granted before the nearby-people tile is tapped.
        shadowOf(app.top().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        for (String[] tile : tiles) {
            app.click(tile[0]);
            assertEquals(tile[1], app.top().getClass().getSimpleName());
            app.back();
        }
        // with pending tips the feed opens the latest post and clears the tips
        app.click("quan_cl");
        // The longer wait lets the feed load and then open the latest post.
        app.settle(1500);
        assertEquals(QuanDetailAct.class, app.top().getClass());
        assertEquals("周末去香山，红叶正好！", text(app.view("tv_quan_content")));
        // The server's reply-tip count is now zero.
        assertTrue(call("/user/get_mutual_comment_reply_tips").contains("\"count\":0"));
        app.back();
        // Two backs reach the main screen, where the feed tile's count badge is now gone.
        app.back();
        assertEquals(View.GONE, app.view("quan_cl").findViewById(id("tv_num")).getVisibility());
    }

    @Test
    public void feedShowsPostsAndOpensThem() throws Exception {
        openFeed("ahao");
        assertEquals("今晚做了红烧肉，第一次成功。", text(row("今晚做了红烧肉，第一次成功。"), "tv_quan_content"));
        // own post: delete shown; another's: hidden
        assertEquals(View.VISIBLE, row("今晚做了红烧肉，第一次成功。").findViewById(id("tv_delete")).getVisibility());
        // The delete button shows only on the logged-in user's own posts.
        assertEquals(View.GONE, row("下班路上的晚霞。").findViewById(id("tv_delete")).getVisibility());
        row("下班路上的晚霞。").performClick();
        app.settle();
        assertEquals(QuanDetailAct.class, app.top().getClass());
        assertEquals("tingting", text(app.view("tv_username")));
        app.back();
        assertEquals(QuanActivity.class, app.top().getClass());
        // a banner page opens its post too
        RecyclerView list = (RecyclerView) app.view("recyclerView");
        // Scrolling to the top lays out the header so the banner can be reached.
        list.scrollToPosition(0);
        app.settle(300);
        Banner banner = (Banner) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().getChildAt(0);
        ((ViewGroup) banner.getViewPager2().getChildAt(0)).getChildAt(0).performClick();
        app.settle();
        assertEquals(QuanDetailAct.class, app.top().getClass());
    }

    @Test
    public void feedLoadsNextPage() throws Exception {
        login("kevin");
        // Ten new posts from this user fill the first page, pushing the seed posts to later pages.
        for (int i = 1; i <= 10; i++) publish("kevin第" + i + "条");
        try {
            app.start(QuanActivity.class, null);
            RecyclerView list = (RecyclerView) app.view("recyclerView");
            // The first page shows ten rows plus the one header.
            assertEquals(1 + 10, list.getAdapter().getItemCount());
            // Scrolling far past the end triggers loading the next page, where the seed post
            // appears.
            list.scrollBy(0, 100000);
            app.settle();
            assertTrue(list.getAdapter().getItemCount() > 1 + 10);
            assertTrue(row("周末去香山，红叶正好！") != null);
        } finally {
            // Removes the ten posts again whether the checks passed or not.
            for (int i = 1; i <= 10; i++) call("/mutual/del_jiao_ying", "mid", mid("kevin第" + i + "条"));
        }
    }

    @Test
    public void feedLikeAndUnlike() throws Exception {
        openFeed("xiaomei");
        String post = "今晚做了红烧肉，第一次成功。"; // ahao's post, liked by xiaomei in the seed
        int before = Integer.parseInt(text(row(post), "tv_like_count"));
        // The seed already has this post liked by xiaomei, so the first tap unlikes it: the count
        // drops by one and the server reports has_rating 0.
        row(post).findViewById(id("img_like")).performClick();
        app.settle();
        assertEquals(before - 1, Integer.parseInt(text(row(post), "tv_like_count")));
        assertTrue(detail(post).contains("\"has_rating\":0"));
        // A second tap restores both the count and has_rating 1.
        row(post).findViewById(id("img_like")).performClick();
        app.settle();
        assertEquals(before, Integer.parseInt(text(row(post), "tv_like_count")));
        assertTrue(detail(post).contains("\"has_rating\":1"));
    }

    @Test
    public void feedDeletesOwnPost() throws Exception {
        login("lili");
        publish("lili删掉这条");
        app.start(QuanActivity.class, null);
        row("lili删掉这条").findViewById(id("tv_delete")).performClick();
        app.settle(300);
        // Deleting asks first; tv_confirm removes the row and the post from the server's first
        // page.
        app.click("tv_confirm");
        assertEquals(null, row("lili删掉这条"));
        assertTrue(call("/mutual/get_jiao_ying_topics", "page", "1").indexOf("lili删掉这条") < 0);
    }

    @Test
    public void feedReportsPost() throws Exception {
        openFeed("dawei");
        // dot_imag opens a sheet whose first item is the report action.
        row("有人想约拍吗？周末有空。").findViewById(id("dot_imag")).performClick();
        app.settle(300);
        ((ViewGroup) app.view("sheet_items")).getChildAt(0).performClick();
        app.settle();
        assertEquals("您的举报信息已收到,我们会及时处理", text(app.view("tv_content")));
    }

    @Test
    public void feedImagesAndProfiles() throws Exception {
        openFeed("xiaomei");
        View row = row("下班路上的晚霞。");
        RecyclerView images = row.findViewById(id("recyclerView"));
        // Tapping the second image opens the big-image screen with position 1 and the post's two
        // image urls.
        images.getChildAt(1).performClick();
        app.settle();
        assertEquals(ShowBigImageActivity.class, app.top().getClass());
        assertEquals(1, app.top().getIntent().getIntExtra("position", -1));
        assertEquals(2, ((List<?>) app.top().getIntent().getSerializableExtra("urls")).size());
        app.back();
        row("下班路上的晚霞。").findViewById(id("user_avatar")).performClick();
        app.settle();
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
        // The avatar opens the profile of the post's author, whose uid is scraped from the feed
        // JSON.
        assertEquals(field("下班路上的晚霞。", "uid"), app.top().getIntent().getStringExtra("uid"));
        app.back();
        row("下班路上的晚霞。").findViewById(id("tv_username")).performClick();
        app.settle();
        assertEquals(UserInfoDetailAct.class, app.top().getClass());
    }

    @Test
    public void publishWithPicturesReturnsToReloadedFeed() throws Exception {
        openFeed("nana");
        app.click("send_quan_btn");
        SendQuanAct send = (SendQuanAct) app.top();
        app.click("lib_base_header_bar_right");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(SendQuanAct.class, app.top().getClass());
        // The picker's answer is fed straight to onActivityResult under request code 188; six
        // pictures plus the add tile make seven cells.
        send.onActivityResult(188, Activity.RESULT_OK, picked(6));
        app.settle(300);
        assertEquals(7, grid().getAdapter().getItemCount()); // six pictures and the add tile
        // the add tile asks the picker for the three pictures still allowed
        shadowOf(send.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The add tile sits after the six pictures, at index 6.
        grid().getChildAt(6).findViewById(id("select_image")).performClick();
        assertEquals(188, shadowOf(send).getNextStartedActivityForResult().requestCode);
        // The picker is asked for at most 9 - 6 = 3 more pictures.
        assertEquals(3, PictureSelectionConfig.getInstance().maxSelectNum);
        // Consumes the recorded picker start so the result can be fed directly.
        shadowOf(send.getApplication()).getNextStartedActivity(); // the picker answers below instead
        send.onActivityResult(188, Activity.RESULT_OK, picked(3));
        app.settle(300);
        // 6 + 3 = 9 pictures fill the grid and the add tile is removed.
        assertEquals(9, grid().getAdapter().getItemCount()); // full: no add tile
        grid().getChildAt(0).findViewById(id("close_image")).performClick();
        app.settle(300);
        // Removing two pictures leaves seven, and the add tile returns: eight cells.
        grid().getChildAt(0).findViewById(id("close_image")).performClick();
        app.settle(300);
        assertEquals(8, grid().getAdapter().getItemCount()); // seven pictures, the add tile is back
        app.type("et_content", "nana的新动态 ✿");
        // Publishing returns to a reloaded feed whose new row shows all seven pictures.
        app.click("lib_base_header_bar_right");
        app.settle();
        assertEquals(QuanActivity.class, app.top().getClass());
        View row = row("nana的新动态 ✿");
        assertEquals(7, ((RecyclerView) row.findViewById(id("recyclerView"))).getAdapter().getItemCount());
        // the text travels as MyUtils encodes it
        assertTrue(call("/mutual/get_jiao_ying_topics", "page", "1").contains("\\\\u006e\\\\u0061\\\\u006e\\\\u0061"));
    }

    @Test
    public void detailShowsPostCommentsAndLikes() throws Exception {
        login("tingting");
        // The text is published in its escaped form and the detail screen shows it decoded.
        publish("\\u8be6\\u60c5\\u6587\\u5b57"); // sent encoded, as the app sends it
        openDetail("\\u8be6\\u60c5\\u6587\\u5b57");
        assertEquals("详情文字", text(app.view("tv_quan_content")));
        assertEquals("tingting", text(app.view("tv_username")));
        assertEquals(View.VISIBLE, app.top().findViewById(id("tv_delete")).getVisibility());
        openDetail("周末去香山，红叶正好！");
        assertEquals("xiaomei", text(app.view("tv_username")));
        assertEquals(View.GONE, app.top().findViewById(id("tv_delete")).getVisibility());
        // The seed post has three pictures and two comments.
        assertEquals(3, ((RecyclerView) app.view("recyclerView")).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) app.view("comment_recyclerView")).getAdapter().getItemCount());
        assertTrue(text(comment(0)).contains("ahao : 好美，下次一起去"));
    }

    @Test
    public void detailCommentAndReplyReachTheFeed() throws Exception {
        openFeed("lili");
        row("有人想约拍吗？周末有空。").performClick();
        app.settle();
        app.click("detail_page_do_comment");
        app.type("dialog_comment_et", "好书");
        // The new comment is appended last and the detail's comment count equals the list size n.
        app.click("dialog_comment_bt");
        int n = ((RecyclerView) app.view("comment_recyclerView")).getAdapter().getItemCount();
        assertTrue(text(comment(n - 1)).contains("我 : 好书"));
        assertEquals(String.valueOf(n), text(app.view("tv_comment_count")));
        // tapping a comment replies to its author
        Spanned s = (Spanned) ((TextView) comment(0)).getText();
        // The test clicks the last clickable span of the first comment, which opens a reply to
        // that comment's author.
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        spans[spans.length - 1].onClick(comment(0));
        app.settle(300);
        app.type("dialog_comment_et", "同意");
        app.click("dialog_comment_bt");
        // The reply lands at index n, after the comment added above.
        assertTrue(text(comment(n)).contains("我 回复 nana : 同意"));
        assertTrue(detail("有人想约拍吗？周末有空。").contains("\"toUsername\":\"nana\""));
        app.back();
        // Back on the feed the row's count has grown to n + 1.
        assertEquals(String.valueOf(n + 1), text(row("有人想约拍吗？周末有空。"), "tv_comment_count"));
    }

    @Test
    public void detailLikeReportDelete() throws Exception {
        login("xiaoyu");
        publish("xiaoyu的详情");
        app.start(QuanActivity.class, null);
        row("xiaoyu的详情").performClick();
        app.settle();
        app.click("img_like");
        // A like on a fresh post of one's own shows a count of 1.
        assertEquals("1", text(app.view("tv_like_count")));
        app.click("dot_imag");
        ((ViewGroup) app.view("sheet_items")).getChildAt(0).performClick();
        app.settle();
        assertEquals("您的举报信息已收到,我们会及时处理", text(app.view("tv_content")));
        // Closes the report notice before deleting the post from its detail.
        app.click("tv_confirm");
        app.click("tv_delete");
        app.click("tv_confirm");
        // After the delete is confirmed the detail closes onto the feed, without the row.
        assertEquals(QuanActivity.class, app.top().getClass());
        assertEquals(null, row("xiaoyu的详情"));
    }

    @Test
    public void detailLongPressDeletesMyComment() throws Exception {
        login("ahao");
        publish("ahao等评论");
        // reply_uid 0 adds a plain comment straight at the server, so the feed row starts with a
        // count of 1.
        call("/mutual/reply_jiao_ying", "mid", mid("ahao等评论"), "reply_uid", "0", "reply_content", "沙发");
        app.start(QuanActivity.class, null);
        assertEquals("1", text(row("ahao等评论"), "tv_comment_count"));
        row("ahao等评论").performClick();
        app.settle();
        // A long press on the user's own comment asks, and tv_confirm deletes it from the list and
        // the server.
        comment(0).performLongClick();
        app.settle(300);
        app.click("tv_confirm");
        assertEquals(0, ((RecyclerView) app.view("comment_recyclerView")).getAdapter().getItemCount());
        assertFalse(detail("ahao等评论").contains("沙发"));
        app.back();
        // The feed row shows the count dropped back to 0.
        assertEquals("0", text(row("ahao等评论"), "tv_comment_count"));
    }

    @Test
    public void userPostsPageWithCursor() throws Exception {
        login("xiaomei");
        // Eleven new posts overflow a ten-post page by one.
        for (int i = 1; i <= 11; i++) publish("xiaomei第" + i + "条");
        try {
            // UserQuanActivity takes the uid as an int extra, parsed here from the value SPUtils
            // holds under key 5.
            app.start(UserQuanActivity.class, intBundle("uid", Integer.parseInt(SPUtils.getData("5"))));
            RecyclerView list = (RecyclerView) app.view("recyclerView");
            assertEquals(1 + 10, list.getAdapter().getItemCount());
            list.scrollBy(0, 100000);
            app.settle();
            // After scrolling, the eleventh new post and the older seed post arrive: 1 + 12 items.
            assertEquals(1 + 12, list.getAdapter().getItemCount());
            assertTrue(row("周末去香山，红叶正好！") != null);
            // my own post: delete it from this list
            row("xiaomei第11条").findViewById(id("tv_delete")).performClick();
            app.settle(300);
            app.click("tv_confirm");
            assertEquals(1 + 11, list.getAdapter().getItemCount());
            assertEquals(null, row("xiaomei第11条"));
        } finally {
            for (int i = 1; i <= 11; i++) {
                // field throws AssertionError for a post already deleted in the test body, so that
                // error is ignored here.
                try {
                    call("/mutual/del_jiao_ying", "mid", mid("xiaomei第" + i + "条"));
                } catch (AssertionError gone) {
                    // already deleted by the test
                }
            }
        }
    }

    @Test
    public void userPostsRowActions() throws Exception {
        login("lili");
        // The author's uid is scraped from the feed record of the seed post.
        app.start(UserQuanActivity.class, intBundle("uid", Integer.parseInt(field("今晚做了红烧肉，第一次成功。", "uid"))));
        String post = "今晚做了红烧肉，第一次成功。";
        assertEquals(View.GONE, row(post).findViewById(id("tv_delete")).getVisibility());
        int before = Integer.parseInt(text(row(post), "tv_like_count"));
        row(post).findViewById(id("img_like")).performClick();
        app.settle();
        assertEquals(before + 1, Integer.parseInt(text(row(post), "tv_like_count")));
        row(post).performClick();
        app.settle();
        app.click("detail_page_do_comment");
        app.type("dialog_comment_et", "lili来过");
        app.click("dialog_comment_bt");
        app.back();
        assertEquals(UserQuanActivity.class, app.top().getClass());
        // The row's count must match the server's reply_num after the new comment.
        assertTrue(text(row(post), "tv_comment_count").equals(String.valueOf(commentCount(post))));
        row(post).findViewById(id("dot_imag")).performClick();
        ((ViewGroup) app.view("sheet_items")).getChildAt(0).performClick();
        app.settle();
        assertEquals("您的举报信息已收到,我们会及时处理", text(app.view("tv_content")));
    }

    /** 53, 54, 56: like and comment tapped before the post's detail has come are no crash. */
    @Test
    public void detailTapsBeforeItLoads() throws Exception {
        login("dawei");
        // With the detail request failing, taps on like and comment come before any data has
        // loaded; the test passes if the screen is still on top.
        try (AutoCloseable broken = failing("/mutual/get_mutual_detail")) {
            openDetail("周末去香山，红叶正好！");
            app.click("img_like");
            app.click("detail_page_do_comment");
        }
        assertEquals(QuanDetailAct.class, app.top().getClass());
    }

    // --- helpers ---

    private void openFeed(String user) throws Exception {
        login(user);
        app.start(QuanActivity.class, null);
    }

    private void openDetail(String text) throws Exception {
        // QuanDetailAct takes the post's mid as an int extra.
        app.start(QuanDetailAct.class, intBundle("mid", Integer.parseInt(mid(text))));
    }

    private static android.os.Bundle intBundle(String key, int value) {
        android.os.Bundle b = new android.os.Bundle();
        b.putInt(key, value);
        return b;
    }

    private int id(String name) {
        // Ids are resolved by name against the top activity; an unknown name gives 0.
        return app.top().getResources().getIdentifier(name, "id", app.top().getPackageName());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private String text(View row, String idName) {
        return text(row.findViewById(id(idName)));
    }

    /** The list row showing this post text (scrolled into view), or null. */
    private View row(String postText) {
        // The first pass scrolls each data position holding the text into view, offset by the
        // header count, and idles the main looper so the row is bound; if several posts share the
        // text, the last one scrolled to stays on screen.
        RecyclerView list = (RecyclerView) app.view("recyclerView");
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Post text is stored escaped, so it is decoded before comparing.
            if (postText.equals(MyUtils.unicodeToString(((QuanListEntity) adapter.getData().get(i)).getText()))) {
                list.scrollToPosition(i + adapter.getHeaderLayoutCount());
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // The second pass scans the laid-out rows and returns the first showing the text, or null
        // when none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            View content = list.getChildAt(i).findViewById(id("tv_quan_content"));
            if (content != null && postText.equals(text(content))) return list.getChildAt(i);
        }
        return null;
    }

    private View comment(int i) {
        // i indexes the laid-out children of the comment list, not the adapter data.
        return ((RecyclerView) app.view("comment_recyclerView")).getChildAt(i).findViewById(id("comment_content_tv"));
    }

    private RecyclerView grid() {
        return (RecyclerView) app.view("image_recyclerview");
    }

    /** The picker's result: n small real image files, as PictureSelector returns them compressed. */
    private android.content.Intent picked(int n) throws Exception {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each pick is a real 4x4 PNG in a temp file, removed when the JVM exits.
            File f = File.createTempFile("pick", ".png");
            f.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia m = new LocalMedia();
            // Path and compress path point at the same file, and the item is flagged compressed.
            m.setPath(f.getPath());
            m.setCompressPath(f.getPath());
            m.setCompressed(true);
            list.add(m);
        }
        return PictureSelector.putIntentResult(list);
    }

    /** Calls the stand-in server with the logged-in user's token; returns the raw answer. */
    private String call(String path, String... form) throws Exception {
        // The token pair is put first; form must itself be alternating keys and values.
        String[] keyValues = new String[form.length + 2];
        keyValues[0] = "join_token";
        keyValues[1] = token();
        System.arraycopy(form, 0, keyValues, 2, form.length);
        return post(path, keyValues).toString();
    }

    private void publish(String text) throws Exception {
        call("/mutual/publish_jiao_ying_topic", "text", text);
    }

    /** The mid of the newest post with this text, read from the feed. */
    private String mid(String text) throws Exception {
        return field(text, "mid");
    }


    /**
     * Up to four feed pages are fetched in turn; the text's backslashes are doubled to match how
     * they appear escaped in the JSON.
     */
    private String field(String text, String name) throws Exception {
        for (int page = 1; page <= 4; page++) {
            String feed = call("/mutual/get_jiao_ying_topics", "page", String.valueOf(page));
            int at = feed.indexOf("\"text\":\"" + text.replace("\\", "\\\\") + "\"");
            if (at < 0) continue;
            String head = feed.substring(0, at);
            // The value is taken from the last name key written before the matching text, so it
            // comes from the same post object. For name mid and a head ending in "mid":57,"uid":3,
            // the cut skips the six characters of "mid": and returns 57, up to the next comma.
            head = head.substring(head.lastIndexOf("\"" + name + "\":") + name.length() + 3);
            return head.substring(0, head.indexOf(','));
        }
        // No match in four pages fails with AssertionError, which the cleanup in
        // userPostsPageWithCursor relies on.
        throw new AssertionError("no post " + text);
    }

    private String detail(String text) throws Exception {
        return call("/mutual/get_mutual_detail", "mid", mid(text));
    }

    private int commentCount(String text) throws Exception {
        String d = detail(text);
        // 12 is the length of "reply_num": with its quotes and colon, so the count starts right
        // after it.
        String tail = d.substring(d.indexOf("\"reply_num\":") + 12);
        return Integer.parseInt(tail.substring(0, tail.indexOf(',')));
    }
}
