/*
 * A stand-in for the app's backend servers, which can't be had here: the TeldeRel JSON-RPC 2.0 API
 * (Constants.API_URL), the PocketAlice REST API (Constants.NEW_API_URL, PocketAliceClient and
 * FavoriteClient) and the image hosts (HareImageClient, KeImageClient, item pictures). One HTTP
 * server on loopback answers every endpoint those clients declare, in the app's own JSON shapes,
 * from an in-memory store seeded by stubs/backend/seed.json. Images are generated: one solid colour
 * per path. Tests call start(port), which also points the app's URL settings at it; the command
 * line `java ... BackendStandIn <port> [seed.json]` serves until killed.
 */
package jp.co.telderel.pocketalice.family.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.MonthDay;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.toList;

public final class BackendStandIn {
    /** The system properties the app reads its hosts from (data/Constants.kt). */
    public static final String API_URL = "pocketalice.api.url";
    public static final String NEW_API_URL = "pocketalice.new_api.url";
    public static final String ITEM_PICTURES_URL = "pocketalice.item_pictures.url";
    public static final String WEB_URL = "pocketalice.web.url";
    public static final String SMILE_WEB_URL = "pocketalice.smile_web.url";
    /** The addressed pictures of name print (NamePrintUseCaseImpl, StoreNamePrintPreviewPresenter). */
    public static final String ATENA_URL = "pocketalice.atena.url";
    /** The JSON-RPC path under the stand-in, as under the real API host. */
    public static final String RPC_PATH = "/ws_apl/Api/rpc/";

    private static final ZoneId JST = ZoneId.of("Asia/Tokyo");
    private static final Gson GSON = new Gson();
    private static final int INPUT_ERROR = -32602, DATA_CHECK_ERROR = -32000, OTHER_ERROR = -32603;
    /** Paths whose client method returns Completable: the HTTP status carries the outcome. */
    private static final List<String> STATUS_BY_HTTP = Arrays.asList("/upload/camela", "/upload/sender", "/upload/order",
            "POST /api/agreement", "/api/favorite/register");

    private final JsonObject db;
    private final String base;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, JsonObject> guests = new HashMap<>();
    private final Map<String, JsonArray> savedInvitations = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Function<JsonObject, JsonElement>> rpc = new HashMap<>();
    private final Map<String, Function<Req, JsonElement>> api = new HashMap<>();
    private String method;
    private long seq = 90000;

    /** An error of the JSON-RPC API: code and message, and kb_error in its data. */
    @SuppressWarnings("serial")
    static final class RpcError extends RuntimeException {
        final int code;
        final String kbError;

        RpcError(int code, String message, String kbError) {
            super(message);
            this.code = code;
            this.kbError = kbError;
        }
    }

    /** An error of the REST API: its statusCode. */
    @SuppressWarnings("serial")
    static final class ApiError extends RuntimeException {
        final String status;

        ApiError(String status) {
            super(status);
            this.status = status;
        }
    }

    /** One REST request: query and form fields in q, the member of the kn_token header if any. */
    static final class Req {
        final Map<String, String> q = new HashMap<>();
        JsonObject member;
        byte[] body;
        String type;
        String headerName;

        String get(String key) {
            String v = q.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        int num(String key, int def) {
            return get(key) == null ? def : Integer.parseInt(get(key));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), UTF_8) : null;
        String url = serve(port, seed);
        System.out.println("Backend stand-in at " + url + "; run the app with -D" + API_URL + "=" + url + RPC_PATH
                + " -D" + NEW_API_URL + "=" + url + "/ -D" + ITEM_PICTURES_URL + "=" + url + "/assets/item/"
                + " -D" + WEB_URL + "=" + url + " -D" + SMILE_WEB_URL + "=" + url + " -D" + ATENA_URL + "=" + url + "/assets/atena/");
    }

    /**
     * Starts the stand-in on loopback (port 0: any free port), points the app's URL settings at it
     * and returns its base URL, e.g. http://127.0.0.1:41234.
     */
    public static synchronized String start(int port) throws IOException {
        if (started != null) {  // one per JVM: the app reads its web hosts once (EnvUrls)
            return started;
        }
        started = point(serve(port, null));
        return started;
    }

    /** Another stand-in on any free port, its seed as [edit] changes it, with the app's settings pointed at it. */
    public static String start(Consumer<JsonObject> edit) throws IOException {
        JsonObject seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        edit.accept(seed);
        return point(serve(0, seed.toString()));
    }

    private static String point(String url) {
        System.setProperty(API_URL, url + RPC_PATH);
        System.setProperty(NEW_API_URL, url + "/");
        System.setProperty(ITEM_PICTURES_URL, url + "/assets/item/");
        System.setProperty(WEB_URL, url);
        System.setProperty(SMILE_WEB_URL, url);
        System.setProperty(ATENA_URL, url + "/assets/atena/");
        return url;
    }

    private static String started;

