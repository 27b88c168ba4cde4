// Stand-in for the news server that the app talks to, which can't be had here.
// It serves, on a loopback port, the paths the app's own SdApiClient requests and computes each answer
// from the request and the JSON files of a data folder (stubs/data by default); posted comments are kept
// in memory. Start: java -cp <classes>:<gson jar> newsserver.NewsServer <port, 0 = any> <data folder>
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class NewsServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] FLAGS = {"hide_on_apps", "video", "photo", "poll", "promote", "sticky"};
    private static final int[] COLOURS = {0xC0392B, 0x2471A3, 0x1E8449, 0x7D3C98, 0xD35400, 0x117A65, 0x34495E, 0xB7950B};
    private static final long HOME = 0, NEWEST = -222, POPULAR = -333;

    private final HttpServer server;
    private final JsonObject settings;
    private final JsonArray menu;
    private final JsonObject currency;
    private final JsonObject weather;
    private final JsonObject zodiac;
    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<Long, JsonArray> comments = new HashMap<>();
    private final Map<Integer, String> names = new HashMap<>();
    private final Map<Integer, Integer> parents = new HashMap<>();

    public static void main(String[] args) throws IOException {
        NewsServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("listening on " + server.getPort());
    }

    public static NewsServer start(int port, File dataDir) throws IOException {
        NewsServer newsServer = new NewsServer(port, dataDir);
        newsServer.server.start();
        return newsServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private NewsServer(int port, File dataDir) throws IOException {
        settings = read(dataDir, "server.json");
        menu = read(dataDir, "categories.json").getAsJsonArray("menu");
        currency = read(dataDir, "currency.json");
        weather = read(dataDir, "weather.json");
        zodiac = read(dataDir, "zodiac.json");
        for (JsonElement article : read(dataDir, "articles.json").getAsJsonArray("articles")) {
            articles.add(article.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> entry : read(dataDir, "comments.json").entrySet()) {
            comments.put(Long.parseLong(entry.getKey()), entry.getValue().getAsJsonArray());
        }
        indexMenu(menu, -1);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    private static JsonObject read(File dataDir, String name) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(dataDir, name).toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private void indexMenu(JsonArray items, int parent) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            int tid = item.get("tid").getAsInt();
            names.put(tid, item.get("title").getAsString());
            parents.put(tid, parent);
            if (item.has("submenu") && item.get("submenu").isJsonArray()) {
                indexMenu(item.getAsJsonArray("submenu"), tid);
            }
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path.substring(8, path.length() - 4)));
                return;
            }
            if (!authorized(exchange)) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"news\"");
                sendJson(exchange, 401, error("authorization required"));
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + getPort();
            }
            sendJson(exchange, 200, route(exchange.getRequestMethod() + " " + path, params, host));
        } catch (Failure failure) {
            sendJson(exchange, failure.status, error(failure.getMessage()));
        } catch (NumberFormatException e) {
            sendJson(exchange, 400, error("bad number: " + e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private JsonObject route(String request, Map<String, String> params, String host) {
        switch (request) {
            case "GET /general":
                return general();
            case "GET /landing":
                return landing(Long.parseLong(need(params, "id")), page(params), host);
            case "GET /search":
                return search(need(params, "text"), page(params), host);
            case "GET /filtered":
                return filtered(need(params, "ids"), host);
            case "GET /article":
                return single(article(Long.parseLong(need(params, "nid"))), host);
            case "GET /article-id":
                return articleId(need(params, "url"), host);
            case "GET /comments":
                return comments(article(Long.parseLong(need(params, "nid"))));
            case "POST /comments":
                return leaveComment(article(Long.parseLong(need(params, "nid"))), need(params, "text"), need(params, "name"));
            case "GET /currency":
                return currency;
            case "GET /weather":
                return weather(host);
            case "GET /zodiac":
                return zodiac;
            default:
                throw new Failure(404, "no such path: " + request);
        }
    }

    private boolean authorized(HttpExchange exchange) {
        String user = settings.has("user") ? settings.get("user").getAsString() : "";
        String password = settings.has("password") ? settings.get("password").getAsString() : "";
        if (user.isEmpty() && password.isEmpty()) {
            return true;
        }
        String expected = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        return expected.equals(exchange.getRequestHeaders().getFirst("Authorization"));
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String need(Map<String, String> params, String name) {
        String value = params.get(name);
        if (value == null) {
            throw new Failure(400, "missing parameter: " + name);
        }
        return value;
    }

    private static int page(Map<String, String> params) {
        return Math.max(0, Integer.parseInt(params.getOrDefault("page", "0")));
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- answers ----

    private JsonObject general() {
        JsonObject android = new JsonObject();
        android.addProperty("mvr", settings.get("mvr").getAsInt());
        JsonObject killswitch = new JsonObject();
        killswitch.add("android", android);
        JsonObject general = new JsonObject();
        general.addProperty("css", settings.get("css").getAsString());
        general.add("menu", menu);
        general.add("killswitch", killswitch);
        return general;
    }

    private JsonObject landing(long id, int page, String host) {
        if (id != HOME && id != NEWEST && id != POPULAR && !names.containsKey((int) id)) {
            throw new Failure(404, "unknown category: " + id);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : articles) {
            if (id == HOME || id == NEWEST || id == POPULAR || inCategory(article, (int) id)) {
                found.add(article);
            }
        }
        Comparator<JsonObject> newestFirst = Comparator.comparingLong(NewsServer::created).reversed();
        found.sort(id == POPULAR ? Comparator.comparingInt((JsonObject a) -> commentsOf(a).size()).reversed().thenComparing(newestFirst) : newestFirst);
        return landingPage(found, page, host);
    }

    private JsonObject search(String text, int page, String host) {
        String needle = text.toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : articles) {
            String body = article.get("body").getAsString().replaceAll("<[^>]*>", " ");
            if ((article.get("title").getAsString() + "\n" + body).toLowerCase(Locale.ROOT).contains(needle)) {
                found.add(article);
            }
        }
        found.sort(Comparator.comparingLong(NewsServer::created).reversed());
        return landingPage(found, page, host);
    }

    /** Featured articles apart and only on page 0; the others paged by the settings' page size. */
    private JsonObject landingPage(List<JsonObject> found, int page, String host) {
        int size = settings.get("pageSize").getAsInt();
        JsonArray featured = new JsonArray();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject article : found) {
            if (!featured(article)) {
                rest.add(article);
            } else if (page == 0) {
                featured.add(header(article, host));
            }
        }
        JsonArray items = new JsonArray();
        for (int i = page * size; i < rest.size() && i < (page + 1) * size; i++) {
            items.add(header(rest.get(i), host));
        }
        return landingOf(items, featured);
    }

    private JsonObject filtered(String ids, String host) {
        JsonArray items = new JsonArray();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                long nid = Long.parseLong(id.trim());
                for (JsonObject article : articles) {
                    if (nid(article) == nid) {
                        items.add(header(article, host));
                    }
                }
            }
        }
        return landingOf(items, new JsonArray());
    }

    private JsonObject landingOf(JsonArray items, JsonArray featured) {
        JsonObject landing = new JsonObject();
        landing.add("items", items);
        landing.add("ads", settings.get("ads"));
        landing.add("featured", featured);
        return landing;
    }

    private JsonObject single(JsonObject article, String host) {
        JsonObject single = header(article, host);
        single.add("ads", settings.get("ads"));
        single.addProperty("body", article.get("body").getAsString());
        return single;
    }

    private JsonObject articleId(String url, String host) {
        String path = url.replaceFirst("^/+", "");
        for (JsonObject article : articles) {
            String own = article.get("url").getAsString();
            String absolute = "http://" + host + "/" + own;
            if (!path.isEmpty() && (own.equals(path) || absolute.equals(url) || absolute.endsWith("/" + path) || url.endsWith("/" + own))) {
                JsonObject id = new JsonObject();
                id.addProperty("nid", String.valueOf(nid(article)));
                return id;
            }
        }
        throw new Failure(404, "no article at: " + url);
    }

    private JsonObject comments(JsonObject article) {
        JsonObject answer = new JsonObject();
        answer.add("items", commentsOf(article));
        return answer;
    }

    private JsonObject leaveComment(JsonObject article, String text, String name) {
        JsonObject comment = new JsonObject();
        comment.addProperty("name", name);
        comment.addProperty("subject", text.length() > 40 ? text.substring(0, 40) + "..." : text);
        comment.addProperty("comment_body_value", text);
        comment.addProperty("vote_up", 0);
        comment.addProperty("vote_down", 0);
        comment.addProperty("created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy. HH:mm")));
        comments.computeIfAbsent(nid(article), nid -> new JsonArray()).add(comment);
        return new JsonObject();
    }

    private JsonObject weather(String host) {
        JsonArray items = new JsonArray();
        for (JsonElement element : weather.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            String name = city.get("city").getAsString();
            JsonObject item = forecast(city, name, host);
            JsonArray daily = new JsonArray();
            for (JsonElement day : city.getAsJsonArray("days")) {
                daily.add(forecast(day.getAsJsonObject(), name, host));
            }
            item.add("daily", daily);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    /** One forecast entry; its date (seconds) is today's midnight (UTC) plus the entry's "day" offset. */
    private static JsonObject forecast(JsonObject data, String city, String host) {
        JsonObject item = new JsonObject();
        item.addProperty("icon", imageUrl(host, data.get("icon").getAsString()));
        item.addProperty("city", city);
        for (String field : new String[]{"temperature", "pressure", "humidity", "wind", "min_temp", "max_temp"}) {
            item.add(field, data.get(field));
        }
        int day = data.has("day") ? data.get("day").getAsInt() : 0;
        item.addProperty("date", LocalDate.now(ZoneOffset.UTC).plusDays(day).atStartOfDay(ZoneOffset.UTC).toEpochSecond());
        return item;
    }

    // ---- articles ----

    private JsonObject header(JsonObject article, String host) {
        int tid = article.get("tid").getAsInt();
        long created = created(article);
        JsonObject header = new JsonObject();
        header.addProperty("nid", nid(article));
        header.addProperty("title", article.get("title").getAsString());
        header.addProperty("type", text(article, "type", "article"));
        header.addProperty("created", created);
        header.addProperty("changed", article.has("changed") ? seconds(article.get("changed").getAsString()) : created);
        header.addProperty("forspan", text(article, "forspan", ""));
        header.addProperty("source", text(article, "source", ""));
        for (String flag : FLAGS) {
            header.addProperty(flag, article.has(flag) ? article.get(flag).getAsInt() : 0);
        }
        header.addProperty("external", text(article, "external", ""));
        header.addProperty("comment_count", commentsOf(article).size());
        String image = imageUrl(host, article.get("image").getAsString());
        JsonObject derivates = new JsonObject();
        derivates.addProperty("thumb", image);
        derivates.addProperty("featured", image);
        derivates.addProperty("single", image);
        JsonObject imageObject = new JsonObject();
        imageObject.addProperty("source", "Foto: " + text(article, "source", ""));
        imageObject.add("derivates", derivates);
        header.add("image", imageObject);
        int top = tid;
        while (parents.getOrDefault(top, -1) >= 0) {
            top = parents.get(top);
        }
        header.add("category", category(top));
        header.add("subcategory", category(tid));
        header.addProperty("url", "http://" + host + "/" + article.get("url").getAsString());
        return header;
    }

    private JsonObject category(int tid) {
        JsonObject category = new JsonObject();
        category.addProperty("tid", tid);
        category.addProperty("name", names.getOrDefault(tid, ""));
        return category;
    }

    private boolean inCategory(JsonObject article, int id) {
        for (Integer tid = article.get("tid").getAsInt(); tid != null && tid >= 0; tid = parents.get(tid)) {
            if (tid == id) {
                return true;
            }
        }
        return false;
    }

    private static boolean featured(JsonObject article) {
        return (article.has("featured") && article.get("featured").getAsBoolean())
                || (article.has("promote") && article.get("promote").getAsInt() == 1)
                || (article.has("sticky") && article.get("sticky").getAsInt() == 1);
    }

    private JsonObject article(long nid) {
        for (JsonObject article : articles) {
            if (nid(article) == nid) {
                return article;
            }
        }
        throw new Failure(404, "no article with nid " + nid);
    }

    private JsonArray commentsOf(JsonObject article) {
        return comments.getOrDefault(nid(article), new JsonArray());
    }

    private static long nid(JsonObject article) {
        return article.get("nid").getAsLong();
    }

    private static long created(JsonObject article) {
        return seconds(article.get("created").getAsString());
    }

    /** Data times are written as ISO local date-times (UTC); the app gets seconds since the epoch. */
    private static long seconds(String isoTime) {
        return LocalDateTime.parse(isoTime).toEpochSecond(ZoneOffset.UTC);
    }

    private static String text(JsonObject article, String key, String fallback) {
        return article.has(key) ? article.get(key).getAsString() : fallback;
    }

    // ---- images: a tiny solid-colour PNG per name ----

    private static String imageUrl(String host, String name) {
        return "http://" + host + "/images/" + name + ".png";
    }

    private static byte[] png(String name) throws IOException {
        int colour = COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)];
        int width = 64, height = 36;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            pixels.write(0);
            for (int x = 0; x < width; x++) {
                pixels.write(colour >> 16);
                pixels.write(colour >> 8 & 0xFF);
                pixels.write(colour & 0xFF);
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(compressed)) {
            deflater.write(pixels.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).array());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        png.writeBytes(typeBytes);
        png.writeBytes(data);
        png.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A request the server answers with an error status and {"error": message}. */
    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
