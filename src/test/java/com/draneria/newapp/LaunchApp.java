package com.draneria.newapp;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInServer;

/**
 * The start: runs the app from its launcher screen under Robolectric, with the stand-in server on this
 * machine, outside the test suite (Surefire's default includes skip this name):
 *
 * <pre>
 *   mvn -q test -Dtest=LaunchApp -Dlaunch.do="dump;shot:welcome;type:et_name=alice;click:bt_go;dump"
 * </pre>
 *
 * Steps ({@code launch.do}, separated by ';'): {@code dump} prints the screen (and a showing dialog, and the
 * latest toast), {@code shot:NAME} writes target/screenshots/NAME.png, {@code click:ID} clicks the view with
 * that R.id name, {@code tap:TEXT} taps the clickable view around that text (a list row), {@code type:ID=TEXT} types into a field, {@code wait:MS} lets the app run, {@code back}
 * presses back, {@code wx:CODE} answers the WeChat login as WeChat would, with that auth code. Each activity the app starts is followed as the system would. The stand-in server listens
 * on the port of the app's server setting ({@code -Dnewapp.server=http://127.0.0.1:PORT/}, default 8765).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        RuntimeEnvironment.setQualifiers(System.getProperty("launch.qualifiers", "w360dp-h640dp-xhdpi"));
        StandInServer server = Boolean.parseBoolean(System.getProperty("launch.server", "true"))
                ? StandInServer.start(android.net.Uri.parse(MyApplication.getServerUrl()).getPort()) : null;
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in AndroidManifest.xml", intent);
        AppRunner runner = new AppRunner();
        try {
            runner.start(intent);
            runner.settle(3500);
            for (String step : System.getProperty("launch.do", "dump;shot:launch").split(";")) {
                step = step.trim();
                String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
                if (step.equals("dump")) {
                    System.out.print(runner.dump());
                } else if (step.startsWith("shot:")) {
                    System.out.println("screenshot " + runner.screenshot(arg).getAbsolutePath());
                } else if (step.startsWith("click:")) {
                    runner.click(arg);
                } else if (step.startsWith("wx:")) {
                    runner.wechatAnswers(arg);
                } else if (step.startsWith("tap:")) {
                    runner.tap(arg);
                } else if (step.startsWith("type:")) {
                    runner.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                } else if (step.startsWith("wait:")) {
                    runner.settle(Long.parseLong(arg));
                } else if (step.equals("back")) {
                    runner.back();
                } else if (!step.isEmpty()) {
                    throw new IllegalArgumentException("unknown launch step: " + step);
                }
            }
        } finally {
            runner.close();
            if (server != null) server.stop();
        }
    }
}
