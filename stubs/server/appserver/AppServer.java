/* Stand-in for the app's servers (ad reports, CMS, info reports, lottery), which cannot be reached
 * here: one local HTTP server answering every path of data/source/http/api/*.java in the
 * Result/ResultPage shapes the app parses, from the data file beside it (server-data.json). It
 * keeps every request it gets (path, headers, body), so a caller can read the reports back. */
package appserver;

import app.common.RetrofitClient;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class AppServer {
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, List<String>> lotteryCodes = new HashMap<>();
    private final Random random = new Random();
    private final List<String> failing = new ArrayList<>();
    private int drawsLeft;
    private long nextId = 1;

    /** One request as the server got it; header names in lower case. */
    public static class Request {
        public final String path;
        public final Map<String, String> headers;
        public final JsonObject body;

        Request(String path, Map<String, String> headers, JsonObject body) {
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    public AppServer(int port) throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("server-data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        drawsLeft = data.getAsJsonObject("vip").get("drawsLeft").getAsInt();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port and points the app's clients at it through the setting. */
    public static AppServer startForApp() throws IOException {
        AppServer appServer = new AppServer(0);
        System.setProperty(RetrofitClient.SERVER_URL_SETTING, appServer.url());
        return appServer;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The next request to the path fails with HTTP 500, as a server fault would. */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    public synchronized List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new TreeMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), String.join(",", values)));
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
        JsonObject answer;
        int status;
        synchronized (this) {
            requests.add(new Request(path, headers, body));
            boolean fail = failing.remove(path);
            answer = fail ? null : answer(path, body, headers);
            status = fail ? 500 : answer == null ? 404 : 200;
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A client without a session gets one, and a visitor cookie that lasts a day.
        if (!headers.getOrDefault("cookie", "").contains("sid=")) {
            exchange.getResponseHeaders().add("Set-Cookie", "sid=s" + System.nanoTime() + "; Path=/");
            exchange.getResponseHeaders().add("Set-Cookie", "visitor=v" + System.nanoTime() + "; Max-Age=86400; Path=/");
        }
        exchange.sendResponseHeaders(status, answer == null ? -1 : bytes.length);
        if (answer != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private JsonObject answer(String path, JsonObject body, Map<String, String> headers) {
        JsonObject lottery = data.getAsJsonObject("lottery");
        switch (path) {
            case "/api/ad/notify/report":
            case "/api/report/event":
                return result(new JsonObject());
            case "/api/cms/query":
                return page(select(data.getAsJsonArray("cms"), "location", body.get("location")), true);
            case "/api/lottery/index": {
                JsonObject config = new JsonObject();
                config.add("broadcast", lottery.get("broadcast"));
                config.add("category", lottery.get("category"));
                config.add("product", lottery.get("product"));
                return result(config);
            }
            case "/api/lottery/product":
                return page(select(lottery.getAsJsonArray("product"), "category", body.get("category")), false);
            case "/api/lottery/openIndex":
                return result(runLottery(lottery, headers.getOrDefault("uniqueno", "")));
            case "/api/vip/lottery/pond": {
                JsonObject pond = new JsonObject();
                pond.add("pond", data.getAsJsonObject("vip").get("pond"));
                pond.addProperty("surplusTimes", drawsLeft);
                return result(pond);
            }
            case "/api/vip/lottery/lottery":
                return vipLottery();
            default:
                return null;
        }
    }

    /** The items whose field equals the value asked for; all of them when none is asked for. */
    private JsonArray select(JsonArray items, String field, JsonElement value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            if (value == null || value.isJsonNull() || value.equals(item.getAsJsonObject().get(field))) {
                found.add(item);
            }
        }
        return found;
    }

    /** A new lottery code for the device, with the round's products and the codes it holds. */
    private JsonObject runLottery(JsonObject lottery, String uniqueNo) {
        List<String> codes = lotteryCodes.computeIfAbsent(uniqueNo, k -> new ArrayList<>());
        String code = String.format("%06d", nextId++);
        codes.add(code);
        JsonObject run = new JsonObject();
        run.addProperty("lotteryCode", code);
        run.addProperty("amount", codes.size());
        run.add("userWinCode", new JsonArray());
        run.add("broadcast", lottery.get("broadcast"));
        run.add("product", lottery.get("product"));
        run.addProperty("countDownSecond", lottery.get("countDownSecond").getAsInt());
        run.addProperty("openDateKey", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        return run;
    }

    /** Uses up one draw and picks a prize from the pond; refused when no draw is left. */
    private JsonObject vipLottery() {
        if (drawsLeft <= 0) {
            JsonObject refused = new JsonObject();
            refused.addProperty("code", "NO_TIMES");
            refused.addProperty("message", "no draws left");
            return refused;
        }
        drawsLeft--;
        JsonArray pond = data.getAsJsonObject("vip").getAsJsonArray("pond");
        JsonObject prize = pond.get(random.nextInt(pond.size())).getAsJsonObject();
        JsonObject record = new JsonObject();
        record.addProperty("id", nextId++);
        for (String field : new String[]{"title", "pic", "type", "value"}) {
            record.add(field, prize.get(field));
        }
        record.addProperty("status", "INIT");
        record.addProperty("surplusTimes", drawsLeft);
        return result(record);
    }

    private static JsonObject result(JsonElement value) {
        JsonObject result = new JsonObject();
        result.addProperty("code", "success");
        result.addProperty("message", "ok");
        result.add("data", value);
        return result;
    }

    /** A ResultPage; CMS entries carry their data as a JSON string, as the app reads it. */
    private JsonObject page(JsonArray items, boolean dataAsString) {
        JsonArray result = new JsonArray();
        for (JsonElement item : items) {
            JsonObject copy = item.getAsJsonObject().deepCopy();
            if (dataAsString) {
                copy.addProperty("data", copy.get("data").toString());
            }
            result.add(copy);
        }
        JsonObject page = new JsonObject();
        page.addProperty("code", "success");
        page.addProperty("message", "ok");
        page.add("result", result);
        return page;
    }
}
