/*
 * Fetches a URL over HTTP on a new background thread, parses the body with Gson into the requested
 * class, and posts the result to a main-thread Handler for the callback. load is the entry point
 * and get does the blocking work. A failure caught in load reaches the callback as null.
 */
package com.fentazo.auctions.svc.api.auctions;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Loads the auctions API's JSON off the main thread and hands the result to the main thread.
 */
public class AuctionsApi {

    private static final String TAG = "AuctionsApi";
    private static final Gson sGson = new Gson();
    /**
     * Bound to the main looper, so callbacks posted through it run on the UI thread whichever
     * thread called load.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public interface Callback<T> {
        /**
         * @param result null when the load failed.
         */
        void onLoaded(T result);
    }

    public static <T> void load(final String url, final Class<T> type, final Callback<T> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = get(url, type);
                } catch (IOException | JsonParseException e) {
                    // IO and parse failures are logged and become a null result, so callers treat
                    // null as a failed load.
                    Log.w(TAG, "Unable to load " + url, e);
                }
                final T loaded = result;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(loaded);
                    }
                });
            }
        }).start();
    }

    private static <T> T get(String url, Class<T> type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200, including other 2xx codes, counts as a failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return sGson.fromJson(reader, type);
            }
        } finally {
            connection.disconnect();
        }
    }
}
