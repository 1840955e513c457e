/*
 * Checks that WelcomeAct opens LoginAct when no token is stored and MainActivity when a token
 * saved under SPUtils key "2" is found, and that logging in shows a main screen with four tabs.
 */
package com.draneria.newapp.view.startInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draneria.newapp.ServerTest;
import com.draneria.newapp.tools.SPUtils;
import com.draneria.newapp.view.mainInterface.MainActivity;
import com.flyco.tablayout.CommonTabLayout;
import org.junit.Test;

/** Jobs 1 and 2: the welcome screen routes by the stored token; logging in opens the four tabs. */
public class StartTest extends ServerTest {

    @Test
    public void welcomeOpensLoginWithoutToken() throws Exception {
        app.start(WelcomeAct.class, null);
        // Waits 3500 ms before checking which screen the welcome screen routed to.
        app.settle(3500);
        assertEquals(LoginAct.class, app.top().getClass());
    }

    @Test
    public void welcomeOpensMainWithToken() throws Exception {
        login("ahao");
        String token = token();
        // The app is closed before the token is written, so the fresh start of WelcomeAct finds
        // it.
        app.close();
        SPUtils.saveData("2", token);
        app.start(WelcomeAct.class, null);
        app.settle(3500);
        assertEquals(MainActivity.class, app.top().getClass());
    }

    @Test
    public void loginOpensMainWithFourTabs() throws Exception {
        login("xiaomei");
        assertEquals(MainActivity.class, app.top().getClass());
        assertTrue(token().length() > 0);
        assertEquals(4, ((CommonTabLayout) app.view("commonTabLayout")).getTabCount());
    }
}
