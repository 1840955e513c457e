package com.draneria.newapp;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import com.draneria.newapp.tools.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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

    /**
     * A form POST straight to the stand-in, as another phone would send it: keyValues are name, value, name,
     * value, ...; the values are URL-encoded. Returns the whole answer (error_code, msg, data).
     */
    protected static JsonObject post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection =
                (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    /** Until the returned switch is closed, the stand-in answers path with HTTP 500, as a broken server would. */
    protected static AutoCloseable failing(String path) throws Exception {
        Field field = StandInServer.class.getDeclaredField("http");
        field.setAccessible(true);
        HttpServer http = (HttpServer) field.get(server);
        http.createContext(path, exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        return () -> http.removeContext(path);
    }
}
