/*
 * Drives the own-profile editor end to end under Robolectric against the test server inherited
 * from ServerTest. openEditor logs in and reaches the editor through the Mine tab. pick stands in
 * for the image picker by writing a real PNG and handing it to the editor's onActivityResult.
 * choose confirms whichever wheel the latest picker dialog shows. Each test then checks its result
 * twice: once on the screens the app shows back, and once in the server's /member/myself reply.
 */
package com.draneria.newapp.view.mainInterface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.draneria.newapp.ServerTest;
import com.flyco.tablayout.CommonTabLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 75-77: editing my profile (pickers, fields, cover and avatar, save), adding tags and topics. */
public class UpdateUserInfoTest extends ServerTest {

    /** Opens the Mine tab's "个人信息" row, as a user does. */
    private UpdateUserInfoAct openEditor(String user) throws Exception {
        login(user);
        ((ViewGroup) ((CommonTabLayout) app.view("commonTabLayout")).getChildAt(0)).getChildAt(3).performClick();
        // The row clicked next sits on the Mine tab's page, so the tab switch is given time to
        // settle first.
        app.settle(300);
        app.click("mine_info_ll");
        // The cast only holds if tapping the row put UpdateUserInfoAct on top; anything else fails
        // the test with a ClassCastException.
        return (UpdateUserInfoAct) app.top();
    }

    /** Taps the view, lets PictureSelector open, and returns a picked file as PictureSelector does (188). */
    private File pick(UpdateUserInfoAct editor, String id, int color) throws Exception {
        app.click(id);
        // The tap must really have opened the picker screen before its result is faked.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", app.top().getClass().getName());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), id + ".png");
        // A real 16x16 bitmap filled with the given colour is written to the cache, so the
        // uploaded file can later be compared byte for byte; the cover and avatar get different
        // colours, so their files differ.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // Both the path and the compress path point at the same file, and it is marked compressed,
        // so whichever path the editor reads yields the same bytes.
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        // The picker is finished first so the editor is back on top when the result arrives.
        app.top().finish();
        app.settle(300);
        // Request code 188 and the intent built by putIntentResult give the result the shape the
        // picker itself returns.
        editor.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return file;
    }

    /** Picks option index i of the open picker dialog and confirms. */
    private void choose(int i) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first child of the dialog's custom view is taken to be the wheel; this assumes the
        // latest dialog is the picker just opened.
        View wheel = ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        // A NumberPicker gets index i. A DatePicker ignores i and gets 1991, month 1, day 3;
        // months count from zero, so the field reads 1991-02-03.
        if (wheel instanceof NumberPicker) ((NumberPicker) wheel).setValue(i);
        else ((DatePicker) wheel).updateDate(1991, 1, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle(300);
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    @Test
    public void profileSavedWithPickedPhotosIsShownBack() throws Exception {
        // The storage permission is granted up front, so in this test the picker screen is
        // expected to open straight away, as pick asserts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A freshly registered user has no photo yet, so both images come only from this test's
        // picks.
        UpdateUserInfoAct editor = openEditor(UserInfoDetailTest.register("editor"));
        File cover = pick(editor, "image_top", 0xff3366cc);
        pick(editor, "ll_avatar", 0xffcc6633);
        app.click("ll_gender");
        // Gender wheel index 1; the server later reports it as "gender":2.
        choose(1);
        app.click("ll_single");
        // Index 1 on the single-status wheel is later shown back as 非单身.
        choose(1);
        app.click("ll_birth");
        choose(0);
        assertEquals("1991-02-03", text("tv_birth"));
        app.type("et_job", "滑雪教练");
        app.type("et_address", "北京市延庆区");
        app.click("lib_base_header_bar_right"); // 保存: multipart /user/save_profile
        assertTrue(text("tv_content").contains("审核中"));
        app.click("tv_confirm");
        app.click("mine_home"); // the Mine tab reloaded my info on 100005
        assertEquals("滑雪教练", text("tv_job"));
        assertEquals("非单身", text("tv_single"));
        assertEquals("北京市延庆区", text("tv_address"));
        app.click("top_image");
        // The viewer's first fragment carries the image URL as its "url" argument. Downloading
        // that URL must return exactly the bytes of the picked cover, which proves the multipart
        // upload stored it unchanged.
        String url = ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments().get(0)
                .getArguments().getString("url");
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(cover.toPath()), in.readAllBytes());
        }
        String me = post("/member/myself", "join_token", token()).toString();
        assertTrue(me.contains("\"gender\":2") && me.contains("\"birthday\":\"1991-02-03\""));
        // The avatar must be stored as an http URL under /uploads/.
        assertTrue(me.matches(".*\"icon\":\"http[^\"]*/uploads/.*"));
    }

    @Test
    public void tagsAndTopicsAreAddedDeletedAndSaved() throws Exception {
        openEditor("dawei"); // tags 健身, 足球; no topics
        app.click("layout_add_tag");
        // Saving an empty tag is refused with a toast and the dialog stays open.
        app.click("lib_base_header_bar_right");
        assertEquals("请输入标签", ShadowToast.getTextOfLatestToast());
        app.type("et_tag", "登山");
        app.click("lib_base_header_bar_right"); // RxBus 100004 String
        // Two seeded tags plus the new one give three labels.
        assertEquals(3, ((ViewGroup) app.view("labels")).getChildCount());
        // Three topics are added, which reaches the cap checked just below.
        for (String t : new String[]{"周末", "书", "旅行"}) {
            app.click("layout_add_huati");
            app.type("et_huati_title", t);
            app.type("et_huati_content", t + "的回答");
            app.click("lib_base_header_bar_right"); // RxBus 100004 String[]
        }
        ViewGroup topics = (ViewGroup) app.view("recycler_hauti");
        assertEquals(3, topics.getChildCount());
        app.click("layout_add_huati");
        // A fourth add is refused by toast, and no new screen opens.
        assertEquals("最多添加三个话题", ShadowToast.getTextOfLatestToast());
        assertEquals(UpdateUserInfoAct.class, app.top().getClass());
        // Deletes the middle topic, 书, so the saved result must keep the first and third.
        topics.getChildAt(1).findViewById(com.draneria.newapp.R.id.huati_delete_img).performClick();
        app.settle(300);
        assertEquals(2, topics.getChildCount());
        app.click("lib_base_header_bar_right"); // no new cover: a toast and the screen closes
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        String me = post("/member/myself", "join_token", token()).toString();
        // The tags are kept in insertion order, and the deleted topic is gone from the server too.
        assertTrue(me.contains("\"tags\":[\"健身\",\"足球\",\"登山\"]"));
        assertTrue(me.contains("周末的回答") && !me.contains("书的回答") && me.contains("旅行的回答"));
    }
}
