/*
 * Keeps a stack of ActivityControllers that acts as the back stack. settle alternates advancing
 * the main looper with short real sleeps so background network threads can answer, and calls
 * follow after each pass. follow pops finished activities, bringing back the one beneath. It then
 * pushes one activity that the top activity or the application asked to start, stopping the one it
 * covers. view, tap, type, dump and screenshot act on the top activity, and most of them look
 * first at the latest dialog if it is showing. close tears down whatever is left.
 */
package com.draneria.newapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app's screens as the system would under Robolectric: starts an activity, lets the main looper
 * and the network run, follows each activity the app starts and drops the ones that finish.
 * Used by the start (LaunchApp) and by the tests.
 */
public class AppRunner {
    /**
     * The head is the visible screen; push, pop and peek all work on it.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the new activity through create, start and resume before the first settle.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
        return top();
    }

    public Activity start(Class<? extends Activity> cls, android.os.Bundle extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtras(extras);
        return start(intent);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Lets the app run for about ms milliseconds: looper time and real time (the network) alike. */
    public void settle(long ms) throws Exception {
        // Wall-clock deadline, not looper time. Each pass moves the looper 50 ms and sleeps 20 ms,
        // so 1200 ms allows at most about 60 passes. The loop runs once even for ms 0.
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            follow();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        // A last idle runs what is due now without moving the clock, and a last follow catches any
        // screen that it starts.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    public void settle() throws Exception {
        // The default can be changed with the system property launch.settleMs.
        settle(Long.getLong("launch.settleMs", 1200L));
    }

    private void follow() throws Exception {
        // Loops because the activity revealed by a pop may be finishing too. The revealed one gets
        // restart, start and resume, as when the user returns to it.
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> c = stack.pop();
            c.pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().restart().start().resume();
        }
        Intent next = null;
        // Takes at most one start per call: first one asked by the top activity, otherwise one
        // made through the application context. Further starts wait for the next follow in settle.
        if (!stack.isEmpty()) next = shadowOf(top()).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A start with no explicit component, such as an implicit view intent, is consumed and
        // dropped.
        if (next != null && next.getComponent() != null) {
            // The covered activity is left stopped, so follow can resume it when the new one
            // finishes.
            if (!stack.isEmpty()) stack.peek().pause().stop();
            Class<? extends Activity> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(cls, next).setup());
        }
    }

    public View view(String idName) {
        Activity a = top();
        // The app's package is searched first, so an app id shadows an Android id of the same
        // name.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        // Android's own ids, e.g. button1 = a dialog's positive button (pickers' 确定)
        if (id == 0) id = a.getResources().getIdentifier(idName, "id", "android");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // A showing dialog is searched first, so a match there wins over the activity's window.
        View v = id == 0 || dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), id);
        if (v == null && id != 0) v = find(a.getWindow().getDecorView(), id);
        if (v == null) throw new IllegalArgumentException("no view with id " + idName + " on screen");
        return v;
    }

    private static View find(View root, int id) {
        // Only a shown view matches, so a hidden view with the same id is passed over and the
        // search goes on.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    public void click(String idName) throws Exception {
        view(idName).performClick();
        settle();
    }

    /** Taps what shows this text (a list row, a tab): the nearest clickable view around it (dialog first). */
    public void tap(String text) throws Exception {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View v = dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), text);
        if (v == null) v = findText(top().getWindow().getDecorView(), text);
        if (v == null) throw new IllegalArgumentException("no text " + text + " on screen");
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    private static View findText(View root, String text) {
        // A hidden subtree is skipped whole; contentEquals compares characters only, so styled
        // text still matches.
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    public void type(String idName, String text) throws Exception {
        ((TextView) view(idName)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat answering a login request with this auth code: it starts the app's WXEntryActivity. */
    public void wechatAnswers(String code) throws Exception {
        com.tencent.mm.opensdk.modelmsg.SendAuth.Resp resp = new com.tencent.mm.opensdk.modelmsg.SendAuth.Resp();
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "draneria_wx_login";
        android.os.Bundle extras = new android.os.Bundle();
        // toBundle writes the response fields into extras, so handleIntent in WXEntryActivity
        // reads them back as a SendAuth response.
        resp.toBundle(extras);
        String content = "weixin://sendresp", sender = "com.tencent.mm";
        // content, sdk and sender go both into the extras and into the checksum below, so the
        // three must stay identical in both places.
        int sdk = 0x28000000;
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", sdk);
        extras.putString("_mmessage_appPackage", sender);
        // The checksum the SDK's handleIntent verifies, made by the SDK itself.
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, sender));
        // Started from the top activity, so settle's follow pushes WXEntryActivity and pops it
        // again once it finishes.
        top().startActivity(new Intent(top(), com.draneria.newapp.wxapi.WXEntryActivity.class).putExtras(extras));
        settle();
    }

    /** The system recreating the top screen (e.g. on rotation), shown dialogs and all. */
    public void recreate() throws Exception {
        // Goes through the controller, so top() afterwards returns the recreated instance.
        stack.peek().recreate();
        settle();
    }

    public void back() throws Exception {
        // Uses the activity's own onBackPressed, so a screen that overrides it decides what
        // happens. A plain activity finishes, and settle then pops it.
        top().onBackPressed();
        settle();
    }

    /** Everything visible on screen, one view a line, with ids and texts. */
    public String dump() {
        StringBuilder out = new StringBuilder("screen of " + top().getClass().getName() + ":\n");
        dump(top().getWindow().getDecorView(), "  ", out);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            dump(dialog.getWindow().getDecorView(), "  ", out);
        }
        out.append("latest toast: ").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append('\n');
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        // A view that is not VISIBLE is left out together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        out.append(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                out.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) out.append(" \"").append(((TextView) v).getText()).append('"');
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", out);
        }
    }

    /** Draws the window into target/screenshots/NAME.png. */
    public File screenshot(String name) throws Exception {
        View root = top().getWindow().getDecorView();
        // At least 1×1, because createBitmap rejects a zero size, as before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder can be changed with the system property launch.out.
        File dir = new File(System.getProperty("launch.out", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public void close() {
        // Pops from the top down, so each activity is torn down before the one it covered.
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // an activity already torn down by the app itself
            }
        }
    }
}
