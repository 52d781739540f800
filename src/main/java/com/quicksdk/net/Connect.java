/*
 * Sends a blocking form POST to server_url plus the path and wraps the JSON reply. The params are
 * URL-encoded as UTF-8, sent with a 10-second connect timeout and a 10-second read timeout, and
 * the whole answer is read before parsing. Its result, data and error become an ApiResult. Because
 * the call blocks, Android requires it to run off the main thread.
 */
package com.quicksdk.net;

import android.content.Context;

import com.quicksdk.utility.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts form params to the server named by the config's server_url and parses its JSON answer.
 */
public class Connect {
    /**
     * The value is in milliseconds and applies to connecting and to reading.
     */
    private static final int TIMEOUT = 10000;
    private static Connect instance;

    public static synchronized Connect getInstance() {
        if (instance == null) {
            instance = new Connect();
        }
        return instance;
    }

    /**
     * Throws when the server cannot be reached or its answer is not JSON.
     */
    public ApiResult<JSONObject> extramsNetApi(Context context, String path, Map<String, Object> params) throws Exception {
        StringBuilder body = new StringBuilder();
        // Pairs follow the map's iteration order.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // A null value is sent empty: {a=1, b=null} becomes "a=1&b=", and a space becomes "+".
            Object value = entry.getValue();
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
        }
        // Without server_url, the text starts with "null" and new URL throws
        // MalformedURLException.
        URL url = new URL(AppConfig.getInstance().getConfigValue("server_url") + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // For codes of 400 and above, the error stream is read, so the server's JSON error
            // body is still parsed.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                answer.write(buffer, 0, read);
            }
            in.close();
            // An answer that is not a JSON object throws JSONException to the caller.
            JSONObject json = new JSONObject(answer.toString("UTF-8"));
            // optBoolean gives false when "result" is absent, and optJSONObject gives null when
            // "data" or "error" is missing or not an object.
            return new ApiResult<JSONObject>(json.optBoolean("result"), json.optJSONObject("data"), json.optJSONObject("error"));
        } finally {
            // Runs even when writing, reading or parsing throws.
            conn.disconnect();
        }
    }
}
