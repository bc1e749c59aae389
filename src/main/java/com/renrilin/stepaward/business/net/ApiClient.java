/*
 * Each post builds the URL on the caller's thread and queues the request on one shared worker
 * thread. That thread sends the JSON body, accepts only HTTP 200, parses the reply with fastjson
 * into the given type, then calls exactly one callback method.
 */
package com.renrilin.stepaward.business.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrilin.stepaward.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts JSON to the app's backend at the base URL setting, on a worker thread, and hands the
 * parsed reply or the failure to a callback on that thread.
 */
public final class ApiClient {

    /**
     * Both methods run on the worker thread, so code that touches views must move to the main
     * thread itself.
     */
    public interface Callback<T> {
        void onSuccess(T reply);

        void onFailure(Exception error);
    }

    /** a callback for which a failure needs nothing more than its log */
    public abstract static class SuccessCallback<T> implements Callback<T> {
        @Override
        public void onFailure(Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * One thread means requests run one at a time in the order queued; a post made inside a
     * callback, like SignPresenter's chained call, waits until the current task ends.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private ApiClient() {
    }

    public static <T> void post(Context context, String path, JSONObject body, Class<T> replyType,
                                Callback<T> callback) {
        // Plain concatenation: the base URL setting must end where the path can follow, as with a
        // base ending in a slash plus sign/sign.
        String url = context.getString(R.string.server_base_url) + path;
        WORKER.execute(() -> {
            T reply;
            try {
                reply = JSON.parseObject(request(url, body.toJSONString()), replyType);
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            // Runs outside the try, so an exception thrown by onSuccess is not reported through
            // onFailure.
            callback.onSuccess(reply);
        });
    }

    private static String request(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connect and read each time out after 5000 ms.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + " answered " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
