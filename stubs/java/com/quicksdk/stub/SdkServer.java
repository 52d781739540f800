// Stand-in for the SDK's server: a small HTTP server on 127.0.0.1 at the port of the app's
// server_url. It answers the plug-ins' three API paths from stubs/data/server.json, computing each
// answer from the request, and serves the files of stubs/www (pay page, popup image, APK).
package com.quicksdk.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SdkServer {
    private final HttpServer server;
    private final File dataFile;
    private final File wwwDir;
    private final String baseUrl;

    public SdkServer(File root) throws IOException {
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(new File(root, "src/main/assets/qk_config.properties"))) {
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        URI uri = URI.create(config.getProperty("server_url"));
        baseUrl = "http://127.0.0.1:" + uri.getPort();
        dataFile = new File(root, "stubs/data/server.json");
        wwwDir = new File(root, "stubs/www");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        server.createContext("/", this::handle);
    }

    public SdkServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new SdkServer(new File(".")).start();
        System.out.println("SDK server stand-in on 127.0.0.1, data " + new File("stubs/data/server.json").getPath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
                JSONObject answer;
                if (params.get("uid") == null || params.get("uid").isEmpty()) {
                    answer = error(40001, "uid is missing");
                } else if ("/v3/api/jianchaLayLx".equals(path)) {
                    answer = payCheck(params, data.getJSONObject("pay"));
                } else if ("/v2/sys/checkInfo".equals(path)) {
                    answer = checkInfo(params, data.getJSONObject("roles"));
                } else if ("/channelPopUp/check".equals(path)) {
                    answer = popUp(params, data.getJSONObject("popups"));
                } else {
                    answer = error(40400, "unknown api " + path);
                }
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(wwwDir, path).getCanonicalFile();
                if (!file.getPath().startsWith(wwwDir.getCanonicalPath()) || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
                }
            }
        } catch (Exception e) {
            send(exchange, 200, "application/json", error(50000, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The first rule whose min_amount the order's amount reaches gives otherPayType; H5 pay (2)
     * gets the pay page's url for this order and role.
     */
    private JSONObject payCheck(Map<String, String> params, JSONObject pay) throws Exception {
        if (params.get("token") == null || params.get("token").isEmpty()) {
            return error(40002, "token is missing");
        }
        JSONObject role = new JSONObject(new String(Base64.getDecoder().decode(params.get("game_role_info")), StandardCharsets.UTF_8));
        double amount = Double.parseDouble(params.get("amount"));
        JSONArray rules = pay.getJSONArray("rules");
        int type = 0;
        for (int i = 0; i < rules.length(); i++) {
            if (amount >= rules.getJSONObject(i).getDouble("min_amount")) {
                type = rules.getJSONObject(i).getInt("otherPayType");
                break;
            }
        }
        JSONObject result = new JSONObject().put("otherPayType", type);
        if (type == 2) {
            result.put("sfzfh5LayUrl", baseUrl + pay.getString("page") + "?cp_order_id=" + encode(params.get("cp_order_id"))
                    + "&amount=" + encode(params.get("amount")) + "&server_id=" + encode(role.optString("server_id"))
                    + "&game_role_id=" + encode(role.optString("game_role_id")));
            result.put("sfzfh5Api", baseUrl);
        }
        return ok(result);
    }

    /**
     * sysInfo.createTime is the cut-off for new roles; roleInfo.createTime that role's creation.
     */
    private JSONObject checkInfo(Map<String, String> params, JSONObject roles) throws Exception {
        JSONObject role = roles.getJSONObject("created").optJSONObject(params.get("gameRoleID"));
        if (role == null) {
            return error(40401, "role " + params.get("gameRoleID") + " not found");
        }
        return ok(new JSONObject()
                .put("sysInfo", new JSONObject().put("createTime", roles.getString("stop_create_time")))
                .put("roleInfo", new JSONObject().put("createTime", role.getString("createTime")))
                .put("channelTips", roles.getString("channelTips")));
    }

    /**
     * The popup of the channel for the screen orientation ("0" landscape, "1" portrait).
     */
    private JSONObject popUp(Map<String, String> params, JSONObject popups) throws Exception {
        JSONObject channel = popups.optJSONObject(params.get("channel_code"));
        String orientation = "0".equals(params.get("screen_orientation")) ? "landscape" : "portrait";
        JSONObject popup = channel == null ? null : channel.optJSONObject(orientation);
        if (popup == null) {
            return ok(new JSONObject().put("pop_up_switch", 0).put("pop_up_image_url", "").put("pop_up_game_url", ""));
        }
        return ok(new JSONObject().put("pop_up_switch", popup.getInt("pop_up_switch"))
                .put("pop_up_image_url", baseUrl + popup.getString("image"))
                .put("pop_up_game_url", popup.getString("pop_up_game_url")));
    }

    private static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("result", true).put("data", data);
    }

    private static JSONObject error(int id, String message) {
        try {
            return new JSONObject().put("result", false).put("error", new JSONObject().put("id", id).put("message", message));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
