/*
 * Runs LoginActPresenter against a local HttpServer that answers /user/login with either error
 * code 1 and a message or code 700, and points the app at it through the newapp.server system
 * property. A recording LoginActContract.View stands in for the screen. awaitAnswer pumps the main
 * looper until hideLoading clears the loading flag, and then the tests check toasts and reLogin
 * calls.
 */
package com.draneria.newapp.view.startInterface.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draneria.newapp.MyApplication;
import com.draneria.newapp.http.entity.WxLoginEntity;
import com.draneria.newapp.view.startInterface.contract.LoginActContract;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A non-zero error_code reaches the presenter's server-error path with the server's message, and
 * 700 reaches reLogin: through Retrofit, Gson, RxSchedulers.io_main and HttpRxObserver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ServerErrorPathTest {

    private static HttpServer server;
    private static String previousServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the property is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The password decides the answer: "expired" gives 700, anything else a wrong password.
        server.createContext("/user/login", exchange -> {
            // Reads the URL-encoded form body, so "password=expired" matches only that exact
            // password field.
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String body = form.contains("password=expired")
                    ? "{\"error_code\":700,\"msg\":\"token已过期\",\"data\":null}"
                    : "{\"error_code\":1,\"msg\":\"密码错误\",\"data\":null}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length is the UTF-8 byte count, not the character count, because the Chinese
            // message takes several bytes per character.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The old value is kept so that stopServer can restore it for later test classes.
        previousServer = System.getProperty("newapp.server");
        System.setProperty("newapp.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // clearProperty is needed because System.setProperty throws on a null value.
        if (previousServer == null) {
            System.clearProperty("newapp.server");
        } else {
            System.setProperty("newapp.server", previousServer);
        }
    }

    /**
     * Records only what the tests check: whether loading is showing, how many reLogin calls
     * arrived, the last expired flag and any login token.
     */
    static class View implements LoginActContract.View {
        boolean loading;
        int reLogins;
        boolean tokenExpired;
        String token;

        @Override public void loginSuccess(String token) { this.token = token; }
        @Override public void getWxLoginTokenSuccess(String token) { }
        @Override public void wxLoginSuccess(WxLoginEntity entity) { }
        @Override public void error(String message) { }
        @Override public void showLoading() { loading = true; }
        @Override public void hideLoading() { loading = false; }
        @Override public void reLogin(boolean tokenExpired) { reLogins++; this.tokenExpired = tokenExpired; }
    }

    /** Lets the io thread and then the main looper run until the view has its answer. */
    private static void awaitAnswer(View view) throws InterruptedException {
        // The wait is capped at 5 seconds, and the loop ends at once if showLoading was never
        // called.
        long end = System.currentTimeMillis() + 5000;
        while (view.loading && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Results come back on the main thread, so the main looper must be idled for them to
            // reach the view.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void serverErrorShowsTheServersMessage() throws Exception {
        View view = new View();
        new LoginActPresenter(view).login("alice", "wrong");
        awaitAnswer(view);

        // loading is false only if hideLoading ran after the error.
        assertFalse(view.loading);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, view.reLogins);
        // A null token shows that loginSuccess was never called.
        assertEquals(null, view.token);
    }

    @Test
    public void code700GoesToReLogin() throws Exception {
        View view = new View();
        new LoginActPresenter(view).login("alice", "expired");
        awaitAnswer(view);

        assertFalse(view.loading);
        assertEquals(1, view.reLogins);
        assertTrue(view.tokenExpired);
        // Code 700 goes to reLogin once with tokenExpired set, and shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
