// Stand-in for the Baidu map SDK's connection to its search servers: plain HTTP GETs returning JSON.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class SearchClient {

    /**
     * GETs path with the given name, value pairs URL-encoded as its query. It blocks, so callers
     * run it off the main thread.
     */
    public static JSONObject get(String path, String... nameValues) throws IOException, JSONException {
        StringBuilder url = new StringBuilder(System.getProperty("baidu.api.url", "http://api.map.baidu.com")).append(path);
        for (int i = 0; i < nameValues.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(nameValues[i]).append('=')
                    .append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Runs work on a new thread; results are meant to reach listeners through toMain.
     */
    public static void inBackground(Runnable work) {
        new Thread(work).start();
    }

    public static void toMain(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
