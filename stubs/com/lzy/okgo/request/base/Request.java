// Stand-in for OkGo's Request: posts its params as a form through the JDK's HttpURLConnection (which
// honours http.proxyHost/http.proxyPort), on the calling thread, and reports to the callback.
package com.lzy.okgo.request.base;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Request<T, R extends Request> {

    private final String url;
    private final StringBuilder form = new StringBuilder();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(key, StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        return (R) this;
    }

    /**
     * Runs the post and reports to the callback on the calling thread before returning, unlike
     * OkGo, whose execute(callback) enqueues the call and delivers its callbacks later on the main
     * thread.
     */
    @SuppressWarnings("unchecked")
    public void execute(StringCallback callback) {
        callback.onStart((Request) this);
        String body;
        String message;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            message = connection.getResponseMessage();
            if (connection.getResponseCode() / 100 != 2) {
                callback.onError(new Response<String>(null, message));
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            callback.onError(new Response<String>(null, e.getMessage()));
            return;
        }
        callback.onSuccess(new Response<>(body, message));
    }
}
