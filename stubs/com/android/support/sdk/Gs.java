// Stand-in for the remote config service client (stubs/): reads settings from the JSON object named by the
// system property "config.file" (a file path, or an http URL on this machine only).
package com.android.support.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Gs {
    private static final String TAG = "Gs";

    private Gs() {
    }

    /** Answers cb.onResult(value of key) on the main looper; "" when there is no such setting. */
    public static void getConfig(String key, ConfigCallback cb) {
        new Thread(() -> {
            String value = lookup(key);
            if (cb != null) {
                new Handler(Looper.getMainLooper()).post(() -> cb.onResult(value));
            }
        }, "Gs-config").start();
    }

    private static String lookup(String key) {
        String source = System.getProperty("config.file");
        if (source == null || source.isEmpty() || key == null) {
            return "";
        }
        try {
            String text = source.startsWith("http://") || source.startsWith("https://")
                    ? fetch(source) : readFile(source);
            if (text == null) {
                return "";
            }
            Object value = new JSONObject(text).opt(key);
            return value == null || value == JSONObject.NULL ? "" : value.toString();
        } catch (Exception e) {
            Log.w(TAG, "cannot read config " + source + ": " + e);
            return "";
        }
    }

    private static String readFile(String path) throws Exception {
        File file = new File(path);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }

    private static String fetch(String spec) throws Exception {
        URL url = new URL(spec);
        String host = url.getHost();
        if (!"127.0.0.1".equals(host) && !"localhost".equalsIgnoreCase(host)
                && !"[::1]".equals(host) && !"::1".equals(host)) {
            Log.w(TAG, "refusing non-loopback config URL " + spec);
            return null;
        }
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try (InputStream in = conn.getInputStream()) {
            if (conn.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        } finally {
            conn.disconnect();
        }
    }

    public interface ConfigCallback {
        void onResult(String value);
    }
}