    private static String serve(int port, String seed) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        BackendStandIn backend = new BackendStandIn(JsonParser.parseString(seed != null ? seed : readSeed()).getAsJsonObject(), url);
        server.createContext("/", backend::handle);
        server.start();
        return url;
    }

    private static String readSeed() throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/seed.json")) {
            return in != null ? new String(in.readAllBytes(), UTF_8)
                    : new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), UTF_8);
        }
    }

    private BackendStandIn(JsonObject db, String base) {
        this.db = db;
        this.base = base;
        rpcMethods();
        apiPaths();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String verb = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                if (verb.equals("POST") && path.endsWith("/rpc/")) {
                    send(ex, 200, "application/json", GSON.toJson(call(body)).getBytes(UTF_8));
                    return;
                }
                Req r = new Req();
                r.body = body;
                r.type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                query(ex.getRequestURI().getRawQuery(), r.q);
                if (r.type.startsWith("application/x-www-form-urlencoded")) {
                    query(new String(body, UTF_8), r.q);
                }
                r.member = tokens.get(ex.getRequestHeaders().getFirst("kn_token"));
                Function<Req, JsonElement> f = api.containsKey(verb + " " + path) ? api.get(verb + " " + path) : api.get(path);
                if (path.equals("/api/makeSenderInfoImage")) {
                    send(ex, 200, "image/jpeg", picture(new TreeMap<>(r.q).toString(), "jpg"));
                } else if (f != null) {
                    rest(ex, r, f, STATUS_BY_HTTP.contains(path) || STATUS_BY_HTTP.contains(verb + " " + path));
                } else {
                    file(ex, verb, path);
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    private void rest(HttpExchange ex, Req r, Function<Req, JsonElement> f, boolean statusByHttp) throws IOException {
        JsonObject out = new JsonObject();
        String status = "200";
        try {
            out.add("result", f.apply(r));
        } catch (ApiError e) {
            status = e.status;
        }
        out.addProperty("statusCode", status);
        out.addProperty("headerName", r.headerName);
        send(ex, statusByHttp ? Integer.parseInt(status) : 200, "application/json", GSON.toJson(out).getBytes(UTF_8));
    }

    /** Uploaded or generated files by name; any other path is a picture generated from the path. */
    private void file(HttpExchange ex, String verb, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] bytes = files.get(name);
        if (bytes == null && !path.startsWith("/api/") && !path.matches(".*/(temp|atena|triming)/.*")) {
            bytes = picture(path, name.toLowerCase().endsWith(".png") ? "png" : "jpg");
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
        } else if (verb.equals("HEAD")) {
            ex.sendResponseHeaders(200, -1);
        } else {
            send(ex, 200, name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
        ex.close();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    private static void query(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
    }

    /** A solid picture, its colour taken from the key: the same key always gives the same picture. */
    static byte[] picture(String key, String format) {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(key.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 160, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format.equals("png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Keeps each uploaded part of a multipart body under its file name. */
    private JsonElement upload(Req r) {
        int at = r.type.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError("400");
        }
        String text = new String(r.body, ISO_8859_1);
        String boundary = "--" + r.type.substring(at + 9).replace("\"", "");
        int stored = 0;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int name = part.indexOf("filename=\"");
            int head = part.indexOf("\r\n\r\n");
            if (name < 0 || head < 0) {
                continue;
            }
            String file = part.substring(name + 10, part.indexOf('"', name + 10));
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            files.put(file, content.getBytes(ISO_8859_1));
            stored++;
        }
        if (stored == 0) {
            throw new ApiError("400");
        }
        return null;
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k, int def) {
        String s = str(o, k);
        return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
    }

    static JsonArray arr(JsonObject o, String k) {
        if (o.get(k) == null || !o.get(k).isJsonArray()) {
            o.add(k, new JsonArray());
        }
        return o.getAsJsonArray(k);
    }

    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        arr(o, k).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    /** True when every named field given (non-empty) in q equals the row's field. */
    static boolean matches(JsonObject row, Map<String, String> q, String... keys) {
        for (String k : keys) {
            String v = q.get(k);
            if (v != null && !v.isEmpty() && !v.equals(str(row, k))) {
                return false;
            }
        }
        return true;
    }

    static void removeIf(JsonArray a, Predicate<JsonObject> p) {
        for (int i = a.size() - 1; i >= 0; i--) {
            if (p.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
            }
        }
    }

    /** The rows of a page (1-based), or all when no page size is given. */
    static <T> List<T> page(List<T> rows, int page, int size) {
        if (size <= 0) {
            return rows;
        }
        int from = Math.min(rows.size(), Math.max(0, page - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    static String now(String pattern) {
        return LocalDateTime.now(JST).format(DateTimeFormatter.ofPattern(pattern));
    }

    static String inDays(long days) {
        return LocalDate.now(JST).plusDays(days).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    private static Map<String, String> params(JsonObject p) {
        Map<String, String> m = new HashMap<>();
        p.entrySet().forEach(e -> m.put(e.getKey(), str(p, e.getKey())));
        return m;
    }

    // ---------------------------------------------------------------- store

    private RpcError error(int code, String message, String suffix) {
        return new RpcError(code, message, method + suffix);
    }

    private String need(JsonObject p, String key) {
        String v = str(p, key);
        if (v == null || v.isEmpty()) {
            throw error(INPUT_ERROR, key + " is required", "-001");
        }
        return v;
    }

    /** A member field: in the member record or in its info (GetKaiinInfo) part. */
    static String field(JsonObject m, String k) {
        String v = str(m, k);
        return v != null || !m.has("info") ? v : str(m.getAsJsonObject("info"), k);
    }

    /** The first row of a seed table whose field equals the value. */
    private Optional<JsonObject> find(String table, String key, String value) {
        return objs(db, table).stream().filter(x -> Objects.equals(value, field(x, key))).findFirst();
    }

    private JsonObject memberWhere(Predicate<JsonObject> p) {
        return objs(db, "members").stream().filter(p).findFirst().orElse(null);
    }

    /** The member whose fields equal the params: each key a name for both, or "param=field". */
    private JsonObject memberMatching(JsonObject p, String... keys) {
        JsonObject m = memberWhere(x -> Arrays.stream(keys).map(k -> k.split("="))
                .allMatch(k -> Objects.equals(str(p, k[0]), field(x, k[k.length - 1]))));
        if (m == null) {
            throw error(DATA_CHECK_ERROR, "会員情報が一致しません", "-102");
        }
        return m;
    }

    /** The member of the kn_token param: an unknown token is the "member not found" error. */
    private JsonObject member(JsonObject p) {
        JsonObject m = tokens.get(str(p, "kn_token"));
        if (m == null) {
            throw error(DATA_CHECK_ERROR, "会員が見つかりません", "-101");
        }
        return m;
    }

    private JsonObject restMember(Req r) {
        if (r.member == null) {
            throw new ApiError("401");
        }
        return r.member;
    }

    /** The invitation whose code, names and phone number all equal the params. */
    private JsonObject invitation(JsonObject p) {
        String code = need(p, "cd_invitation");
        return objs(db, "invitations").stream()
                .filter(i -> code.equals(str(i, "cd_invitation")))
                .filter(i -> matchesAll(i, p, "kj_sei", "kj_mei", "no_tel1", "no_tel2", "no_tel3"))
                .findFirst()
                .orElseThrow(() -> error(DATA_CHECK_ERROR, "招待情報が見つかりません", "-102"));
    }

    private static boolean matchesAll(JsonObject a, JsonObject b, String... keys) {
        return Arrays.stream(keys).allMatch(k -> Objects.equals(str(a, k), str(b, k)));
    }

    /** The shootings the caller sees: by token its own and its inviters', by invitation the inviter's. */
    private List<JsonObject> shootings(JsonObject p) {
        List<String> kaiins = new ArrayList<>();
        if (str(p, "cd_invitation") == null) {
            JsonObject m = member(p);
            kaiins.add(str(m, "cd_kaiin"));
            arr(m, "inviters").forEach(e -> kaiins.add(e.getAsString()));
        } else {
            kaiins.add(str(invitation(p), "cd_kaiin"));
        }
        return objs(db, "shootings").stream().filter(s -> kaiins.contains(str(s, "cd_kaiin"))).collect(toList());
    }

    private JsonObject shooting(JsonObject p) {
        Map<String, String> q = params(p);
        return shootings(p).stream().filter(s -> matches(s, q, "cd_kokyaku", "cd_tenpo", "ym_satuei", "no_satuei"))
                .findFirst().orElseThrow(() -> error(DATA_CHECK_ERROR, "撮影が見つかりません", "-102"));
    }

    private String imageUrl(JsonObject s, JsonObject photo, String kind) {
        return base + "/hare/" + String.join("_", str(s, "cd_kokyaku"), str(s, "ym_satuei"), str(s, "no_satuei"),
                str(photo, "no_studio"), str(photo, "no_koma"), kind) + ".jpg";
    }

    /** A shooting's photos with their picture URLs. */
    private JsonArray photos(JsonObject s) {
        return array(objs(s, "photos").stream().map(ph -> {
            JsonObject x = ph.deepCopy();
            x.addProperty("no_dp", str(s, "no_dp"));
            x.addProperty("kn_url_thumbnail", imageUrl(s, ph, "thumbnail"));
            x.addProperty("kn_url_preview", imageUrl(s, ph, "preview"));
            return x;
        }).collect(toList()));
    }

    private JsonObject login(JsonObject m, String token) {
        tokens.put(token, m);
        JsonObject info = m.getAsJsonObject("info");
        info.addProperty("qn_total_login", num(info, "qn_total_login", 0) + 1);
        info.addProperty("ym_saisyu_login", now("yyyyMMddHHmmss"));
        return obj("kn_token", token, "cd_kaiin", str(m, "cd_kaiin"));
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A recorded web order, newest first in the member's order list. */
    private JsonObject order(JsonObject m, int type, JsonArray syohin, int total) {
        JsonObject web = obj("no_chumon", String.valueOf(++seq), "ym_chumon", now("yyyyMMddHHmmss"), "kb_order_type", type,
                "kb_order_condition", 1, "syohin_list", syohin,
                "kingaku_info", obj("total_count", syohin.size(), "mn_kei", total, "mn_shokei", total));
        JsonArray orders = array(List.of(obj("kb_tenpo_chumon", 0, "kb_hyoji_naiyo", 1, "web_order_info", web)));
        orders.addAll(arr(m, "orders"));
        m.add("orders", orders);
        return web;
    }

    private int tax(int price) {
        return price * (100 + num(db, "tax_rate", 10)) / 100;
    }

    /** A copy with each "_zeinuki" price also given with tax ("_zeikomi"), unless the record has it. */
    private JsonObject taxed(JsonObject row) {
        JsonObject o = row.deepCopy();
        if (str(o, "mn_baika_zeinuki") != null && str(o, "mn_baika_hyouji_zeinuki") == null) {
            o.addProperty("mn_baika_hyouji_zeinuki", str(o, "mn_baika_zeinuki"));
        }
        if (str(o, "mn_baika_tamen") != null) {
            o.addProperty("mn_baika_tamen_zeinuki", str(o, "mn_baika_tamen"));
        }
        for (String k : new ArrayList<>(o.keySet())) {
            String with = k.replace("_zeinuki", "_zeikomi");
            if (k.endsWith("_zeinuki") && str(o, with) == null && str(o, k).matches("\\d+")) {
                o.addProperty(with, String.valueOf(tax(Integer.parseInt(str(o, k)))));
            }
        }
        o.remove("mn_baika_tamen_zeinuki");
        if (str(o, "mn_baika_hyouji") == null && str(o, "mn_baika_hyouji_zeikomi") != null) {
            o.addProperty("mn_baika_hyouji", str(o, "mn_baika_hyouji_zeikomi"));
        }
        return o;
    }

    private boolean favorite(JsonObject m, String key) {
        return m != null && key != null && arr(m, "favorites").contains(new JsonPrimitive(key));
    }

    private String bunruiName(String cdBunrui) {
        return find("bunrui", "cd_bunrui", cdBunrui).map(b -> str(b, "kj_bunrui")).orElse(null);
    }

    /** An item as the lists and details give it: no sizes or pages, prices with tax, favourite flag. */
    private JsonObject item(JsonObject it, JsonObject size, JsonObject m) {
        JsonObject o = taxed(it);
        o.remove("sizes");
        o.remove("pages");
        boolean postcard = num(it, "postcard", 0) == 1;
        if (size != null) {
            JsonObject s = taxed(size);
            o.addProperty("cd_size", str(s, "cd_size"));
            o.addProperty("kj_size", str(s, "kj_size"));
            o.addProperty("size_mn_baika_zeinuki", str(s, "mn_baika_zeinuki"));
            o.addProperty("size_mn_baika_zeikomi", str(s, "mn_baika_zeikomi"));
            if (postcard) {
                o.addProperty("mn_baika_zeinuki", str(s, "mn_baika_zeinuki"));
                o.addProperty("mn_baika_zeikomi", str(s, "mn_baika_zeikomi"));
            }
        }
        o.add("bunrui", array(List.of(obj("kj_bunrui", bunruiName(str(it, "cd_bunrui"))))));
        int fav = favorite(m, postcard && size != null ? "size:" + str(size, "cd_size") : str(it, "cd_syohin")) ? 1 : 0;
        o.addProperty("fl_favorite", fav);
        o.addProperty("is_favorite", fav);
        return o;
    }

    private JsonObject firstSize(JsonObject it) {
        List<JsonObject> sizes = objs(it, "sizes");
        return sizes.isEmpty() ? null : sizes.get(0);
    }

    private List<JsonObject> items(boolean postcard) {
        return objs(db, "items").stream().filter(i -> (num(i, "postcard", 0) == 1) == postcard).collect(toList());
    }

    /** The postcard item with that size, paired with the size. */
    private JsonObject[] postcardSize(String cdSize) {
        for (JsonObject it : items(true)) {
            for (JsonObject s : objs(it, "sizes")) {
                if (s.get("cd_size").getAsString().equals(cdSize)) {
                    return new JsonObject[]{it, s};
                }
            }
        }
        throw new ApiError("404");
    }

    private JsonObject detail(JsonObject it, List<JsonObject> sizes, JsonObject m) {
        JsonObject syohin = item(it, null, m);
        boolean postcard = num(it, "postcard", 0) == 1;
        List<JsonObject> size = sizes.stream().map(s -> {
            JsonObject o = taxed(s);
            o.addProperty("is_favorite", favorite(m, postcard ? "size:" + str(s, "cd_size") : str(it, "cd_syohin")) ? 1 : 0);
            return o;
        }).collect(toList());
        return obj("fl_favorite", num(syohin, "fl_favorite", 0), "syohin", array(List.of(syohin)), "size", array(size));
    }

    /** Items of one representative code: each with its sizes, and all their sizes. */
    private JsonObject daihyo(Req r, boolean postcard) {
        List<JsonObject> its = items(postcard).stream().filter(i -> matches(i, r.q, "cd_daihyo")).collect(toList());
        JsonArray syohin = new JsonArray();
        JsonArray size = new JsonArray();
        for (JsonObject it : its) {
            JsonObject d = detail(it, objs(it, "sizes"), r.member);
            JsonObject s = d.getAsJsonArray("syohin").get(0).getAsJsonObject();
            s.add("size", d.get("size"));
            syohin.add(s);
            size.addAll(d.getAsJsonArray("size"));
        }
        return obj("syohin", syohin, "size", size);
    }

    private JsonObject pages(JsonObject it, String cdSize) {
        List<JsonObject> pages = objs(it, "pages").stream().filter(p -> cdSize == null || cdSize.equals(str(p, "cd_size")))
                .map(p -> {
                    JsonObject o = p.deepCopy();
                    o.addProperty("cd_syohin", str(it, "cd_syohin"));
                    return o;
                }).collect(toList());
        return obj("page", array(pages));
    }

    private JsonObject findItem(Req r) {
        return find("items", "cd_syohin", r.get("cd_syohin")).orElseThrow(() -> new ApiError("404"));
    }

    /** Categories below a category code: the codes a row of that category or its children carry. */
    private boolean inCategory(JsonObject item, String cdCategory) {
        if (cdCategory == null) {
            return true;
        }
        String own = str(item, "cd_category");
        return cdCategory.equals(own) || objs(db, "categories").stream()
                .anyMatch(c -> Objects.equals(own, str(c, "cd_category")) && cdCategory.equals(str(c, "tag")));
    }

    private static int daysUntil(String yyyymmdd) {
        if (yyyymmdd == null || yyyymmdd.length() < 8) {
            return 0;
        }
        LocalDate today = LocalDate.now(JST);
        MonthDay md = MonthDay.of(Integer.parseInt(yyyymmdd.substring(4, 6)), Integer.parseInt(yyyymmdd.substring(6, 8)));
        LocalDate next = md.atYear(today.getYear());
        return (int) ChronoUnit.DAYS.between(today, next.isBefore(today) ? md.atYear(today.getYear() + 1) : next);
    }

    // ---------------------------------------------------------------- JSON-RPC (TeldeRelClient)

    private JsonObject call(byte[] body) {
        // A body that is not one JSON object throws here and gets an HTTP 500 text reply from
        // handle. That covers a JSON-RPC 2.0 batch array and text that doesn't parse. The standard
        // answers these with error objects instead: -32700 for a parse error, and an array of
        // replies for a batch.
        JsonObject req = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
        // A request without an id, which JSON-RPC 2.0 treats as a notification and leaves
        // unanswered, is still answered here, with id null.
        JsonObject out = obj("jsonrpc", "2.0", "id", req.get("id"));
        JsonElement params = req.get("params");
        // Params given by position as a JSON array, which JSON-RPC 2.0 allows, are treated as
        // empty here. A method that needs a key then fails with the -32602 "is required" error.
        JsonObject p = params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject();
        method = String.valueOf(str(req, "method"));
        try {
            Function<JsonObject, JsonElement> f = rpc.get(method);
            if (f == null) {
                throw new RpcError(-32601, "Method not found: " + method, null);
            }
            JsonElement result = f.apply(p);
            out.add("result", result == null ? new JsonObject() : result);
        } catch (RpcError e) {
            out.add("error", obj("code", e.code, "message", e.getMessage(), "data", obj("kb_error", e.kbError)));
        } catch (RuntimeException e) {
            out.add("error", obj("code", OTHER_ERROR, "message", String.valueOf(e), "data", obj("kb_error", method + "-999")));
        }
        return out;
    }

    private void rpcMethods() {
        rpc.put("Login", p -> {
            JsonObject m = find("members", "kn_mail", need(p, "kn_mail")).orElse(null);
            if (m == null || !Objects.equals(need(p, "kn_password"), str(m, "kn_password"))) {
                throw error(DATA_CHECK_ERROR, "メールアドレスまたはパスワードが違います", "-102");
            }
            m.addProperty("no_push", str(p, "no_push"));
            return login(m, newToken());
        });
        rpc.put("GuestLogin", p -> {
            if (str(p, "cd_uuid") == null) {
                return login(member(p), str(p, "kn_token"));
            }
            String uuid = need(p, "cd_uuid");
            List<JsonObject> invitations = new ArrayList<>();
            arr(p, "invitation_list").forEach(e -> invitations.add(invitation(e.getAsJsonObject())));
            JsonObject g = guests.computeIfAbsent(uuid, u -> {
                JsonObject n = obj("cd_kaiin", String.valueOf(++seq), "info", obj("kb_hyoji_tenpo", 1, "fl_es_kaiin", 0, "fl_demo_user", 0,
                        "ym_nyukai", now("yyyyMMdd"), "qn_total_login", 0), "point", obj("qn_point_zan_sum", 0, "qn_point_deadline_sum", 0));
                arr(db, "members").add(n);
                return n;
            });
            JsonObject info = g.getAsJsonObject("info");
            if (!invitations.isEmpty()) {
                JsonObject first = invitations.get(0);
                info.addProperty("kj_kokyaku_sei", str(first, "kj_sei"));
                info.addProperty("kj_kokyaku_mei", str(first, "kj_mei"));
                Arrays.asList("no_tel1", "no_tel2", "no_tel3").forEach(k -> info.addProperty(k, str(first, k)));
                info.addProperty("ym_hare_kigen", invitations.stream().map(i -> str(i, "ym_hare_kigen")).filter(Objects::nonNull)
                        .max(String::compareTo).map(k -> k.substring(0, 8)).orElse(null));
            }
            g.add("invitations", array(invitations.stream().map(i -> new JsonPrimitive(str(i, "cd_invitation"))).collect(toList())));
            g.add("inviters", array(invitations.stream().map(i -> new JsonPrimitive(str(i, "cd_kaiin"))).distinct().collect(toList())));
            return login(g, newToken());
        });
        rpc.put("GetKaiinInfo", p -> member(p).getAsJsonObject("info"));
        rpc.put("CheckMailDuplicate", p -> {
            JsonObject m = find("members", "kn_mail", need(p, "kn_mail")).orElse(null);
            return m == null ? obj("fl_duplicate", 0, "fl_es_kaiin", 0)
                    : obj("fl_duplicate", 1, "fl_es_kaiin", num(m.getAsJsonObject("info"), "fl_es_kaiin", 0), "cd_kaiin", str(m, "cd_kaiin"));
        });
        rpc.put("ResetPassword", p -> {
            JsonObject m = memberMatching(p, "kn_mail", "kj_kokyaku_sei", "kj_kokyaku_mei");
            m.addProperty("kn_password", newToken().substring(0, 10));
            return obj("kn_password", str(m, "kn_password"));
        });
        rpc.put("ChangePassword", p -> {
            JsonObject m = memberMatching(p, "cd_kaiin", "kn_password_old=kn_password");
            m.addProperty("kn_password", need(p, "kn_password"));
            return null;
        });
        rpc.put("RegisterESmileKaiin", p -> {
            if (find("members", "kn_mail", need(p, "kn_mail")).orElse(null) != null) {
                throw error(DATA_CHECK_ERROR, "このメールアドレスは登録済みです", "-102");
            }
            JsonObject m = str(p, "cd_kaiin") != null ? memberMatching(p, "cd_kaiin") : null;
            if (m == null) {
                m = obj("cd_kaiin", String.valueOf(++seq), "cd_kokyaku", str(p, "cd_kokyaku"), "info", obj("kb_hyoji_tenpo", 1, "fl_demo_user", 0));
                arr(db, "members").add(m);
            }
            m.addProperty("kn_password", need(p, "kn_password"));
            JsonObject info = m.getAsJsonObject("info");
            p.entrySet().stream().filter(e -> !e.getKey().equals("kn_password")).forEach(e -> info.add(e.getKey(), e.getValue()));
            info.addProperty("fl_es_kaiin", 1);
            return obj("cd_kokyaku", str(m, "cd_kokyaku"), "coupon_list", new JsonArray());
        });
        rpc.put("GetToiawaseNo", p -> obj("no_toiawase", str(memberMatching(p, "kj_sei=kj_kokyaku_sei", "kj_mei=kj_kokyaku_mei",
                "no_tel1", "no_tel2", "no_tel3"), "no_toiawase")));
        Function<JsonObject, JsonElement> customer = p -> {
            JsonObject m = p.has("cd_kokyaku") ? memberMatching(p, "cd_kokyaku", "no_tel1", "no_tel3")
                    : memberMatching(p, "kj_kokyaku_sei", "kj_kokyaku_mei", "no_tel1", "no_tel2", "no_tel3", "kj_secret_answer");
            return obj("cd_kokyaku", field(m, "cd_kokyaku"), "kj_sei", field(m, "kj_kokyaku_sei"), "kj_mei", field(m, "kj_kokyaku_mei"),
                    "no_yubin1", field(m, "no_yubin1"), "no_yubin2", field(m, "no_yubin2"), "kj_jusyo1", field(m, "kj_jusyo1"),
                    "kj_jusyo2", field(m, "kj_jusyo2"), "no_tel1", field(m, "no_tel1"), "no_tel3", field(m, "no_tel3"), "kn_mail", field(m, "kn_mail"));
        };
        rpc.put("CheckToiawaseNo", customer);
        rpc.put("GetMailAddress", customer);
        rpc.put("GetPushTuutiUrl", p -> {
            member(p);
            JsonObject n = find("notifications", "no_push", need(p, "no_push")).orElseThrow(() -> error(DATA_CHECK_ERROR, "通知が見つかりません", "-102")).deepCopy();
            n.remove("no_push");
            return n;
        });
        rpc.put("CheckHareImageUpdated", p -> {
            String since = (need(p, "ym_last_check") + "00000000000000").substring(0, 14);
            List<JsonElement> updated = shootings(p).stream().filter(s -> str(s, "ym_update").compareTo(since) > 0)
                    .map(s -> str(s, "cd_kokyaku")).distinct().map(k -> obj("cd_kokyaku", k)).collect(toList());
            return obj("kb_updated", updated.isEmpty() ? "0" : "1", "cd_kokyaku_list", array(updated));
        });
        rpc.put("GetSatueiList", p -> {
            Map<String, String> q = params(p);
            List<JsonObject> list = shootings(p).stream().filter(s -> matches(s, q, "cd_kokyaku", "ym_satuei", "cd_tenpo", "no_satuei"))
                    .sorted((a, b) -> (num(p, "kb_sort", 1) == 2 ? 1 : -1) * str(a, "ym_satuei").compareTo(str(b, "ym_satuei")))
                    .collect(toList());
            List<JsonObject> rows = page(list, num(p, "page_num", 1), num(p, "row_per_page", 0)).stream().map(s -> {
                JsonObject o = s.deepCopy();
                o.remove("photos");
                o.remove("cd_kaiin");
                o.addProperty("kj_tenpo", find("studios", "cd_tenpo", str(s, "cd_tenpo"))
                        .map(t -> str(t, "kj_tenmei")).orElse(null));
                o.add("photo_list", photos(s));
                if (num(p, "fl_no_syohin_list", 0) == 1) {
                    o.add("syohin_list", new JsonArray());
                }
                return o;
            }).collect(toList());
            return obj("qn_satuei", String.valueOf(list.size()), "satuei_list", array(rows));
        });
        rpc.put("GetHareImage", p -> {
            JsonObject s = shooting(p);
            Map<String, String> q = params(p);
            List<JsonObject> photos = objs(s, "photos").stream().filter(ph -> matches(ph, q, "no_studio", "no_koma")).map(ph ->
                    obj("no_koma", str(ph, "no_koma"), "no_studio", str(ph, "no_studio"), "kb_hoko", str(ph, "kb_hoko"),
                            "kn_url", imageUrl(s, ph, "res" + q.getOrDefault("resolution", "1")), "resolution", q.get("resolution")))
                    .collect(toList());
            return obj("hare_image_list", array(List.of(obj("ym_satuei", str(s, "ym_satuei"), "cd_tenpo", str(s, "cd_tenpo"),
                    "no_dp", str(s, "no_dp"), "no_satuei", str(s, "no_satuei"), "photo_list", array(photos)))));
        });
        rpc.put("GetDataOrderPhotoList", p -> {
            return obj("photo_list", photos(shooting(p)));
        });
        rpc.put("UpdateSatueiNaiyo", p -> {
            JsonObject s = shooting(p);
            s.addProperty("kj_satuei_syosai", need(p, "kj_naiyo"));
            s.addProperty("ym_update", now("yyyyMMddHHmmss"));
            return null;
        });
        rpc.put("GetOrderList", p -> {
            JsonObject m = member(p);
            int naiyo = num(p, "kb_hyoji_naiyo", 1);
            // like the shootings: its own and its inviters' (a family member sees the family's orders)
            List<JsonObject> orders = objs(m, "orders");
            arr(m, "inviters").forEach(k -> find("members", "cd_kaiin", k.getAsString()).ifPresent(i -> orders.addAll(objs(i, "orders"))));
            List<JsonObject> list = orders.stream()
                    // all: 0 on the order history screens (their display condition), 1 as KbHyojiNaiyo.ALL
                    .filter(o -> naiyo == 0 || naiyo == 1 || num(o, "kb_hyoji_naiyo", 1) == naiyo)
                    .filter(o -> str(p, "no_chumon") == null || str(p, "no_chumon").equals(str(o.getAsJsonObject("web_order_info"), "no_chumon")))
                    .collect(toList());
            int web = 0;
            int tenpo = 0;
            for (JsonObject o : list) {
                web += o.has("web_order_info") ? num(o.getAsJsonObject("web_order_info").getAsJsonObject("kingaku_info"), "mn_kei", 0) : 0;
                tenpo += o.has("tenpo_order_info") ? num(o.getAsJsonObject("tenpo_order_info").getAsJsonObject("kingaku_info"), "mn_kei", 0) : 0;
            }
            return obj("qn_order", String.valueOf(list.size()), "qn_web_total_kingaku", String.valueOf(web), "qn_tenpo_total_kingaku",
                    String.valueOf(tenpo), "order_list", array(page(list, num(p, "page_num", 1), num(p, "row_per_page", 0))));
        });
        rpc.put("GetPhotoDownloadKenri", p -> {
            JsonObject m = member(p);
            return obj("kb_use_nyukai_tokuten", num(m, "kb_use_nyukai_tokuten", 0), "tenpo_kenri_list", array(shootings(p).stream()
                    .map(s -> obj("cd_tenpo", str(s, "cd_tenpo"), "ym_satuei", str(s, "ym_satuei"), "no_satuei", str(s, "no_satuei"),
                            "kb_use", num(s, "kb_use", 0), "syohin_info", s.get("syohin_info"))).collect(toList())));
        });
        rpc.put("RegisterPhotoDownloadOrder", p -> {
            JsonObject m = member(p);
            JsonObject hare = p.getAsJsonObject("hare_info");
            int cost = num(p, "qn_point", 0);
            JsonObject point = m.getAsJsonObject("point");
            if (num(p, "kb_photo_download_order", 0) == 2) {  // the first-membership privilege
                if (num(m, "kb_use_nyukai_tokuten", 0) != 0) {
                    throw error(DATA_CHECK_ERROR, "交換できる権利がありません", "-102");
                }
                m.addProperty("kb_use_nyukai_tokuten", 1);
            } else if (cost == 0) {
                JsonObject s = shooting(hare == null ? p : obj("kn_token", str(p, "kn_token"), "cd_kokyaku", str(hare, "cd_kokyaku"),
                        "cd_tenpo", str(hare, "cd_tenpo"), "ym_satuei", str(hare, "ym_satuei"), "no_satuei", str(hare, "no_satuei")));
                if (num(s, "kb_use", 0) != 0) {
                    throw error(DATA_CHECK_ERROR, "交換できる権利がありません", "-102");
                }
                s.addProperty("kb_use", 1);
                // the photo received with the shop's privilege (GetPhotoDownloadKenri)
                s.add("syohin_info", obj("photo_list", array(List.of(obj("hare_info", hare)))));
            } else if (num(point, "qn_point_zan_sum", 0) < cost) {
                throw error(DATA_CHECK_ERROR, "スマイルポイントが足りません", "-102");
            } else {
                point.addProperty("qn_point_zan_sum", num(point, "qn_point_zan_sum", 0) - cost);
                arr(m, "point_rireki").add(obj("ym_point", Long.parseLong(now("yyyyMMddHHmmssSSS")), "qn_point", -cost,
                        "kj_riyu", "交換", "kj_naiyo", "写真データ"));
            }
            JsonObject web = order(m, num(p, "kb_photo_download_order", 0), array(List.of(obj("kj_syohin", "写真データ",
                    "photo_list", array(List.of(obj("hare_info", hare)))))), 0);
            web.addProperty("fl_downloadable", 1);
            web.addProperty("kn_download_url", base + "/download/" + str(web, "no_chumon") + ".jpg");
            web.addProperty("ym_download_limit", inDays(num(db.getAsJsonObject("ini"), "download_days", 30)));
            return obj("no_chumon", Long.parseLong(str(web, "no_chumon")));
        });
        rpc.put("GetSmilePoint", p -> member(p).getAsJsonObject("point"));
        rpc.put("GetSmilePointRireki", p -> obj("point_rireki_list", arr(member(p), "point_rireki")));
        rpc.put("GetSsokey", p -> {
            JsonObject m = member(p);
            m.addProperty("sso_key", newToken());
            return obj("sso_key", str(m, "sso_key"));
        });
        rpc.put("GetDataOrderKenri", p -> {
            List<JsonObject> list = shootings(p);
            Function<JsonObject, JsonObject> kenri = s -> obj("cd_tenpo", str(s, "cd_tenpo"), "ym_satuei", str(s, "ym_satuei"),
                    "no_satuei", str(s, "no_satuei"), "qn_tensu", num(s, "qn_tensu", 0));
            return obj("accept_kenri_list", array(list.stream().filter(s -> num(s, "kb_use", 0) == 0).map(kenri).collect(toList())),
                    "not_accept_kenri_list", array(list.stream().filter(s -> num(s, "kb_use", 0) != 0).map(kenri)
                            .peek(k -> k.addProperty("kb_riyo", 1)).collect(toList())));
        });
        rpc.put("GetMyHistoryPhotoKenri", p -> obj("kenri_list", arr(member(p), "my_history_kenri")));
        rpc.put("RegisterMyHistoryPhotoOrder", p -> {
            JsonObject m = member(p);
            JsonArray kenri = arr(m, "my_history_kenri");
            JsonArray syohin = new JsonArray();
            for (JsonElement e : arr(p, "syohin_list")) {
                JsonObject s = e.getAsJsonObject();
                JsonObject present = s.getAsJsonObject("present_info");
                if (present != null) {
                    JsonObject k = objs(m, "my_history_kenri").stream().filter(x -> matchesAll(x, present,
                            "cd_tenpo", "ym_satuei", "no_satuei", "kb_siji", "no_denpyo", "no_gyo")).findFirst()
                            .orElseThrow(() -> error(DATA_CHECK_ERROR, "特典の権利がありません", "-102"));
                    kenri.remove(k);
                }
                syohin.add(obj("cd_syohin", str(s, "cd_syohin"), "cd_size", str(s, "cd_size"), "kb_fukamei", num(s, "kb_fukamei", 0),
                        "kj_syohin", find("items", "cd_syohin", str(s, "cd_syohin")).map(i -> str(i, "kj_syohin")).orElse(null),
                        "photo_list", arr(s, "photo_list"), "kingaku_info", obj("qn_su", 1, "mn_kingaku", 0, "mn_kingaku_zeinuki", 0)));
            }
            order(m, 1, syohin, 0);
            return null;
        });
        rpc.put("GetBirthDay", p -> obj("birthday_list", arr(member(p), "birthday_list")));
        rpc.put("GetEventDay", p -> obj("eventday_list", arr(member(p), "eventday_list")));
        rpc.put("GetInvitationStateInfo", p -> {
            JsonObject m = member(p);
            List<JsonObject> all = objs(db, "invitations");
            return obj("inviter_member_info", array(all.stream().filter(i -> arr(m, "invitations").contains(i.get("cd_invitation")))
                            .collect(toList())),
                    "invited_member_info", array(all.stream().filter(i -> Objects.equals(str(i, "cd_kaiin"), str(m, "cd_kaiin")))
                            .collect(toList())));
        });
        rpc.put("GetInvitationMemberInfo", p -> {
            JsonObject inv = invitation(p);
            JsonObject inviter = find("members", "cd_kaiin", str(inv, "cd_kaiin")).orElse(null);
            JsonObject o = inv.deepCopy();
            o.remove("cd_kaiin");
            o.addProperty("invitation_kj_sei", field(inviter, "kj_kokyaku_sei"));
            o.addProperty("invitation_kj_mei", field(inviter, "kj_kokyaku_mei"));
            return o;
        });
        rpc.put("UpdateInvitationState", p -> {
            JsonObject inv = invitation(p);
            inv.addProperty("kb_state", num(p, "kb_state", num(inv, "kb_state", 0)));
            // approved (2) or denied (3, 4): its time, as Home compares it with the last one it showed
            if (num(inv, "kb_state", 0) == 2) {
                inv.addProperty("ym_approval", now("yyyyMMddHHmmss"));
            } else if (num(inv, "kb_state", 0) == 3 || num(inv, "kb_state", 0) == 4) {
                inv.addProperty("ym_hinin", now("yyyyMMddHHmmss"));
            }
            return new JsonPrimitive(str(inv, "kb_state"));
        });
        rpc.put("GetSmileTreasureBoxState", p -> {
            JsonObject t = member(p).getAsJsonObject("treasure");
            return t != null ? t : obj("fl_get_treasure", 0, "fl_bonus", 0, "qn_bonus_rate", 0);
        });
        rpc.put("GetCartInfo", p -> {
            int zeinuki = 0;
            int su = 0;
            List<JsonObject> cart = objs(member(p), "cart");
            for (JsonObject s : cart) {
                JsonObject k = s.getAsJsonObject("kingaku_info");
                int qn = num(k, "qn_su", 1);
                su += qn;
                zeinuki += qn * num(k, "mn_baika_zeinuki", 0);
            }
            // with tax: the ini's tax (a fraction) and its rounding (TAX_CALC), as the app computes a price
            JsonObject ini = db.getAsJsonObject("ini");
            double kei = (1 + Double.parseDouble(str(ini, "tax"))) * zeinuki;
            String calc = str(ini.getAsJsonObject("key"), "TAX_CALC");
            long mnKei = "ceil".equals(calc) ? (long) Math.ceil(kei) : "round".equals(calc) ? (long) Math.rint(kei) : (long) Math.floor(kei);
            return obj("mn_kei", mnKei, "mn_kei_zeinuki", zeinuki, "qn_cart", su, "qn_meisai", cart.size());
        });
        rpc.put("RegisterCart", p -> {
            JsonObject m = member(p);
            JsonArray cart = arr(m, "cart");
            String kigen = field(m, "ym_hare_kigen");
            for (JsonElement e : arr(p, "syohin_list")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                boolean hare = objs(s, "photo_list").stream().anyMatch(ph -> ph.has("hare_info"));
                if (hare && kigen != null && kigen.compareTo(now("yyyyMMdd")) < 0) {
                    throw new RpcError(DATA_CHECK_ERROR, "写真の公開期限が過ぎています", "B15-103");
                }
                int no = num(s, "no_meisai", 0);
                removeIf(cart, x -> no != 0 && num(x, "no_meisai", -1) == no);
                s.addProperty("no_meisai", no != 0 ? no : (int) ++seq);
                s.addProperty("kb_order", num(p, "kb_order", 0));
                cart.add(s);
            }
            return null;
        });
        rpc.put("GetCartMeisai", p -> obj("syohin_list", array(objs(member(p), "cart").stream()
                .filter(s -> Objects.equals(str(s, "no_meisai"), need(p, "no_meisai"))).collect(toList()))));
        rpc.put("CheckCart", p -> obj("fl_enable_cart", arr(member(p), "cart").size() < num(db, "cart_max", 50) ? 1 : 0));
        rpc.put("GetSenderInfo", p -> {
            JsonObject s = member(p).getAsJsonObject("sender");
            return s != null ? s : new JsonObject();
        });
        rpc.put("ChangeSenderInfo", p -> {
            JsonObject s = p.deepCopy();
            s.remove("kn_token");
            member(p).add("sender", s);
            return null;
        });
        rpc.put("GetAtesakiList", p -> {
            // like the orders: its own and its inviters' (a family member sends the family's cards)
            List<JsonObject> all = objs(member(p), "atesaki");
            arr(member(p), "inviters").forEach(k -> find("members", "cd_kaiin", k.getAsString()).ifPresent(i -> all.addAll(objs(i, "atesaki"))));
            return obj("qn_atesaki", all.size(), "atesaki_list", array(page(all, num(p, "page_num", 1), num(p, "row_per_page", 0))));
        });
        rpc.put("GetCouponList", p -> obj("coupon_list", arr(member(p), "coupons")));
    }

    // ---------------------------------------------------------------- REST (PocketAliceClient, FavoriteClient)

    private void apiPaths() {
        JsonObject ini = db.getAsJsonObject("ini");
        for (String path : Arrays.asList("/upload/camela", "/upload/sender", "/upload/order")) {
            api.put(path, this::upload);
        }
        api.put("/api/announce/list", r -> obj("announce_list", array(objs(db, "announces").stream()
                .filter(a -> r.member == null || !arr(r.member, "announce_read").contains(a.get("announce_id"))).collect(toList()))));
        api.put("/api/announce/register", r -> {
            arr(restMember(r), "announce_read").add(Objects.requireNonNull(r.get("announce_id")));
            return new JsonPrimitive(r.get("announce_id"));
        });
        api.put("/api/search/calendar", r -> rows("calendar", r, "pattern", "cd_syohin"));
        api.put("/api/search/tenpo", r -> find("studios", "cd_tenpo", r.get("cd_tenpo")).orElseThrow(() -> new ApiError("404")));
        api.put("/api/search/systemData", r -> obj("kj_system_komoku_data",
                str(db.getAsJsonObject("system"), r.get("target") + "-" + r.get("cd_system_komoku"))));
        api.put("/api/search/shipDate", r -> {
            // as the item detail shows them: days from today as dates, each express deadline its date and hour
            JsonObject seed = db.getAsJsonObject("ship_date");
            JsonObject d = seed.deepCopy();
            DateTimeFormatter md = DateTimeFormatter.ofPattern("M月d日");
            for (String k : Arrays.asList("ship_date", "express_date", "super_express_date")) {
                d.addProperty(k, LocalDate.now(JST).plusDays(num(seed, k, 0)).format(md));
            }
            d.addProperty("express_shipping_time", str(d, "express_date") + str(seed, "express_shipping_time") + "時");
            d.addProperty("supper_express_shipping_time", str(d, "super_express_date") + str(seed, "supper_express_shipping_time") + "時");
            return d;
        });
        api.put("/api/ini/tax", r -> ini.get("tax"));
        api.put("/api/ini/key", r -> ini.getAsJsonObject("key").get(Objects.requireNonNullElse(r.get("value"), "")));
        api.put("/api/ini/noki", r -> ini.getAsJsonObject("noki").get(Objects.requireNonNullElse(r.get("value"), "")));
        api.put("/api/ini/hagaki", r -> array(objs(db, "hagaki").stream().filter(h -> matches(h, r.q, "cd_size")).map(h -> {
            JsonObject o = h.deepCopy();
            o.remove("cd_size");
            return o;
        }).collect(toList())));
        api.put("GET /api/agreement", r -> {
            if (!kaiin(r).has("agreed")) {
                throw new ApiError("404");
            }
            return null;
        });
        api.put("POST /api/agreement", r -> {
            kaiin(r).addProperty("agreed", now("yyyyMMddHHmmss"));
            return null;
        });
        api.put("/api/search/versionfamily", r -> db.get("version"));
        api.put("/api/usedFriendCoupon", r -> array(objs(restMember(r), "coupons").stream()
                .filter(c -> num(c, "fl_friend", 0) == 1 && num(c, "fl_opened", 0) == 0)
                .map(c -> obj("cd_coupon", str(c, "cd_coupon"))).collect(toList())));
        api.put("/api/openedcoupon", r -> {
            objs(restMember(r), "coupons").stream().filter(c -> Objects.equals(r.get("cd_coupon"), str(c, "cd_coupon"))).findFirst()
                    .orElseThrow(() -> new ApiError("404")).addProperty("fl_opened", 1);
            return null;
        });
        api.put("/api/news/unreadlist", r -> obj("count", objs(db, "news").stream()
                .filter(n -> !arr(restMember(r), "news_read").contains(n.get("id"))).count()));
        api.put("/api/member/addition", r -> {
            JsonObject m = restMember(r);
            List<JsonObject> days = new ArrayList<>();
            for (String list : Arrays.asList("birthday_list", "eventday_list")) {
                objs(m, list).forEach(e -> days.add(obj("kj_name", str(e, "kj_name"), "days", daysUntil(str(e, "ym_kinenbi")))));
            }
            JsonObject mt = db.getAsJsonObject("maintenance");
            return obj("coupon", objs(m, "coupons").stream().filter(c -> str(c, "ym_use") == null).count(),
                    "eventDayList", array(days), "point", m.get("point"), "order", arr(m, "orders").size(),
                    "maintenance_start", str(mt, "start"), "maintenance_end", str(mt, "end"), "maintenance_message", str(mt, "message"));
        });
        api.put("/api/nenga/alert", r -> ini.get("nenga_alert"));
        api.put("/api/search/nenga", r -> obj("status", ini.get("nenga_status")));
        api.put("/api/makeAtesakiInfoImage", r -> {
            JsonArray list = JsonParser.parseString(new String(r.body, UTF_8)).getAsJsonArray();
            for (JsonElement e : list) {
                JsonObject a = e.getAsJsonObject();
                String name = Arrays.asList("file_name", "fileName", "kanri_code").stream().map(k -> str(a, k))
                        .filter(Objects::nonNull).findFirst().orElseThrow(() -> new ApiError("400"));
                files.put(name + ".ok", new byte[0]);
                files.put(name + ".JPG", picture(a.toString(), "jpg"));
            }
            return obj("cd_result", 0, "kj_message", "");
        });
        api.put("/api/maintenance", r -> {
            JsonObject mt = db.getAsJsonObject("maintenance").deepCopy();
            String start = str(mt, "start");
            String end = str(mt, "end");
            String at = now("yyyyMMddHHmm");
            boolean set = start != null && !start.isEmpty() && end != null && !end.isEmpty();
            mt.addProperty("status", !set || at.compareTo(end) >= 0 ? 0 : at.compareTo(start) >= 0 ? 2 : 1);
            return mt;
        });
        api.put("/api/invitation/regist", r -> {
            // kept as given: GetInvitationMemberInfo and GuestLogin check it when the app uses it
            String code = r.get("cd_invitation");
            if (code == null || r.get("uuid") == null) {
                throw new ApiError("400");
            }
            JsonArray saved = savedInvitations.computeIfAbsent(r.get("uuid"), u -> new JsonArray());
            removeIf(saved, e -> code.equals(str(e, "cd_invitation")));
            saved.add(obj("cd_invitation", code, "kj_sei", r.get("kj_sei"), "kj_mei", r.get("kj_mei"), "no_tel1", r.get("no_tel1"),
                    "no_tel2", r.get("no_tel2"), "no_tel3", r.get("no_tel3"), "kb_state", r.num("kb_state", 0)));
            return new JsonPrimitive(code);
        });
        api.put("/api/invitation/list", r -> {
            JsonArray list = savedInvitations.getOrDefault(r.get("uuid"), new JsonArray()).deepCopy();
            list.forEach(e -> find("invitations", "cd_invitation", str(e.getAsJsonObject(), "cd_invitation"))
                    .ifPresent(i -> e.getAsJsonObject().add("kb_state", i.get("kb_state"))));
            return list;
        });
        // the end of the digital New Year cards' download (yyyyMMddHHmmss, as the order history parses it)
        api.put("/api/nenga/getDigitalNengaDate", r -> obj("download_end", str(ini, "nenga_download_end")));
        api.put("/api/search/address", r -> find("addresses", "no_yubin", r.get("no_yubin")).orElseThrow(() -> new ApiError("404")));
        api.put("/api/newsyohin/list", r -> objs(db, "new_syohin").stream()
                .filter(n -> r.get("id_new_syohin") == null ? r.member == null || !arr(r.member, "new_syohin_read").contains(n.get("id_new_syohin"))
                        : r.get("id_new_syohin").equals(str(n, "id_new_syohin")))
                .findFirst().map(JsonElement.class::cast).orElse(new JsonObject()));
        api.put("/api/newsyohin/read", r -> {
            arr(kaiin(r), "new_syohin_read").add(Objects.requireNonNullElse(r.get("id_new_syohin"), ""));
            return null;
        });
        api.put("/api/category/tag", r -> array(objs(db, "categories").stream().filter(c -> str(c, "tag").isEmpty())
                .map(c -> obj("cd_category", str(c, "cd_category"), "kj_category", str(c, "kj_category"))).collect(toList())));
        api.put("/api/category/sub_tag", r -> array(objs(db, "categories").stream()
                .filter(c -> !str(c, "tag").isEmpty() && (r.get("tag") == null || r.get("tag").equals(str(c, "tag"))))
                .map(c -> obj("cd_category", str(c, "cd_category"), "kj_category", str(c, "kj_category"))).collect(toList())));
        api.put("/api/categoryItem/list", r -> {
            String category = r.get("sub_tag") != null ? r.get("sub_tag") : r.get("tag") != null ? r.get("tag") : r.get("cd_category");
            List<JsonObject> its = objs(db, "items").stream().filter(i -> inCategory(i, category) && matches(i, r.q, "cd_bunrui"))
                    .collect(toList());
            r.headerName = find("categories", "cd_category", category)
                    .map(c -> str(c, "kj_category")).orElse(null);
            return array(page(its, r.num("page", 1), r.num("cnt", 0)).stream()
                    .map(i -> item(i, firstSize(i), r.member)).collect(toList()));
        });
        api.put("/api/bunrui/list", r -> array(objs(db, "bunrui").stream().filter(b -> num(b, "postcard", 0) == 0 && matches(b, r.q, "kb_category"))
                .collect(toList())));
        api.put("/api/postcard/bunrui", r -> array(objs(db, "bunrui").stream().filter(b -> num(b, "postcard", 0) == 1)
                .collect(toList())));
        api.put("/api/bunrui/detail", r -> find("bunrui", "cd_bunrui", r.get("cd_bunrui")).orElseThrow(() -> new ApiError("404")));
        api.put("/api/item/list", r -> {
            r.headerName = bunruiName(r.get("cd_bunrui"));
            List<JsonObject> its = items(false).stream()
                    .filter(i -> r.get("cd_bunrui") == null || r.get("cd_bunrui").equals(str(i, "cd_bunrui")) || r.get("cd_bunrui").equals(str(i, "cd_oya_bunrui")))
                    .collect(toList());
            return array(page(its, r.num("page", 1), r.num("cnt", 0)).stream()
                    .map(i -> item(i, firstSize(i), r.member)).collect(toList()));
        });
        api.put("/api/postcard/list", r -> {
            r.headerName = bunruiName(r.get("cd_bunrui"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject it : items(true)) {
                if (matches(it, r.q, "cd_bunrui") && inCategory(it, r.get("tag") != null ? r.get("tag") : r.get("cd_category"))) {
                    objs(it, "sizes").forEach(s -> rows.add(item(it, s, r.member)));
                }
            }
            return array(page(rows, r.num("page", 1), r.num("cnt", 0)));
        });
        api.put("/api/item/page", r -> pages(findItem(r), r.get("cd_size")));
        api.put("/api/postcard/page", r -> pages(postcardSize(r.get("cd_size"))[0], r.get("cd_size")));
        api.put("/api/item/daihyo", r -> daihyo(r, false));
        api.put("/api/postcard/daihyo", r -> daihyo(r, true));
        api.put("/api/item/detail", r -> {
            JsonObject it = findItem(r);
            return detail(it, objs(it, "sizes"), r.member);
        });
        api.put("/api/postcard/detail", r -> {
            JsonObject[] found = postcardSize(r.get("cd_size"));
            return detail(found[0], List.of(found[1]), r.member);
        });
        api.put("/api/recommend/list", r -> rows("recommend", r, "kb_recommend"));
        api.put("/api/item/plate", r -> obj("plate", rows("nameplates", r, "cd_syohin")));
        api.put("/api/favorite/list", r -> {
            JsonObject m = restMember(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject it : objs(db, "items")) {
                if (num(it, "postcard", 0) == 1) {
                    objs(it, "sizes").stream().filter(s -> favorite(m, "size:" + str(s, "cd_size"))).forEach(s -> rows.add(item(it, s, m)));
                } else if (favorite(m, str(it, "cd_syohin"))) {
                    rows.add(item(it, firstSize(it), m));
                }
            }
            return array(rows);
        });
        api.put("/api/favorite/register", r -> {
            JsonObject m = restMember(r);
            JsonArray favs = arr(m, "favorites");
            String key = r.get("cd_size") != null ? "size:" + r.get("cd_size") : r.get("cd_syohin");
            if (key == null) {
                m.add("favorites", new JsonArray());
            } else if ("1".equals(r.get("kb_update"))) {
                if (!favs.contains(new JsonPrimitive(key))) {
                    favs.add(key);
                }
            } else {
                favs.remove(new JsonPrimitive(key));
            }
            return null;
        });
    }

    /** The rows of a seed table whose named fields equal the query's. */
    private JsonArray rows(String table, Req r, String... keys) {
        return array(objs(db, table).stream().filter(x -> matches(x, r.q, keys)).collect(toList()));
    }

    /** The member of the kn_token header, else of the cd_kaiin field. */
    private JsonObject kaiin(Req r) {
        return r.member != null ? r.member : find("members", "cd_kaiin", r.get("cd_kaiin")).orElseThrow(() -> new ApiError("404"));
    }


}
