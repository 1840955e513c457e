/*
 * Implements the update library's HttpManager on one shared OkHttpClient. GET sends params as
 * query parameters and POST sends them as a form body. Both first run the URL through toServer,
 * then enqueue the call and report either the body text or an error to the callback.
 */
package com.draneria.newapp.tools;

import androidx.annotation.NonNull;

import com.draneria.newapp.MyApplication;
import com.vector.update_app.HttpManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check's HTTP, with OkHttp. The placeholder hosts the update URLs name are sent to
 * the app's server (MyApplication.getServerUrl()).
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    private static final List<String> PLACEHOLDER_HOSTS = Arrays.asList("api.app-server.example", "api.service.example");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, String> params, HttpManager.Callback callBack) {
        HttpUrl.Builder builder = toServer(url).newBuilder();
        // params must not be null. The builder URL-encodes keys and values.
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, HttpManager.Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        enqueue(new Request.Builder().url(toServer(url)).post(form.build()).build(), callBack);
    }

    private static HttpUrl toServer(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        if (!PLACEHOLDER_HOSTS.contains(httpUrl.host())) {
            return httpUrl;
        }
        HttpUrl server = HttpUrl.get(MyApplication.getServerUrl());
        // Only scheme, host and port come from the server URL, and path and query are kept. port()
        // gives the scheme default, such as 443 for https, when the server URL names no port.
        return httpUrl.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    private static void enqueue(Request request, HttpManager.Callback callBack) {
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Like onResponse, this runs on an OkHttp background thread, and the message may
                // be null.
                callBack.onError(e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // try-with-resources closes the response on both branches, which frees its
                // connection.
                try (Response r = response) {
                    if (r.isSuccessful()) {
                        callBack.onResponse(r.body().string());
                    } else {
                        // A non-2xx code becomes an error such as "HTTP 404", and the body is left
                        // unread.
                        callBack.onError("HTTP " + r.code());
                    }
                }
            }
        });
    }
}
