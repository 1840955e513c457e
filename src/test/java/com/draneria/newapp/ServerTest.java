package com.draneria.newapp;

import android.os.Bundle;
import com.draneria.newapp.tools.SPUtils;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/**
 * Base of the job tests: the stand-in server runs in-process on a free port of this machine, the app's
 * server setting points at it before the app starts, and an AppRunner drives the real screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static StandInServer server;
    protected final AppRunner app = new AppRunner();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("newapp.server", "http://127.0.0.1:" + server.port() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("newapp.server");
    }

    @After
    public void closeScreens() {
        app.close();
    }

    /** Logs in through the login screen as a seeded user (password 123456) and lands on MainActivity. */
    protected void login(String username) throws Exception {
        app.start(com.draneria.newapp.view.startInterface.LoginAct.class, null);
        app.type("et_username", username);
        app.type("et_password", "123456");
        app.click("bt_go");
        app.settle(2500);
    }

    protected String token() {
        return SPUtils.getData("2");
    }

    protected static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }
}
