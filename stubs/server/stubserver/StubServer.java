// Stand-in for the app's backend (stubs/server): a small HTTP server on the JDK's
// com.sun.net.httpserver that serves the /v1 and /v2 agregator endpoints the app calls. Every
// answer is computed from the data files beside it (stubs/server/data) and the request: sign-in
// codes it issued (logged, never sent), tokens, profile, policy flags, catalogue, rec blocks,
// channels and schedules by date, search, favourites, watch events, packages, cards and orders.
// Purchases and access checks answer unpaid. Start: see the README ("Stand-ins").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Body codes of the session rules the client reacts to. */
    public static final int EXPIRED = 901, ENDED = 905, DELETED = 910, BLOCKED = 923;

    /** One request as received: path, headers (lower-case names) and form fields. */
    public static final class Received {
        public final String path;
        public final Map<String, String> headers;
        public final Map<String, List<String>> form;

        Received(String path, Map<String, String> headers, Map<String, List<String>> form) {
            this.path = path;
            this.headers = headers;
            this.form = form;
        }
    }

    /** A signed-in (or guest) session. state 0 = active, else the body code it answers with. */
    static final class Session {
        final int profileId;
        final boolean guest;
        String accessToken;
        String refreshToken;
        long expiresAt;
        int state;

        Session(int profileId, boolean guest) {
            this.profileId = profileId;
            this.guest = guest;
        }
    }

    static final class Pairing {
        final long expiresAt;
        Integer confirmedBy;

        Pairing(long expiresAt) {
            this.expiresAt = expiresAt;
        }
    }

    static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    interface Handler {
        Object handle(Call call) throws Reply;
    }

    /** A request being answered: its fields, headers and session. */
    final class Call {
        final String path;
        final Map<String, List<String>> form;
        final Map<String, String> headers;
        final String body;
        Session session;

        Call(String path, Map<String, List<String>> form, Map<String, String> headers, String body) {
            this.path = path;
            this.form = form;
            this.headers = headers;
            this.body = body;
        }

        String str(String key) {
            List<String> v = form.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        String str(String key, String def) {
            String v = str(key);
            return v == null || v.isEmpty() ? def : v;
        }

        int num(String key, int def) {
            String v = str(key);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int required(String key) throws Reply {
            String v = str(key);
            if (v == null) throw Reply.fail(400, "missing " + key);
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw Reply.fail(400, "bad " + key);
            }
        }

        int profile() {
            return session.profileId;
        }
    }

    /** A non-default answer: a failure body code or an HTTP status. */
    static final class Reply extends Exception {
        final int httpStatus;
        final int code;

        Reply(int httpStatus, int code, String message) {
            super(message, null, false, false);
            this.httpStatus = httpStatus;
            this.code = code;
        }

        static Reply fail(int code, String message) {
            return new Reply(200, code, message);
        }
    }

    private final Gson gson = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Path dataDir;
    private final JsonObject config;
    private final JsonObject policy;
    private final List<JsonObject> users = new CopyOnWriteArrayList<>();
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> actors = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> channels = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> packages = new LinkedHashMap<>();
    private final Map<String, JsonArray> tabs = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> blocks = new LinkedHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();

    private final Map<String, Session> byAccess = new ConcurrentHashMap<>();
    private final Map<String, Session> byRefresh = new ConcurrentHashMap<>();
    private final Map<String, SmsCode> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Pairing> pairings = new ConcurrentHashMap<>();
    private final Map<Integer, Set<Integer>> favourites = new ConcurrentHashMap<>();
    private final Map<Integer, Set<Integer>> watchLater = new ConcurrentHashMap<>();
    private final Map<Integer, Set<Integer>> favChannels = new ConcurrentHashMap<>();
    private final Map<Integer, Set<Integer>> favActors = new ConcurrentHashMap<>();
    private final Map<String, Integer> positions = new ConcurrentHashMap<>();
    /** How often each live playlist was fetched: its window's first segment. */
    private final Map<String, Integer> liveFetches = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Set<Integer> deletedProfiles = ConcurrentHashMap.newKeySet();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private final List<JsonObject> errorReports = new CopyOnWriteArrayList<>();
    private HttpServer http;

    public StubServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        config = read("config.json");
        policy = read("policy.json");
        for (JsonElement u : read("users.json").getAsJsonArray("users")) users.add(u.getAsJsonObject());
        for (JsonElement e : read("content.json").getAsJsonArray("items")) items.put(e.getAsJsonObject().get("EK_id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : read("actors.json").getAsJsonArray("actors")) actors.put(e.getAsJsonObject().get("actor_id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : read("channels.json").getAsJsonArray("channels")) channels.put(e.getAsJsonObject().get("stream_id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : read("packages.json").getAsJsonArray("packages")) packages.put(e.getAsJsonObject().get("package_id").getAsInt(), e.getAsJsonObject());
        for (JsonElement e : read("tabs.json").getAsJsonArray("tabs")) {
            JsonObject tab = e.getAsJsonObject();
            tabs.put(tab.get("tab_id").getAsString(), tab.getAsJsonArray("blocks"));
            for (JsonElement b : tab.getAsJsonArray("blocks")) blocks.put(b.getAsJsonObject().get("RB_id").getAsInt(), b.getAsJsonObject());
        }
        routes();
    }

    private JsonObject read(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- lifecycle and the test-facing API ----

    public StubServer start(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::exchange);
        http.start();
        log("listening on http://" + host + ":" + http.getAddress().getPort() + " (data " + dataDir + ")");
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** Requests received so far, oldest first. */
    public List<Received> received() {
        return received;
    }

    /** Error reports posted to errorSend. */
    public List<JsonObject> errorReports() {
        return errorReports;
    }

    /** The SMS code last issued for a phone number (digits), as the log shows it. */
    public String smsCode(String phone) {
        SmsCode c = smsCodes.get(digits(phone));
        return c == null ? null : c.code;
    }

    /** Makes an access token answer 901 from now on, as when its lifetime ends. */
    public void expire(String accessToken) {
        Session s = byAccess.get(accessToken);
        if (s != null) s.expiresAt = 0;
    }

    /** Ends a session on the server's side: 905 (signed out elsewhere) or 923 (blocked). */
    public void end(String accessToken, int code) {
        Session s = byAccess.get(accessToken);
        if (s != null) s.state = code;
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), String.join(",", v)));
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = headers.getOrDefault("content-type", "");
        Map<String, List<String>> form = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        if (!type.startsWith("application/json") && !type.startsWith("multipart/")) parseForm(body, form);
        received.add(new Received(path, headers, form));

        if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", PNG);
            return;
        }
        if (path.startsWith("/counter/")) {
            send(ex, 200, "image/png", PNG);
            return;
        }
        if (path.startsWith("/stream/ek/") && !path.contains("-")) {
            // An episode's stream is a multivariant playlist (codecs and size declared) over its media playlist.
            String variant = path.substring(path.lastIndexOf('/') + 1).replace(".m3u8", "-720.m3u8");
            String master = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=2000000,CODECS=\"avc1.4d401f,mp4a.40.2\",RESOLUTION=1280x720\n" + variant + "\n";
            send(ex, 200, "application/vnd.apple.mpegurl", master.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/stream/") && !path.endsWith(".m3u8")) {
            // A segment: 10 s of packed audio (silent ADTS AAC-LC frames, 44.1 kHz stereo), which the host's decoder turns into silence.
            send(ex, 200, "audio/aac", SEGMENT);
            return;
        }
        if (path.startsWith("/stream/")) {
            // An episode's or film's playlist lasts as long as its duration. A channel's live window holds the last
            // 60 segments and moves on by one each time it is fetched, as a live edge does between reloads.
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".m3u8", "");
            String[] id = path.split("/");
            JsonObject item = path.contains("/tv/") ? null : items.get(Integer.parseInt(id[3]));
            JsonObject timed = item == null ? null : java.util.Objects.requireNonNullElse(episode(item, Integer.parseInt(name.split("-")[0])), item);
            int seconds = timed != null && timed.has("duration") ? timed.get("duration").getAsInt() : 600;
            int first = item == null ? liveFetches.merge(path, 1, Integer::sum) : 0;
            StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:" + first + "\n");
            for (int i = first; (i - first) * 10 < seconds; i++) playlist.append("#EXTINF:10.0,\n").append(name).append("-").append(i).append(".aac\n");
            if (item != null) playlist.append("#EXT-X-ENDLIST\n");
            send(ex, 200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String key = path.replaceFirst("^/v[12]/agregator/", "");
        Handler handler = path.matches("^/v[12]/agregator/.*") ? handlers.get(key) : null;
        JsonObject answer = new JsonObject();
        int status = 200;
        if (handler == null) {
            status = 404;
            answer.addProperty("success", false);
            answer.addProperty("code", 404);
            answer.addProperty("error", "no such endpoint: " + path);
        } else {
            Call call = new Call(key, form, headers, body);
            try {
                if (!PUBLIC.contains(key)) call.session = session(call);
                Object response = handler.handle(call);
                answer.addProperty("success", true);
                answer.add("response", response instanceof JsonElement ? (JsonElement) response : gson.toJsonTree(response));
            } catch (Reply r) {
                status = r.httpStatus;
                answer.addProperty("success", false);
                answer.addProperty("code", r.code);
                answer.addProperty("error", r.getMessage());
                answer.addProperty("message", r.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                answer.addProperty("success", false);
                answer.addProperty("code", 500);
                answer.addProperty("error", String.valueOf(e));
            }
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String text, Map<String, List<String>> form) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static final Set<String> PUBLIC = Set.of("auth", "authApp", "refreshToken", "getPairingCode", "checkUpdate",
            "getIntroImages", "getWelcome", "errorSend", "getCities", "getStreets", "getSettings");

    private Session session(Call call) throws Reply {
        String token = call.headers.get("x-app-access-token");
        Session s = token == null ? null : byAccess.get(token);
        if (s == null) throw Reply.fail(EXPIRED, "access token missing or unknown");
        if (deletedProfiles.contains(s.profileId)) throw Reply.fail(DELETED, "profile deleted");
        if (s.state != 0) throw Reply.fail(s.state, s.state == BLOCKED ? "session blocked" : "session ended");
        if (System.currentTimeMillis() >= s.expiresAt) throw Reply.fail(EXPIRED, "access token expired");
        return s;
    }

    private static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    // ---- routes ----

    private void routes() {
        // sign-in and session
        handlers.put("auth", c -> {
            String phone = digits(c.str("phone_number", ""));
            if (phone.length() < 10) throw Reply.fail(400, "bad phone number");
            String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            int ttl = config.get("sms_code_ttl_seconds").getAsInt();
            smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + ttl * 1000L));
            log("SMS code for +" + phone + ": " + code + " (not sent; valid " + ttl + " s)");
            JsonObject r = new JsonObject();
            r.addProperty("expired_at", date(System.currentTimeMillis() + ttl * 1000L));
            r.addProperty("ttl_seconds", ttl);
            return r;
        });
        handlers.put("getPairingCode", c -> {
            String code;
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 6; i++) b.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                code = b.toString();
            } while (pairings.containsKey(code));
            int ttl = config.get("pairing_code_ttl_seconds").getAsInt();
            pairings.put(code, new Pairing(System.currentTimeMillis() + ttl * 1000L));
            log("TV pairing code " + code + " issued; confirm it with sendPairingCode (verify_code=" + code + ") from a signed-in client");
            JsonObject r = new JsonObject();
            r.addProperty("verify_code", code);
            return r;
        });
        handlers.put("sendPairingCode", c -> {
            Pairing p = pairings.get(c.str("verify_code", "").toUpperCase(Locale.ROOT));
            if (p == null || p.expiresAt < System.currentTimeMillis()) throw Reply.fail(404, "no such pairing code");
            if (c.session.guest) throw Reply.fail(403, "sign in to pair a TV");
            p.confirmedBy = c.profile();
            log("TV pairing code " + c.str("verify_code") + " confirmed by profile " + c.profile());
            return new JsonArray();
        });
        handlers.put("sendSmartTvSms", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("url", "http://127.0.0.1/tv-login?profile=" + c.profile());
            log("link " + r.get("url").getAsString() + " for profile " + c.profile() + " (not sent)");
            return r;
        });
        handlers.put("authApp", this::authApp);
        handlers.put("refreshToken", c -> {
            Session s = byRefresh.get(c.str("refresh_token", ""));
            if (s == null) throw Reply.fail(ENDED, "unknown refresh token");
            if (deletedProfiles.contains(s.profileId)) throw Reply.fail(DELETED, "profile deleted");
            if (s.state != 0) throw Reply.fail(s.state, "session ended");
            byAccess.remove(s.accessToken);
            byRefresh.remove(s.refreshToken);
            return tokens(s);
        });
        handlers.put("logout", c -> {
            c.session.state = ENDED;
            return JsonNull.INSTANCE;
        });
        handlers.put("checkUpdate", c -> {
            int build = 0;
            try {
                build = Integer.parseInt(c.headers.getOrDefault("x-app-build", "0").trim());
            } catch (NumberFormatException ignored) {
            }
            JsonObject r = new JsonObject();
            r.addProperty("title", config.get("update_title").getAsString());
            r.addProperty("message", config.get("update_message").getAsString());
            r.addProperty("button_text", config.get("update_button").getAsString());
            r.addProperty("status", build > 0 && build < config.get("latest_build").getAsInt());
            return r;
        });
        handlers.put("getIntroImages", c -> config.getAsJsonArray("intro_images"));
        handlers.put("getWelcome", c -> JsonNull.INSTANCE);
        handlers.put("getSettings", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("latest_build", config.get("latest_build").getAsInt());
            r.addProperty("token_ttl_seconds", config.get("token_ttl_seconds").getAsInt());
            return r;
        });
        handlers.put("errorSend", c -> {
            JsonObject report = c.body.isEmpty() ? new JsonObject() : JsonParser.parseString(c.body).getAsJsonObject();
            errorReports.add(report);
            log("error report: " + report);
            return JsonNull.INSTANCE;
        });
        handlers.put("collectPushToken", c -> JsonNull.INSTANCE);
        handlers.put("deletePushToken", c -> JsonNull.INSTANCE);
        handlers.put("setParams", c -> JsonNull.INSTANCE);
        handlers.put("setProfileUtm", c -> JsonNull.INSTANCE);

        // profile and policy
        handlers.put("getProfile", c -> profile(c.session));
        handlers.put("saveProfile", c -> {
            JsonObject u = user(c.profile());
            if (u == null) throw Reply.fail(403, "guests have no profile to save");
            if (c.str("profile_name") != null) u.addProperty("name", c.str("profile_name"));
            if (c.str("profile_email") != null) u.addProperty("email", c.str("profile_email"));
            return JsonNull.INSTANCE;
        });
        handlers.put("deleteProfile", c -> {
            deletedProfiles.add(c.profile());
            users.removeIf(u -> u.get("profile_id").getAsInt() == c.profile());
            log("profile " + c.profile() + " deleted");
            return JsonNull.INSTANCE;
        });
        handlers.put("getPolicy", c -> {
            JsonObject features = policy.getAsJsonObject("base").deepCopy();
            policy.getAsJsonObject(c.session.guest ? "guest" : "user").entrySet().forEach(e -> features.add(e.getKey(), e.getValue()));
            JsonObject r = new JsonObject();
            r.add("features", features);
            return r;
        });

        // catalogue
        handlers.put("getEKInfo", c -> ekInfo(item(c.required("EK_id")), c.session));
        handlers.put("getSeasonEpisodes", c -> {
            JsonObject item = item(c.required("EK_id"));
            int seasonId = c.required("season_id");
            for (JsonElement s : seasons(item)) {
                if (s.getAsJsonObject().get("season_id").getAsInt() == seasonId) return season(item, s.getAsJsonObject(), c.session, true);
            }
            throw Reply.fail(404, "no such season");
        });
        handlers.put("getSeasonByEpisodeId", c -> {
            int ep = c.required("EP_id");
            for (JsonObject item : items.values()) {
                for (JsonElement s : seasons(item)) {
                    for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes")) {
                        if (e.getAsJsonObject().get("EP_id").getAsInt() == ep) return season(item, s.getAsJsonObject(), c.session, true);
                    }
                }
            }
            throw Reply.fail(404, "no such episode");
        });
        handlers.put("listSimilar", c -> page(similar(item(c.required("EK_id"))), c.num("page_number", 0), c.num("limit", 20)));
        handlers.put("listSimilarAfterWatch", c -> page(similar(item(c.required("EK_id"))), c.num("page_number", 0), c.num("limit", 20)));
        handlers.put("listTvChannelArchive", c -> {
            JsonObject ch = channel(c.required("stream_id"));
            JsonArray all = new JsonArray();
            if (ch.get("has_archive").getAsBoolean()) {
                long now = System.currentTimeMillis();
                for (JsonObject p : schedule(ch, now - ch.get("archived_hours_number").getAsLong() * 3600_000L, now)) all.add(p);
            }
            return page(all, c.num("page_number", 0), c.num("limit", 20));
        });
        handlers.put("getActorsSummary", c -> {
            JsonObject item = item(c.required("EK_id"));
            JsonArray list = roleActors(item, null, c.profile());
            JsonObject r = new JsonObject();
            r.add("actors", list);
            r.addProperty("actors_count", list.size());
            r.addProperty("actors_total_count", list.size());
            return r;
        });
        handlers.put("listActorsOfType", c -> page(roleActors(item(c.required("EK_id")), c.str("actor_role_type"), c.profile()), c.num("page_number", 0), c.num("limit", 20)));
        handlers.put("getActorInfo", c -> actorInfo(c.required("actor_id"), c.profile()));
        handlers.put("addFavouriteActor", c -> toggle(favActors, c.profile(), actor(c.required("actor_id")).get("actor_id").getAsInt(), true));
        handlers.put("remFavouriteActor", c -> toggle(favActors, c.profile(), c.required("actor_id"), false));
        handlers.put("listFavouriteActors", c -> {
            int who = c.num("other_profile_id", c.profile());
            JsonArray list = new JsonArray();
            for (int id : favActors.getOrDefault(who, Collections.emptySet())) list.add(roleActor(actor(id), null, null, who));
            return page(list, c.num("page_number", 0), c.num("limit", 20));
        });

        // rec blocks
        handlers.put("getCollections", c -> {
            JsonArray blocksOfTab = tabs.get(c.str("tab_id", "Main2"));
            if (blocksOfTab == null) throw Reply.fail(404, "no such tab");
            int count = c.num("RB_queue_count", 20);
            JsonArray r = new JsonArray();
            for (JsonElement b : blocksOfTab) {
                JsonObject block = b.getAsJsonObject();
                JsonArray all = blockItems(block, c.session);
                JsonObject rb = new JsonObject();
                rb.add("RB_id", block.get("RB_id"));
                rb.add("RB_title", block.get("RB_title"));
                rb.add("RB_type", block.get("RB_type"));
                rb.addProperty("RB_EKs_count", all.size());
                // A block may show only its first few items (its "shown"); the rest are in its collection.
                rb.add("EKs", page(all, 0, block.has("shown") ? Math.min(count, block.get("shown").getAsInt()) : count));
                r.add(rb);
            }
            return r;
        });
        handlers.put("listCollection", c -> {
            JsonObject block = blocks.get(c.required("RB_id"));
            if (block == null) throw Reply.fail(404, "no such collection");
            // The app counts collection pages from 0.
            return page(blockItems(block, c.session), c.num("page_number", 0) + 1, c.num("limit", 20));
        });
        handlers.put("listForEvaluation", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject item : items.values()) list.add(metadata(item));
            JsonObject r = new JsonObject();
            r.add("EKs", list);
            r.addProperty("count", list.size());
            r.addProperty("rating_count", 0);
            return r;
        });
        handlers.put("rate", c -> {
            item(c.required("EK_id"));
            return JsonNull.INSTANCE;
        });

        // favourites and watch events
        handlers.put("addFavourite", c -> toggle(favourites, c.profile(), item(c.required("EK_id")).get("EK_id").getAsInt(), true));
        handlers.put("remFavourite", c -> toggle(favourites, c.profile(), c.required("EK_id"), false));
        // The app reads a (non-null) response from both watch-later calls.
        handlers.put("addWatchLater", c -> { toggle(watchLater, c.profile(), item(c.required("EK_id")).get("EK_id").getAsInt(), true); return new JsonObject(); });
        handlers.put("remWatchLater", c -> { toggle(watchLater, c.profile(), c.required("EK_id"), false); return new JsonObject(); });
        handlers.put("listFavourites", c -> {
            JsonArray list = new JsonArray();
            for (int id : favourites.getOrDefault(c.profile(), Collections.emptySet())) list.add(metadata(items.get(id)));
            return page(list, c.num("page_number", 0), c.num("limit", 20));
        });
        handlers.put("listHistory", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject item : items.values()) {
                for (Map.Entry<String, Integer> p : positions.entrySet()) {
                    if (p.getKey().startsWith(c.profile() + "/" + item.get("EK_id").getAsInt() + "/")) {
                        list.add(metadata(item));
                        break;
                    }
                }
            }
            JsonObject r = new JsonObject();
            r.add("EKs", page(list, 0, c.num("limit", 20)));
            r.addProperty("is_last_page", list.size() <= c.num("limit", 20));
            return r;
        });
        handlers.put("eventEKOpened", c -> {
            item(c.required("EK_id"));
            return JsonNull.INSTANCE;
        });
        handlers.put("eventWatchStarting", c -> {
            item(c.required("EK_id"));
            log("profile " + c.profile() + " starts watching " + c.str("EK_id") + "/" + c.str("EP_id") + " (watch " + c.str("watch_id") + ")");
            // EventWatchStartingCall reads the answer's body, so it is an empty object, not null.
            return new JsonObject();
        });
        handlers.put("eventWatchFinish", c -> {
            item(c.required("EK_id"));
            positions.put(c.profile() + "/" + c.str("EK_id") + "/" + c.str("EP_id"), c.num("watch_end_pos", 0));
            return JsonNull.INSTANCE;
        });

        // TV
        handlers.put("getAllTvChannels", c -> {
            String tab = c.str("tab_id", "TV");
            JsonArray r = new JsonArray();
            for (JsonObject ch : channels.values()) {
                for (JsonElement t : ch.getAsJsonArray("tabs")) {
                    if (t.getAsString().equalsIgnoreCase(tab)) {
                        r.add(tvStream(ch, c.profile()));
                        break;
                    }
                }
            }
            if (tab.equalsIgnoreCase("FAVOURITE")) {
                for (int id : favChannels.getOrDefault(c.profile(), Collections.emptySet())) r.add(tvStream(channels.get(id), c.profile()));
            }
            return r;
        });
        handlers.put("getChannel", c -> tvStream(channel(c.required("stream_id")), c.profile()));
        handlers.put("addFavChannel", c -> toggle(favChannels, c.profile(), channel(c.required("stream_id")).get("stream_id").getAsInt(), true));
        handlers.put("remFavChannel", c -> toggle(favChannels, c.profile(), c.required("stream_id"), false));
        handlers.put("getTvSchedule", c -> {
            JsonObject ch = channel(c.required("stream_id"));
            long start = parseDay(c.str("tv_schedule_day_start_utc0"));
            String endText = c.str("day_end_utc0");
            long end = endText == null || endText.isEmpty() ? start + 24 * 3600_000L : parseDay(endText);
            JsonArray r = new JsonArray();
            for (JsonObject p : schedule(ch, start, end)) r.add(p);
            return r;
        });
        handlers.put("getTvScheduleShort", c -> {
            long now = System.currentTimeMillis();
            List<String> ids = c.form.getOrDefault("stream_id[]", Collections.emptyList());
            JsonArray r = new JsonArray();
            for (String id : ids.isEmpty() ? channels.keySet().stream().map(String::valueOf).toList() : ids) {
                JsonObject ch = channels.get(Integer.parseInt(id));
                if (ch == null) continue;
                List<JsonObject> around = schedule(ch, now, now + 1);
                if (!around.isEmpty()) {
                    JsonObject current = around.get(0);
                    r.add(current);
                    long currentEnd = parseDate(current.get("tv_air_date_end").getAsString());
                    List<JsonObject> next = schedule(ch, currentEnd, currentEnd + 1);
                    if (!next.isEmpty()) r.add(next.get(0));
                }
            }
            return r;
        });
        handlers.put("getPackageByChannel", c -> {
            JsonObject ch = channel(c.required("stream_id"));
            int packageId = ch.get("package_id").getAsInt();
            if (packageId != 0) return packageInfo(packages.get(packageId));
            // A free channel: no package sells it, its goods say free (what the app's access check reads).
            JsonObject r = new JsonObject();
            r.add("package_name", ch.get("chan_name"));
            r.add("goods", goods(ch));
            return r;
        });
        handlers.put("getReleaseChannel", c -> {
            JsonObject ch = channel(c.required("stream_id"));
            boolean free = ch.get("package_id").getAsInt() == 0;
            JsonObject r = new JsonObject();
            r.addProperty("stream_url", "http://127.0.0.1/stream/tv/" + ch.get("stream_id").getAsInt() + ".m3u8");
            r.addProperty("abr_hls_url", "http://127.0.0.1/stream/tv/" + ch.get("stream_id").getAsInt() + ".m3u8");
            r.add("stream_name", ch.get("chan_name"));
            r.addProperty("stream_poster_url", poster("tv", ch.get("stream_id").getAsInt()));
            r.addProperty("type", c.num("start_sec", 0) > 0 ? "archive" : "live");
            if (!free) r.addProperty("preview_timer", 60);
            // The channel's ids for the live audience counter (counter_cat_id, counter_vc_id, counter_account, counter_tmsec).
            for (Map.Entry<String, JsonElement> id : ch.getAsJsonObject("counter").entrySet()) r.add("counter_" + id.getKey(), id.getValue());
            return r;
        });

        // releases
        handlers.put("getRelease", c -> {
            JsonObject item = item(c.required("EK_id"));
            int ep = c.num("EP_id", 0);
            JsonObject episode = episode(item, ep);
            boolean free = isFree(item) || (episode != null && episode.has("is_free") && episode.get("is_free").getAsBoolean());
            JsonObject r = release(item, ep);
            // Not paid for: the stream plays as a preview (type "trailer", what the app counts down) of 300 s or the episode's "preview_timer".
            if (!free) r.addProperty("type", "trailer");
            if (!free) r.addProperty("preview_timer", episode != null && episode.has("preview_timer") ? episode.get("preview_timer").getAsInt() : 300);
            return r;
        });
        handlers.put("getVendorAuth", c -> {
            item(c.required("EK_id"));
            JsonObject r = new JsonObject();
            r.addProperty("is_need", false);
            return r;
        });
        handlers.put("setReleaseSize", c -> new JsonPrimitive(true));

        // search
        handlers.put("searchHint", c -> {
            String q = c.str("search_query", "").trim().toLowerCase(Locale.ROOT);
            JsonArray r = new JsonArray();
            if (q.isEmpty()) return r;
            for (JsonObject item : matching(q)) {
                JsonObject h = new JsonObject();
                h.add("title", item.get("EK_title"));
                h.addProperty("id", String.valueOf(item.get("EK_id").getAsInt()));
                h.add("year", item.get("year"));
                h.addProperty("type", "content");
                h.addProperty("image_url", poster("ek", item.get("EK_id").getAsInt()));
                h.addProperty("thumb_wide_poster_url", poster("ek-wide", item.get("EK_id").getAsInt()));
                h.add("kinopoisk_r", item.get("kinopoisk_r"));
                r.add(h);
            }
            for (JsonObject ch : channels.values()) {
                if (ch.get("chan_name").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                    JsonObject h = new JsonObject();
                    h.add("title", ch.get("chan_name"));
                    h.addProperty("id", String.valueOf(ch.get("stream_id").getAsInt()));
                    h.addProperty("type", "channel");
                    h.addProperty("image_url", poster("tv", ch.get("stream_id").getAsInt()));
                    r.add(h);
                }
            }
            return r;
        });
        handlers.put("search", c -> {
            JsonArray r = new JsonArray();
            for (JsonObject item : matching(c.str("search_query", "").trim().toLowerCase(Locale.ROOT))) r.add(metadata(item));
            return r;
        });
        handlers.put("searchGrouping", c -> {
            String q = c.str("search_query", "").trim().toLowerCase(Locale.ROOT);
            JsonArray content = new JsonArray();
            for (JsonObject item : matching(q)) content.add(metadata(item));
            JsonArray tv = new JsonArray();
            for (JsonObject ch : channels.values()) {
                if (!q.isEmpty() && ch.get("chan_name").getAsString().toLowerCase(Locale.ROOT).contains(q)) tv.add(tvStream(ch, c.profile()));
            }
            JsonArray r = new JsonArray();
            if (content.size() > 0) r.add(group("EK", "Films and series", content));
            if (tv.size() > 0) r.add(group("TV", "TV channels", tv));
            return r;
        });
        handlers.put("getAlphabet", c -> {
            String q = c.str("search_query", "").toLowerCase(Locale.ROOT);
            Set<String> letters = new TreeSet<>();
            List<String> names = new ArrayList<>();
            for (JsonObject item : items.values()) names.add(item.get("EK_title").getAsString());
            for (JsonObject ch : channels.values()) names.add(ch.get("chan_name").getAsString());
            for (String name : names) {
                String lower = name.toLowerCase(Locale.ROOT);
                for (int at = lower.indexOf(q); at >= 0; at = lower.indexOf(q, at + 1)) {
                    boolean wordStart = at == 0 || !Character.isLetterOrDigit(lower.charAt(at - 1));
                    if ((q.isEmpty() || wordStart) && at + q.length() < lower.length()) {
                        char next = lower.charAt(at + q.length());
                        if (next != ' ' || !q.isEmpty()) letters.add(String.valueOf(next));
                    }
                    if (q.isEmpty()) break;
                }
            }
            JsonObject r = new JsonObject();
            r.add("alphabet", gson.toJsonTree(new ArrayList<>(letters)));
            return r;
        });
        handlers.put("getFilter", c -> {
            Set<String> genres = new TreeSet<>();
            for (JsonObject item : items.values()) for (JsonElement g : item.getAsJsonArray("genres")) genres.add(g.getAsString());
            JsonArray filters = new JsonArray();
            int id = 1;
            for (String g : genres) {
                JsonObject f = new JsonObject();
                f.addProperty("filter_id", id++);
                f.addProperty("title", g);
                f.addProperty("value", g);
                f.addProperty("is_selected", false);
                filters.add(f);
            }
            JsonArray r = new JsonArray();
            JsonObject group = new JsonObject();
            group.addProperty("title", "Genre");
            group.addProperty("filter_group_id", 1);
            group.add("items", filters);
            r.add(group);
            return r;
        });
        handlers.put("getDownloadTags", c -> new JsonArray());

        // packages, cards, orders, purchases (all unpaid)
        handlers.put("getEkPackages", c -> packagesRest(p -> c.str("type", "").isEmpty() || p.get("package_type").getAsString().equalsIgnoreCase(c.str("type"))));
        handlers.put("getPaywalls", c -> {
            JsonObject r = packagesRest(p -> c.str("campaign", "").isEmpty() || p.getAsJsonArray("campaigns").contains(new com.google.gson.JsonPrimitive(c.str("campaign"))));
            for (JsonElement m : r.getAsJsonArray("ek_packages")) m.getAsJsonObject().addProperty("status", held(c.profile(), m.getAsJsonObject().get("package_id").getAsInt()));
            // Bought once the user holds one of them (a paid order: the stand-in itself never pays).
            for (JsonElement m : r.getAsJsonArray("ek_packages")) if (m.getAsJsonObject().get("status").getAsString().equals("confirmed")) r.addProperty("is_bought", true);
            return r;
        });
        handlers.put("getCancelPaywalls", c -> {
            int id = c.required("package_id");
            return packagesRest(p -> p.get("package_id").getAsInt() != id);
        });
        handlers.put("getPackageInfoById", c -> {
            int id = c.required("package_id");
            if (id != 0) {
                JsonObject r = packageInfo(pkg(id));
                r.getAsJsonObject("goods").addProperty("status", held(c.profile(), id));
                return r;
            }
            // Free items' goods name package 0 (the download worker loads an item's package before its download): free goods.
            JsonObject free = new JsonObject();
            free.addProperty("package_id", 0);
            JsonObject r = new JsonObject();
            r.add("goods", goods(free));
            return r;
        });
        handlers.put("getTvPackageChannels", c -> {
            int id = pkg(c.required("tv_package_id")).get("package_id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject ch : channels.values()) if (ch.get("package_id").getAsInt() == id) list.add(tvStream(ch, c.profile()));
            JsonObject r = new JsonObject();
            r.add("tv_channels", list);
            return r;
        });
        handlers.put("listEkPackage", c -> {
            int id = pkg(c.required("package_id")).get("package_id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject item : items.values()) if (item.get("package_id").getAsInt() == id) list.add(metadata(item));
            int from = c.num("cursor", 0), limit = c.num("limit", 20);
            JsonObject r = new JsonObject();
            r.add("EKs", slice(list, from, limit));
            r.addProperty("is_last_page", from + limit >= list.size());
            return r;
        });
        handlers.put("getPackageCollections", c -> {
            int id = pkg(c.required("package_id")).get("package_id").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject item : items.values()) if (item.get("package_id").getAsInt() == id) list.add(metadata(item));
            JsonArray tv = new JsonArray();
            for (JsonObject ch : channels.values()) if (ch.get("package_id").getAsInt() == id) tv.add(tvStream(ch, c.profile()));
            JsonObject r = new JsonObject();
            r.addProperty("collection_id", id);
            r.add("top_collection", slice(list, 0, 3));
            r.add("EKs", slice(list, 0, c.num("limit", 20)));
            r.add("tv_channels", tv);
            r.addProperty("is_last_page", list.size() <= c.num("limit", 20));
            return r;
        });
        handlers.put("getCardList", c -> {
            JsonObject u = user(c.profile());
            JsonObject r = new JsonObject();
            r.addProperty("is_recurrent", false);
            // Each store keeps its own cards: the list asked for is the one of the store named in type.
            JsonArray cards = new JsonArray();
            String type = c.str("type", "");
            if (u != null) for (JsonElement card : u.getAsJsonArray("cards")) if (card.getAsJsonObject().get("store_name").getAsString().equals(type)) cards.add(card);
            r.add("cards", cards);
            return r;
        });
        handlers.put("getYandexCardsList", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("is_recurrent", false);
            r.add("cards", new JsonArray());
            return r;
        });
        handlers.put("deleteCard", c -> {
            JsonObject u = user(c.profile());
            String number = c.str("card_number", "");
            if (u != null) {
                JsonArray cards = u.getAsJsonArray("cards");
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).getAsJsonObject().get("number").getAsString().equals(number)) {
                        for (JsonObject o : orders.values()) {
                            if (o.get("profile_id").getAsInt() == c.profile() && o.get("status").getAsString().equals("paid")) throw Reply.fail(409, "the card pays for an active order");
                        }
                        cards.remove(i);
                        return new JsonPrimitive(true);
                    }
                }
            }
            throw Reply.fail(404, "no such card");
        });
        handlers.put("registerPay", c -> {
            String id = String.valueOf(600000 + orders.size() + 1);
            JsonObject o = new JsonObject();
            o.addProperty("purchase_id", id);
            o.addProperty("profile_id", c.profile());
            o.addProperty("store_product_id", c.str("store_product_id", ""));
            o.addProperty("store_name", c.str("store_name", ""));
            o.addProperty("package_id", c.num("package_id", 0));
            o.addProperty("EK_id", c.num("EK_id", 0));
            o.addProperty("status", "registered");
            orders.put(id, o);
            JsonObject r = new JsonObject();
            r.addProperty("purchase_id", id);
            return r;
        });
        handlers.put("cardPay", c -> {
            JsonObject o = order(c.str("purchase_id"));
            JsonObject r = new JsonObject();
            // The bank first reports a new payment in progress (the app asks again after the delay); then it ends unpaid.
            if (o != null && !o.has("idempotency_key")) {
                o.addProperty("idempotency_key", c.str("idempotency_key", ""));
                r.addProperty("status", "progress");
                r.addProperty("retries", 3);
                r.addProperty("delay", 1000);
                return r;
            }
            if (o != null) o.addProperty("status", "unpaid");
            r.addProperty("status", "cancelled");
            r.addProperty("message", "The payment was not completed");
            r.addProperty("cancelled_reason", "unpaid");
            r.addProperty("transaction_id", c.str("idempotency_key", ""));
            return r;
        });
        handlers.put("androidPay", c -> {
            JsonObject o = order(c.str("purchase_id"));
            if (o != null) o.addProperty("status", "unpaid");
            int ek = c.num("EK_id", 0);
            JsonObject r = new JsonObject();
            r.add("goods", ek != 0 && items.containsKey(ek) ? goods(items.get(ek)) : packageGoods(packages.get(c.num("package_id", 0))));
            return r;
        });
        handlers.put("goodlineCardPay", handlers.get("androidPay"));
        handlers.put("checkAccessEk", c -> {
            JsonObject r = new JsonObject();
            r.add("goods", goods(item(c.required("EK_id"))));
            return r;
        });
        handlers.put("getPaymentQR", c -> {
            String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            JsonObject o = new JsonObject();
            o.addProperty("purchase_id", token);
            o.addProperty("profile_id", c.profile());
            o.addProperty("package_id", c.num("package_id", 0));
            o.addProperty("EK_id", c.num("content_id", 0));
            o.addProperty("status", "waiting");
            orders.put(token, o);
            JsonObject r = new JsonObject();
            r.addProperty("url", "http://127.0.0.1/pay/qr/" + token);
            r.addProperty("token", token);
            return r;
        });
        handlers.put("checkPaymentQR", c -> {
            JsonObject o = order(c.str("token"));
            if (o == null) throw Reply.fail(404, "no such payment");
            JsonObject r = new JsonObject();
            r.addProperty("is_bought", false);
            r.add("status", o.get("status"));
            r.addProperty("message", "Waiting for the payment");
            return r;
        });
        handlers.put("createPayment", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("payment_id", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
            r.addProperty("url", "http://127.0.0.1/pay/page");
            return r;
        });
        handlers.put("checkPayment", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("status", "cancelled");
            r.addProperty("cancelled_reason", "unpaid");
            return r;
        });
        handlers.put("cancelPay", c -> {
            JsonObject o = order(c.str("purchase_id"));
            if (o == null) throw Reply.fail(404, "no such order");
            o.addProperty("status", "cancelled");
            JsonObject r = new JsonObject();
            r.addProperty("status", "cancelled");
            r.add("package_id", o.get("package_id"));
            return r;
        });
        handlers.put("errorPay", c -> {
            JsonObject o = order(c.str("purchase_id"));
            if (o != null) o.addProperty("status", "failed");
            return new JsonPrimitive(true);
        });
        handlers.put("unsubscribePackage", c -> {
            pkg(c.required("package_id"));
            for (JsonObject o : orders.values()) {
                if (o.get("profile_id").getAsInt() == c.profile() && o.get("package_id").getAsInt() == c.num("package_id", 0) && o.get("status").getAsString().equals("paid")) {
                    o.addProperty("status", "unsubscribed");
                    return new JsonPrimitive(true);
                }
            }
            throw Reply.fail(404, "no active subscription to this package");
        });
        handlers.put("restorePackage", c -> {
            pkg(c.required("package_id"));
            throw Reply.fail(404, "no subscription to restore");
        });
        handlers.put("listReceipts", c -> {
            JsonObject r = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject o : orders.values()) {
                if (o.get("profile_id").getAsInt() == c.profile() && o.get("status").getAsString().equals("paid")) list.add(o);
            }
            r.add("items", list);
            return r;
        });
        handlers.put("getPromoCodes", c -> {
            JsonObject r = new JsonObject();
            r.add("promo_codes", new JsonArray());
            return r;
        });
        handlers.put("activatePromoCode", c -> {
            throw Reply.fail(404, "no such promo code");
        });
        handlers.put("getGiftPaywall", c -> false);
        handlers.put("getBanksSBP", c -> {
            JsonObject r = new JsonObject();
            r.add("dictionary", new JsonArray());
            return r;
        });
        handlers.put("getPaymentPage", c -> "http://127.0.0.1/pay/page?money=" + c.num("money", 0));
        handlers.put("deleteYandexCard", c -> {
            throw Reply.fail(404, "no such card");
        });
        handlers.put("getPromoCode", c -> {
            pkg(c.required("package_id"));
            throw Reply.fail(404, "no promo code for this package");
        });
        handlers.put("savePushPermissions", c -> JsonParser.parseString(c.body.isEmpty() ? "{}" : c.body));
        handlers.put("uploadAvatar", c -> JsonNull.INSTANCE);
        handlers.put("getCities", c -> new JsonArray());
        handlers.put("getStreets", c -> new JsonArray());
        handlers.put("getAbons", c -> {
            throw Reply.fail(404, "no subscriber at this address");
        });
        handlers.put("joinGLByLogin", c -> {
            throw Reply.fail(403, "wrong login or password");
        });
        handlers.put("checkAbonIdPhone", c -> {
            throw Reply.fail(404, "no such subscriber");
        });
        handlers.put("gift", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("status", "unavailable");
            r.addProperty("message", "No gifts to give");
            return r;
        });
        handlers.put("listEkByTagId", c -> byGenre(List.of(c.str("tag_id", "")), c.num("cursor", 0), c.num("limit", 20)));
        handlers.put("listEkByFilter", c -> {
            JsonObject request = c.body.isEmpty() ? new JsonObject() : JsonParser.parseString(c.body).getAsJsonObject();
            List<String> genres = new ArrayList<>();
            if (request.has("filter")) {
                for (JsonElement group : request.getAsJsonArray("filter")) {
                    JsonArray filterItems = group.getAsJsonObject().getAsJsonArray("items");
                    if (filterItems == null) continue;
                    for (JsonElement f : filterItems) {
                        JsonObject filter = f.getAsJsonObject();
                        if (filter.has("is_selected") && filter.get("is_selected").getAsBoolean()) genres.add(filter.get("value").getAsString());
                    }
                }
            }
            int cursor = request.has("cursor") && !request.get("cursor").isJsonNull() ? Integer.parseInt(request.get("cursor").getAsString()) : 0;
            return byGenre(genres, cursor, 20);
        });
        handlers.put("getInviteLink", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("invite_link", "http://127.0.0.1/invite/" + c.profile());
            r.addProperty("invite_text", "Watch with me");
            return r;
        });
    }

    // ---- sign-in ----

    private Object authApp(Call c) throws Reply {
        String type = c.str("auth_type", "device_uid");
        String uid = c.str("uid", "");
        String code = c.str("verify_code", "");
        Session s;
        switch (type) {
            case "phone": {
                String phone = digits(uid);
                SmsCode sent = smsCodes.get(phone);
                if (sent == null || sent.expiresAt < System.currentTimeMillis() || !sent.code.equals(code)) {
                    throw new Reply(502, 502, "wrong code");
                }
                smsCodes.remove(phone);
                JsonObject u = userBy("phone", phone);
                if (u == null) u = register("phone", phone);
                s = new Session(u.get("profile_id").getAsInt(), false);
                break;
            }
            case "tv_code": {
                Pairing p = pairings.get(code.toUpperCase(Locale.ROOT));
                if (p == null || p.expiresAt < System.currentTimeMillis()) throw Reply.fail(404, "no such pairing code");
                if (p.confirmedBy == null) throw Reply.fail(408, "pairing code not confirmed yet");
                pairings.remove(code.toUpperCase(Locale.ROOT));
                s = new Session(p.confirmedBy, false);
                break;
            }
            case "google": {
                if (uid.isEmpty()) throw Reply.fail(400, "missing id token");
                JsonObject u = userBy("google_id", uid);
                if (u == null) u = register("google_id", uid);
                s = new Session(u.get("profile_id").getAsInt(), false);
                break;
            }
            default: {
                String device = c.str("device_uid", "");
                s = new Session(900000 + Math.abs((device.isEmpty() ? "unknown" : device).hashCode() % 99999), true);
            }
        }
        JsonObject tokens = tokens(s);
        JsonObject r = new JsonObject();
        r.addProperty("auth_next_step", "MAIN");
        tokens.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        log("session opened for profile " + s.profileId + " by " + type + (s.guest ? " (guest)" : ""));
        return r;
    }

    private JsonObject tokens(Session s) {
        int ttl = config.get("token_ttl_seconds").getAsInt();
        s.accessToken = "at-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        s.refreshToken = "rt-" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        s.expiresAt = System.currentTimeMillis() + ttl * 1000L;
        byAccess.put(s.accessToken, s);
        byRefresh.put(s.refreshToken, s);
        JsonObject r = new JsonObject();
        r.addProperty("access_token", s.accessToken);
        r.addProperty("refresh_token", s.refreshToken);
        r.addProperty("expires_in", ttl);
        r.addProperty("token_type", "Bearer");
        return r;
    }

    private JsonObject register(String key, String value) {
        int id = 1000;
        for (JsonObject u : users) id = Math.max(id, u.get("profile_id").getAsInt());
        for (int d : deletedProfiles) id = Math.max(id, d);
        JsonObject u = new JsonObject();
        u.addProperty("profile_id", id + 1);
        u.addProperty(key, value);
        u.addProperty("name", "");
        u.addProperty("email", "");
        u.addProperty("is_goodline", false);
        u.addProperty("created_at", date(System.currentTimeMillis()));
        u.add("cards", new JsonArray());
        users.add(u);
        log("registered profile " + (id + 1) + " (" + key + ")");
        return u;
    }

    private JsonObject userBy(String key, String value) {
        for (JsonObject u : users) if (u.has(key) && u.get(key).getAsString().equals(value)) return u;
        return null;
    }

    private JsonObject user(int profileId) {
        for (JsonObject u : users) if (u.get("profile_id").getAsInt() == profileId) return u;
        return null;
    }

    private JsonObject profile(Session s) {
        JsonObject u = user(s.profileId);
        JsonObject r = new JsonObject();
        r.addProperty("profile_id", s.profileId);
        r.addProperty("logged_in", !s.guest);
        if (u != null) {
            r.add("profile_name", u.get("name"));
            r.add("profile_email", u.get("email"));
            if (u.has("phone")) r.add("phone_number", u.get("phone"));
            r.add("is_goodline", u.get("is_goodline"));
            r.add("created_at", u.get("created_at"));
        } else {
            r.addProperty("is_goodline", false);
        }
        r.addProperty("profile_avatar_url", poster("avatar", s.profileId));
        r.add("push_permissions", new JsonArray());
        return r;
    }

    // ---- catalogue ----

    private static JsonObject find(Map<Integer, JsonObject> map, int id, String what) throws Reply {
        JsonObject found = map.get(id);
        if (found == null) throw Reply.fail(404, "no such " + what + ": " + id);
        return found;
    }

    private JsonObject item(int id) throws Reply {
        return find(items, id, "content");
    }

    private JsonObject channel(int id) throws Reply {
        return find(channels, id, "channel");
    }

    private JsonObject actor(int id) throws Reply {
        return find(actors, id, "actor");
    }

    private JsonObject pkg(int id) throws Reply {
        return find(packages, id, "package");
    }

    /** The profile's status of the package: confirmed with a paid order, cancelled once unsubscribed (only a test pays an order). */
    private String held(int profile, int packageId) {
        for (JsonObject o : orders.values()) {
            if (o.get("profile_id").getAsInt() == profile && o.get("package_id").getAsInt() == packageId) {
                String st = o.get("status").getAsString();
                if (st.equals("paid") || st.equals("unsubscribed")) return st.equals("paid") ? "confirmed" : "cancelled";
            }
        }
        return "not_purchased";
    }

    private JsonObject order(String id) {
        return id == null ? null : orders.get(id);
    }

    private static JsonArray seasons(JsonObject item) {
        return item.has("seasons") ? item.getAsJsonArray("seasons") : new JsonArray();
    }

    private static boolean isFree(JsonObject item) {
        return item.get("package_id").getAsInt() == 0;
    }

    private static String poster(String kind, int id) {
        return "http://127.0.0.1/img/" + kind + "/" + id + ".png";
    }

    private JsonObject metadata(JsonObject item) {
        int id = item.get("EK_id").getAsInt();
        JsonObject m = new JsonObject();
        m.addProperty("EK_id", id);
        m.add("EK_type", item.get("EK_type"));
        m.add("EK_title", item.get("EK_title"));
        m.addProperty("poster_url", poster("ek", id));
        m.addProperty("thumb_poster_url", poster("ek", id));
        m.addProperty("wide_poster_url", poster("ek-wide", id));
        m.addProperty("thumb_wide_poster_url", poster("ek-wide", id));
        m.addProperty("wide_preview_url", poster("ek-wide", id));
        m.add("kinopoisk_r", item.get("kinopoisk_r"));
        m.addProperty("rating_value", 0);
        m.addProperty("genre", String.join(", ", strings(item.getAsJsonArray("genres"))));
        m.add("genres", item.get("genres"));
        m.add("year", item.get("year"));
        JsonArray countries = new JsonArray();
        countries.add(item.get("country"));
        m.add("countries", countries);
        return m;
    }

    private JsonObject ekInfo(JsonObject item, Session s) {
        int id = item.get("EK_id").getAsInt();
        JsonObject r = new JsonObject();
        r.addProperty("EK_id", id);
        r.add("EK_title", item.get("EK_title"));
        r.add("EK_title_orig", item.get("EK_title_orig"));
        r.add("EK_type", item.get("EK_type"));
        r.addProperty("poster_url", poster("ek", id));
        r.addProperty("thumb_poster_url", poster("ek", id));
        r.addProperty("wide_poster_url", poster("ek-wide", id));
        r.addProperty("thumb_wide_poster_url", poster("ek-wide", id));
        r.addProperty("logotype_url", poster("ek-logo", id));
        r.add("kinopoisk_r", item.get("kinopoisk_r"));
        r.add("age_rating", item.get("age_rating"));
        r.addProperty("is_HD", true);
        r.addProperty("is_3D", false);
        r.addProperty("is_4K", false);
        r.add("EK_description", item.get("description"));
        r.addProperty("genre", String.join(", ", strings(item.getAsJsonArray("genres"))));
        r.add("genres", item.get("genres"));
        r.add("country", item.get("country"));
        r.add("year", item.get("year"));
        r.addProperty("is_watch_later", watchLater.getOrDefault(s.profileId, Collections.emptySet()).contains(id));
        r.addProperty("is_favourite", favourites.getOrDefault(s.profileId, Collections.emptySet()).contains(id));
        r.addProperty("rating_value", 0);
        r.addProperty("is_download", false);
        r.addProperty("is_embedded", false);
        JsonArray seasons = new JsonArray();
        boolean first = true;
        for (JsonElement se : seasons(item)) {
            seasons.add(season(item, se.getAsJsonObject(), s, first));
            first = false;
        }
        if (seasons.size() > 0) {
            r.add("seasons", seasons);
            r.add("episodes", seasons.get(0).getAsJsonObject().get("episodes"));
        } else {
            JsonArray episodes = new JsonArray();
            JsonObject film = new JsonObject();
            film.addProperty("EP_id", id * 10);
            film.add("title", item.get("EK_title"));
            film.add("duration", item.get("duration"));
            episodes.add(episodeRest(item, film, 1, s));
            r.add("episodes", episodes);
        }
        if (item.has("trailer")) r.add("trailer_episode", episodeRest(item, item.getAsJsonObject("trailer"), 0, s));
        r.add("goods", goods(item));
        // An item may be sold without a preview (its "is_preview" false).
        if (item.has("is_preview")) r.getAsJsonObject("goods").add("is_preview", item.get("is_preview"));
        return r;
    }

    private JsonObject season(JsonObject item, JsonObject season, Session s, boolean selected) {
        JsonObject r = new JsonObject();
        r.add("season_id", season.get("season_id"));
        r.add("season_number", season.get("season_number"));
        r.add("season_description", season.get("description"));
        r.addProperty("is_selected", selected);
        JsonArray episodes = new JsonArray();
        int n = 1, select = 0;
        for (JsonElement e : season.getAsJsonArray("episodes")) {
            JsonObject ep = episodeRest(item, e.getAsJsonObject(), n++, s);
            if (select == 0 && !ep.get("is_watched").getAsBoolean()) select = ep.get("EP_id").getAsInt();
            episodes.add(ep);
        }
        if (select == 0 && episodes.size() > 0) select = episodes.get(0).getAsJsonObject().get("EP_id").getAsInt();
        r.addProperty("EP_id_select", select);
        r.add("episodes", episodes);
        return r;
    }

    private JsonObject episodeRest(JsonObject item, JsonObject ep, int order, Session s) {
        int epId = ep.get("EP_id").getAsInt();
        int duration = ep.get("duration").getAsInt();
        int position = positions.getOrDefault(s.profileId + "/" + item.get("EK_id").getAsInt() + "/" + epId, 0);
        JsonObject r = new JsonObject();
        r.addProperty("EP_id", epId);
        r.addProperty("EP_order_number", order);
        r.add("EP_title", ep.get("title"));
        r.addProperty("poster_url", poster("ep", epId));
        r.addProperty("duration", duration);
        r.addProperty("is_watched", position >= duration * 9 / 10);
        r.addProperty("is_free", isFree(item) || (ep.has("is_free") && ep.get("is_free").getAsBoolean()));
        r.addProperty("position", position);
        r.addProperty("is_download", false);
        r.addProperty("is_announce", false);
        return r;
    }

    private JsonObject episode(JsonObject item, int epId) {
        for (JsonElement s : seasons(item)) {
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes")) {
                if (e.getAsJsonObject().get("EP_id").getAsInt() == epId) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject release(JsonObject item, int ep) {
        int id = item.get("EK_id").getAsInt();
        String url = "http://127.0.0.1/stream/ek/" + id + "/" + ep + ".m3u8";
        JsonObject r = new JsonObject();
        r.addProperty("content_url", url);
        r.addProperty("smarttv_url", url);
        r.addProperty("original_url", url);
        r.add("title", item.get("EK_title"));
        r.addProperty("poster_url", poster("ek-wide", id));
        r.addProperty("type", "hls");
        return r;
    }

    /** The goods of an item: free items are free, everything else is for sale and not bought. */
    private JsonObject goods(JsonObject item) {
        if (isFree(item)) {
            JsonObject g = new JsonObject();
            g.addProperty("is_free", true);
            g.addProperty("is_bought", false);
            g.addProperty("is_preview", false);
            g.add("actions", new JsonArray());
            g.addProperty("good_type", "free");
            return g;
        }
        JsonObject g = packageGoods(packages.get(item.get("package_id").getAsInt()));
        // An item may also be rented or sold on its own: its own tariffs (RENT, SALE) are then its goods'.
        if (item.has("tariffs")) {
            g.add("good_type", item.getAsJsonArray("tariffs").get(0).getAsJsonObject().get("type"));
            g.add("tariffs", item.get("tariffs"));
        }
        return g;
    }

    private JsonObject packageGoods(JsonObject p) {
        JsonObject g = new JsonObject();
        g.addProperty("is_free", false);
        g.addProperty("is_bought", false);
        g.addProperty("is_promo", false);
        g.addProperty("is_preview", true);
        g.addProperty("is_trial_current", false);
        JsonArray actions = new JsonArray();
        actions.add("buy");
        g.add("actions", actions);
        if (p != null) {
            g.add("good_type", p.getAsJsonArray("tariffs").get(0).getAsJsonObject().get("type"));
            g.add("package_id", p.get("package_id"));
            g.add("package_name", p.get("package_name"));
            g.addProperty("package_icon", poster("package", p.get("package_id").getAsInt()));
            g.addProperty("buy_button_text", "Subscribe: " + p.get("short_offer").getAsString());
            g.add("tariffs", p.get("tariffs"));
            g.addProperty("status", "not_purchased");
        }
        return g;
    }

    private JsonObject packageInfo(JsonObject p) {
        int id = p.get("package_id").getAsInt();
        JsonObject r = new JsonObject();
        r.add("package_name", p.get("package_name"));
        r.addProperty("package_icon", poster("package", id));
        r.addProperty("wide_poster_url", poster("package-wide", id));
        r.addProperty("promo_poster_url", poster("package-promo", id));
        r.add("package_description", p.get("package_description"));
        r.add("offer", p.get("offer"));
        r.add("goods", packageGoods(p));
        return r;
    }

    private JsonObject packagesRest(java.util.function.Predicate<JsonObject> which) {
        JsonArray list = new JsonArray();
        for (JsonObject p : packages.values()) {
            if (!which.test(p)) continue;
            int id = p.get("package_id").getAsInt();
            JsonObject m = new JsonObject();
            m.addProperty("package_id", id);
            m.add("package_type", p.get("package_type"));
            m.addProperty("is_parent", 0);
            m.add("title", p.get("package_name"));
            m.add("package_name", p.get("package_name"));
            m.add("package_description", p.get("package_description"));
            m.addProperty("status", "not_purchased");
            m.addProperty("poster_url", poster("package", id));
            m.addProperty("wide_poster_url", poster("package-wide", id));
            m.addProperty("paywall_preview_url", poster("package-promo", id));
            m.addProperty("is_bought", false);
            m.addProperty("is_all_content", 0);
            m.add("offer", p.get("offer"));
            m.add("short_offer", p.get("short_offer"));
            m.add("package_kind", p.get("package_kind"));
            m.add("best_choice", p.get("best_choice"));
            JsonObject g = new JsonObject();
            g.addProperty("is_active", false);
            g.addProperty("is_active_parent", false);
            g.addProperty("price", p.getAsJsonArray("tariffs").get(0).getAsJsonObject().get("price").getAsFloat());
            g.add("payment_text", p.getAsJsonArray("tariffs").get(0).getAsJsonObject().get("pay_text"));
            g.addProperty("status", "not_purchased");
            g.add("tariffs", p.get("tariffs"));
            m.add("goods", g);
            list.add(m);
        }
        JsonObject r = new JsonObject();
        r.add("ek_packages", list);
        r.addProperty("is_bought", false);
        return r;
    }

    /** Items sharing a genre with this one, most shared genres first, then by rating. */
    private JsonArray similar(JsonObject item) {
        Set<String> genres = new LinkedHashSet<>(strings(item.getAsJsonArray("genres")));
        List<JsonObject> list = new ArrayList<>();
        Map<JsonObject, Integer> shared = new HashMap<>();
        for (JsonObject other : items.values()) {
            if (other == item) continue;
            int n = 0;
            for (String g : strings(other.getAsJsonArray("genres"))) if (genres.contains(g)) n++;
            if (n > 0) {
                list.add(other);
                shared.put(other, n);
            }
        }
        list.sort(Comparator.<JsonObject>comparingInt(shared::get).reversed()
                .thenComparing(Comparator.<JsonObject>comparingDouble(o -> o.get("kinopoisk_r").getAsDouble()).reversed()));
        JsonArray r = new JsonArray();
        for (JsonObject o : list) r.add(metadata(o));
        return r;
    }

    /** Items of any of the genres (all items for none), as a FilteredEkBlockRest page from cursor. */
    private JsonObject byGenre(List<String> genres, int cursor, int limit) {
        JsonArray list = new JsonArray();
        for (JsonObject item : items.values()) {
            List<String> own = strings(item.getAsJsonArray("genres"));
            if (genres.isEmpty() || genres.stream().anyMatch(g -> own.stream().anyMatch(o -> o.equalsIgnoreCase(g)))) list.add(metadata(item));
        }
        JsonObject r = new JsonObject();
        r.addProperty("title", genres.isEmpty() ? "All" : String.join(", ", genres));
        r.addProperty("count", list.size());
        r.addProperty("is_last_page", cursor + limit >= list.size());
        r.add("EKs", slice(list, cursor, limit));
        return r;
    }

    private List<JsonObject> matching(String q) {
        List<JsonObject> r = new ArrayList<>();
        if (q.isEmpty()) return r;
        for (JsonObject item : items.values()) {
            boolean hit = item.get("EK_title").getAsString().toLowerCase(Locale.ROOT).contains(q)
                    || item.get("EK_title_orig").getAsString().toLowerCase(Locale.ROOT).contains(q);
            for (JsonElement a : item.getAsJsonArray("actors")) {
                JsonObject person = actors.get(a.getAsJsonObject().get("actor_id").getAsInt());
                if (person != null && person.get("actor_name").getAsString().toLowerCase(Locale.ROOT).contains(q)) hit = true;
            }
            if (hit) r.add(item);
        }
        return r;
    }

    private static JsonObject group(String type, String name, JsonArray results) {
        JsonObject g = new JsonObject();
        g.addProperty("search_group", type);
        g.addProperty("search_group_name", name);
        g.add("results", results);
        return g;
    }

    private JsonArray roleActors(JsonObject item, String roleType, int profileId) throws Reply {
        JsonArray r = new JsonArray();
        for (JsonElement e : item.getAsJsonArray("actors")) {
            JsonObject role = e.getAsJsonObject();
            if (roleType != null && !roleType.isEmpty() && !role.get("role_type").getAsString().equalsIgnoreCase(roleType)) continue;
            r.add(roleActor(actor(role.get("actor_id").getAsInt()), role.get("role_name").getAsString(), role.get("role_type").getAsString(), profileId));
        }
        return r;
    }

    private JsonObject roleActor(JsonObject a, String roleName, String roleType, int profileId) {
        int id = a.get("actor_id").getAsInt();
        JsonObject r = new JsonObject();
        r.addProperty("actor_id", id);
        r.addProperty("actor_photo_url", poster("actor", id));
        r.add("actor_name", a.get("actor_name"));
        r.add("actor_orig_name", a.get("actor_orig_name"));
        r.addProperty("actor_role_name", roleName);
        r.addProperty("actor_role_type", roleType);
        r.addProperty("actor_is_favourite", favActors.getOrDefault(profileId, Collections.emptySet()).contains(id));
        return r;
    }

    private JsonObject actorInfo(int actorId, int profileId) throws Reply {
        JsonObject a = actor(actorId);
        Map<String, JsonArray> byRole = new LinkedHashMap<>();
        for (JsonObject item : items.values()) {
            for (JsonElement e : item.getAsJsonArray("actors")) {
                JsonObject role = e.getAsJsonObject();
                if (role.get("actor_id").getAsInt() == actorId) byRole.computeIfAbsent(role.get("role_type").getAsString(), k -> new JsonArray()).add(metadata(item));
            }
        }
        JsonArray groups = new JsonArray();
        byRole.forEach((role, films) -> {
            JsonObject g = new JsonObject();
            g.addProperty("actor_role_type", role);
            g.add("films", films);
            groups.add(g);
        });
        JsonObject r = new JsonObject();
        r.add("actor_name", a.get("actor_name"));
        r.add("actor_orig_name", a.get("actor_orig_name"));
        r.addProperty("actor_is_favourite", favActors.getOrDefault(profileId, Collections.emptySet()).contains(actorId));
        r.addProperty("actor_photo_url", poster("actor", actorId));
        r.add("actor_birthday", a.get("actor_birthday"));
        r.add("groups", groups);
        return r;
    }

    private JsonArray blockItems(JsonObject block, Session s) {
        JsonObject rule = block.getAsJsonObject("rule");
        JsonArray r = new JsonArray();
        if (rule.has("channels")) {
            for (JsonObject ch : channels.values()) r.add(tvStream(ch, s.profileId));
            return r;
        }
        // A block may hold collections (other blocks), each shown as a tile that opens it.
        if (rule.has("collections")) {
            for (JsonElement id : rule.getAsJsonArray("collections")) {
                JsonObject rb = new JsonObject();
                rb.addProperty("RB_id", id.getAsInt());
                rb.add("RB_title", blocks.get(id.getAsInt()).get("RB_title"));
                rb.addProperty("poster_url", poster("rb", id.getAsInt()));
                r.add(rb);
            }
            return r;
        }
        List<JsonObject> chosen = new ArrayList<>();
        if (rule.has("ids")) {
            for (JsonElement id : rule.getAsJsonArray("ids")) if (items.containsKey(id.getAsInt())) chosen.add(items.get(id.getAsInt()));
        } else {
            for (JsonObject item : items.values()) {
                if (rule.has("type") && !item.get("EK_type").getAsString().equals(rule.get("type").getAsString())) continue;
                if (rule.has("genre") && !strings(item.getAsJsonArray("genres")).contains(rule.get("genre").getAsString())) continue;
                if (rule.has("package_id") && item.get("package_id").getAsInt() != rule.get("package_id").getAsInt()) continue;
                chosen.add(item);
            }
            chosen.sort(Comparator.comparing((JsonObject o) -> o.get("year").getAsString()).reversed());
        }
        for (JsonObject item : chosen) r.add(metadata(item));
        return r;
    }

    private JsonObject tvStream(JsonObject ch, int profileId) {
        int id = ch.get("stream_id").getAsInt();
        JsonObject r = new JsonObject();
        r.addProperty("stream_id", id);
        r.addProperty("chan_poster_url", poster("tv", id));
        r.addProperty("chan_thumb_poster_url", poster("tv", id));
        r.addProperty("chan_live_poster_url", poster("tv-live", id));
        r.add("chan_is_hd", ch.get("chan_is_hd"));
        r.add("chan_name", ch.get("chan_name"));
        r.addProperty("chan_is_locked", ch.get("package_id").getAsInt() != 0);
        r.add("has_archive", ch.get("has_archive"));
        r.add("archived_hours_number", ch.get("archived_hours_number"));
        r.add("description", ch.get("description"));
        r.addProperty("is_favourite", favChannels.getOrDefault(profileId, Collections.emptySet()).contains(id));
        return r;
    }

    /** The programmes of a channel overlapping [from, to): its loop repeats from 00:00 UTC each day. */
    private List<JsonObject> schedule(JsonObject ch, long from, long to) {
        List<JsonObject> r = new ArrayList<>();
        JsonArray loop = ch.getAsJsonArray("programmes");
        long day = Math.floorDiv(from, 86_400_000L) * 86_400_000L;
        for (; day < to; day += 86_400_000L) {
            long t = day;
            int i = 0;
            while (t < day + 86_400_000L) {
                JsonObject p = loop.get(i++ % loop.size()).getAsJsonObject();
                long end = Math.min(t + p.get("minutes").getAsLong() * 60_000L, day + 86_400_000L);
                if (end > from && t < to) {
                    JsonObject s = new JsonObject();
                    s.add("stream_id", ch.get("stream_id"));
                    s.add("EK_title", p.get("title"));
                    s.add("EK_description", p.get("description"));
                    s.addProperty("poster_url", poster("tv", ch.get("stream_id").getAsInt()));
                    s.addProperty("tv_air_date_start", date(t));
                    s.addProperty("tv_air_date_end", date(end));
                    r.add(s);
                }
                t = end;
            }
        }
        return r;
    }

    // ---- helpers ----

    private static JsonNull toggle(Map<Integer, Set<Integer>> sets, int profileId, int id, boolean add) {
        Set<Integer> set = sets.computeIfAbsent(profileId, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        if (add) set.add(id);
        else set.remove(id);
        return JsonNull.INSTANCE;
    }

    /** page_number counts from 0 or 1 alike: both give the first page. */
    private static JsonArray page(JsonArray all, int pageNumber, int limit) {
        int pageIndex = Math.max(0, pageNumber - 1);
        return slice(all, pageIndex * limit, limit);
    }

    private static JsonArray slice(JsonArray all, int from, int limit) {
        JsonArray r = new JsonArray();
        for (int i = Math.max(0, from); i < all.size() && i < from + limit; i++) r.add(all.get(i));
        return r;
    }

    private static List<String> strings(JsonArray array) {
        List<String> r = new ArrayList<>();
        for (JsonElement e : array) r.add(e.getAsString());
        return r;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private static long parseDate(String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT);
            return f.parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(text);
        }
    }

    /** A day bound as the app sends it: "yyyy-MM-dd HH:mm" (or a bare date) in UTC. */
    private static long parseDay(String text) throws Reply {
        if (text == null || text.isEmpty()) throw Reply.fail(400, "missing day");
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        throw Reply.fail(400, "bad day: " + text);
    }

    /** A 1x1 grey PNG for every image URL. */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** 10 s of ADTS frames (7-byte header, 10 zero bytes of AAC-LC payload each, 1024 samples at 44.1 kHz, 2 channels). */
    private static final byte[] SEGMENT = new byte[430 * 17];
    static {
        for (int i = 0; i < SEGMENT.length; i += 17) System.arraycopy(new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x02, 0x3F, (byte) 0xFC}, 0, SEGMENT, i, 7);
    }

    /** Starts the server: [--host 127.0.0.1] [--port 80] [--data stubs/server/data]. */
    public static void main(String[] args) throws IOException {
        String host = "127.0.0.1", data = "stubs/server/data";
        int port = 80;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--host": host = args[i + 1]; break;
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--data": data = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        new StubServer(Paths.get(data)).start(host, port);
    }
}
