/*
 * STAND-IN, NOT THE REAL BACKEND. The Calrito app's backend (a Laravel-style JSON API under
 * /api/..., static files under /uploads, /audios, /document_files) and the three api.vimeo.com
 * calls the app makes are not available here, so this small server stands in for both on this
 * machine only. State is kept in memory; content comes from the data files in stubs/server/data.
 *
 * Start it in the test JVM with StubServer.start(port), or from a shell with
 *   java -cp <classes>:<gson.jar> com.calrito.stubserver.StubServer [port]
 * The "mails" it would send (verification and password-reset links) are printed to stdout and can
 * also be read with verificationLink(email) / passwordResetLink(email).
 */
package com.calrito.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** HTTP plumbing of the stand-in: binding, routing, body parsing, static files and Vimeo. */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Map<Integer, StubServer> RUNNING = new ConcurrentHashMap<>();

    /** A request as the handlers see it: query and form fields merged, files, the signed-in user. */
    static final class Req {
        String method, path, base, token;
        final Map<String, String> f = new LinkedHashMap<>();
        final List<FilePart> files = new ArrayList<>();
        Store.User user;

        /** A field, trimmed; the literal "null" the app sends for null values counts as absent. */
        String s(String k) {
            String v = f.get(k);
            if (v == null) return null;
            v = v.trim();
            return v.isEmpty() || v.equals("null") ? null : v;
        }

        int i(String k, int def) {
            try { return (int) Double.parseDouble(s(k)); } catch (Exception e) { return def; }
        }

        /** A required field: 400 with a Laravel-like message when it is missing. */
        String need(String k) {
            String v = s(k);
            if (v == null) throw new HttpError(400, "The " + k.replace('_', ' ') + " field is required.");
            return v;
        }
    }

    record FilePart(String field, String fileName, byte[] bytes) { }

    /** A reply: status, content type and body. */
    record Res(int code, String type, byte[] body) {
        static Res json(int code, JsonElement o) {
            return new Res(code, "application/json", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
        static Res html(int code, String html) {
            return new Res(code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown by handlers to answer with an error body {"error":..,"message":..}. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        HttpError(int code, String msg) { super(msg); this.code = code; }
    }

    interface Handler { Res handle(Req r) throws Exception; }

    private record Route(String methods, int auth, Handler h) { }

    static final int PUBLIC = 0, AUTH = 1, OPTIONAL = 2;

    private final Map<String, Route> routes = new HashMap<>();
    private final List<Map.Entry<Pattern, Route>> patterns = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;
    final int port;

    private StubServer(int port, Path dataDir) throws IOException {
        this.port = port;
        this.store = new Store(dataDir);
        new Api(this, store, new JourneyEngine(store)).register();
        registerStatic();
        registerVimeo();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server-" + port);
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts the stand-in on 127.0.0.1:port, or returns the one already running on that port. */
    public static synchronized StubServer start(int port) {
        StubServer running = RUNNING.get(port);
        if (running != null) return running;
        try {
            StubServer s = new StubServer(port, Paths.get(System.getProperty("stub.data", "stubs/server/data")));
            s.http.start();
            RUNNING.put(port, s);
            System.out.println("[stub-server] listening on http://localhost:" + port + "/ (data: " + s.store.dataDir.toAbsolutePath() + ")");
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public void stop() {
        RUNNING.remove(port, this);
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8089"));
        start(port);
        Thread.currentThread().join();
    }

    /** Forgets every account and stored entry; the content files are kept. */
    public void reset() { synchronized (store) { store.reset(); } }

    /** Moves this server's clock by whole days, e.g. so a test can reach the next daily session. */
    public void advanceDays(int days) { synchronized (store) { store.dayOffset += days; } }

    /** The last verification link "mailed" to this address by any running stand-in, or null. */
    public static String verificationLink(String email) {
        for (StubServer s : RUNNING.values()) {
            synchronized (s.store) {
                Store.User u = s.store.byEmail(email);
                if (u != null && u.verifyToken != null)
                    return "http://localhost:" + s.port + "/email/verify/" + u.id + "/" + u.verifyToken;
            }
        }
        return null;
    }

    /** Copies of the entries of one kind ("recordings"...) stored for this address by any running stand-in. */
    public static List<JsonObject> records(String email, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (StubServer s : RUNNING.values()) {
            synchronized (s.store) {
                Store.User u = s.store.byEmail(email);
                if (u != null) s.store.records(u, kind).forEach(e -> out.add(e.deepCopy()));
            }
        }
        return out;
    }

    /** The last password-reset link "mailed" to this address by any running stand-in, or null. */
    public static String passwordResetLink(String email) {
        for (StubServer s : RUNNING.values()) {
            synchronized (s.store) {
                Store.User u = s.store.byEmail(email);
                if (u != null && u.resetToken != null) return "http://localhost:" + s.port + "/password/reset/" + u.resetToken;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- routing

    /** Registers a handler for a path (without the leading slash); methods like "GET" or "GET,POST". */
    void route(String methods, String path, int auth, Handler h) {
        routes.put(path, new Route(methods, auth, h));
    }

    /** Registers a handler for a path pattern; groups are read with Req.f "$1", "$2"... */
    void routePattern(String methods, String regex, int auth, Handler h) {
        patterns.add(Map.entry(Pattern.compile(regex), new Route(methods, auth, h)));
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = "http://" + (host != null ? host : "localhost:" + port) + "/";
            Route route = routes.get(r.path);
            if (route == null) {
                for (Map.Entry<Pattern, Route> e : patterns) {
                    Matcher m = e.getKey().matcher(r.path);
                    if (m.matches()) {
                        route = e.getValue();
                        for (int g = 1; g <= m.groupCount(); g++) r.f.put("$" + g, m.group(g));
                        break;
                    }
                }
            }
            if (route == null) throw new HttpError(404, "Not found: /" + r.path);
            if (!route.methods.contains(r.method)) throw new HttpError(405, "The " + r.method + " method is not supported for this route.");
            parseQuery(ex.getRequestURI().getRawQuery(), r.f);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) parseMultipart(body, type, r);
            else if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded")))
                parseQuery(new String(body, StandardCharsets.UTF_8), r.f);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) r.token = auth.substring(7).trim();
            synchronized (store) {
                r.user = r.token == null ? null : store.userByToken(r.token);
                if (route.auth == AUTH && r.user == null) throw new HttpError(401, "Unauthenticated.");
                res = route.h.handle(r);
            }
        } catch (HttpError e) {
            res = Res.json(e.code, error(e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            res = Res.json(500, error("Server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.code, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(res.body); }
    }

    static JsonObject error(String msg) {
        return obj("error", msg, "message", msg);
    }

    /** Builds a JSON object from key/value pairs; values are converted with Gson, null stays null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v);
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** Enough multipart/form-data to read text parts and keep file parts. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) throw new HttpError(400, "Multipart body without boundary.");
        String s = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + bm.group(1);
        int pos = s.indexOf(delim);
        while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
            int start = s.indexOf("\r\n", pos) + 2, end = s.indexOf("\r\n" + delim, start);
            if (start < 2 || end < 0) break;
            String part = s.substring(start, end);
            int split = part.indexOf("\r\n\r\n");
            String headers = split < 0 ? part : part.substring(0, split), content = split < 0 ? "" : part.substring(split + 4);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file.find()) r.files.add(new FilePart(name.group(1), file.group(1), bytes));
                else r.f.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
            pos = end + 2;
        }
    }

    // ---------------------------------------------------------------- static files

    private void registerStatic() {
        routePattern("GET", "(uploads|audios|document_files)/([^/]+)", PUBLIC, r -> {
            String dir = r.f.get("$1"), name = r.f.get("$2");
            byte[] bytes = dir.equals("uploads") ? store.uploads.get(name) : null;
            Path p = store.dataDir.resolve(dir).resolve(name).normalize();
            if (bytes == null && p.startsWith(store.dataDir.resolve(dir)) && Files.isRegularFile(p)) bytes = Files.readAllBytes(p);
            if (bytes == null) throw new HttpError(404, "File not found.");
            return new Res(200, contentType(name), bytes);
        });
    }

    static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".vtt")) return "text/vtt";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- Vimeo (api.vimeo.com, rewritten to /vimeo/)

    private void registerVimeo() {
        routePattern("GET", "vimeo/me/videos/([0-9]+)", PUBLIC, r -> {
            JsonObject m = vimeoMedia(r, r.f.get("$1"), null);
            // Every video gets the same placeholder file for both qualities, a fixed 33-second
            // duration and a fixed 1280x720 size, unlike Vimeo, which reports each video's own
            // files and dimensions.
            int size = store.fileSize("uploads", "placeholder.mp4");
            JsonArray files = new JsonArray();
            files.add(obj("quality", "hd", "type", "video/mp4", "width", 1280, "height", 720, "size", size,
                    "link", r.base + "uploads/placeholder.mp4"));
            files.add(obj("quality", "sd", "type", "video/mp4", "width", 640, "height", 360, "size", size,
                    "link", r.base + "uploads/placeholder.mp4"));
            return Res.json(200, obj("uri", "/videos/" + m.get("vimeo_id").getAsString(), "name", m.get("media_name").getAsString(),
                    "link", store.vimeoUrl(m), "duration", 33, "width", 1280, "height", 720, "files", files));
        });
        routePattern("GET", "vimeo/videos/([0-9]+)/texttracks", PUBLIC, r -> {
            JsonObject m = vimeoMedia(r, r.f.get("$1"), null);
            String uri = "/videos/" + m.get("vimeo_id").getAsString() + "/texttracks/1";
            JsonArray data = new JsonArray();
            // One English subtitle track is always listed for any known video, unlike Vimeo, which
            // lists the tracks that video actually has.
            data.add(obj("uri", uri, "active", true, "type", "subtitles", "language", "en", "name", "English",
                    "link", r.base + "uploads/subtitles_en.vtt"));
            return Res.json(200, obj("total", 1, "data", data));
        });
        routePattern("GET", "vimeo/videos/([0-9]+):([0-9a-zA-Z]+)/pictures", PUBLIC, r -> {
            JsonObject m = vimeoMedia(r, r.f.get("$1"), r.f.get("$2"));
            String uri = "/videos/" + m.get("vimeo_id").getAsString() + "/pictures";
            JsonArray sizes = new JsonArray();
            // Every video gets the same thumbnail at three fixed sizes, unlike Vimeo, which
            // returns that video's own pictures.
            for (int[] wh : new int[][]{{295, 166}, {640, 360}, {1280, 720}})
                sizes.add(obj("width", wh[0], "height", wh[1], "link", r.base + "uploads/video_thumb.png",
                        "link_with_play_button", r.base + "uploads/video_thumb.png"));
            JsonArray data = new JsonArray();
            data.add(obj("uri", uri + "/1", "active", true, "type", "custom", "resource_key", m.get("vimeo_hash").getAsString(), "sizes", sizes));
            return Res.json(200, obj("total", 1, "page", 1, "per_page", 25, "paging",
                    obj("next", null, "previous", null, "first", uri + "?page=1", "last", uri + "?page=1"), "data", data));
        });
    }

    /** The media a Vimeo id (and hash, if given) belongs to; Vimeo answers 401/404 like these. */
    private JsonObject vimeoMedia(Req r, String id, String hash) {
        // Only the presence of a bearer token is checked, so any token passes, unlike Vimeo, which
        // answers 401 to a token it does not accept.
        if (r.token == null) throw new HttpError(401, "You must provide a valid authenticated access token.");
        JsonObject m = store.mediaByVimeo.get(id);
        if (m == null || (hash != null && !hash.equals(m.get("vimeo_hash").getAsString())))
            throw new HttpError(404, "The requested video couldn't be found.");
        return m;
    }
}
