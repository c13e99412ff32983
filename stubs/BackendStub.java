/*
 * BackendStub: a small working stand-in for the app's back end, which can't be had in
 * development and tests. It was written from the app's own callers (ApiService.kt and the Moshi
 * adapters in com.dorralin.core.net.model). It serves only the endpoints the app calls, keeps
 * what it is sent in memory and works out every answer from that stored data.
 *
 * - Listens on 127.0.0.1 only. Access codes and the catalog are read from
 *   stubs/data/access-codes.json and stubs/data/catalog.json (or another folder given to start).
 * - Every call needs "Authorization: Bearer <sessionToken>" from api/auth/token or
 *   api/auth/google, except those two and api/client-error (the crash reporter sends no token).
 * - Errors are {"ok":false,"error":<code>,"message":<text>}: 401 for a missing or unknown token
 *   or access code, 404 for unknown paths, sessions and orders, 400 for bad bodies.
 * - Acting as the payer: markQrisPaid(orderId) pays a QRIS charge made by api/vendor/qris, so
 *   api/qris/status/{orderId} turns from PENDING to PAID (EXPIRED if unpaid after 15 minutes).
 * - Run: see the README (exec:java with the test class path; the port defaults to 8787).
 */
package stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.function.Function;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.UTF_8;

@SuppressWarnings({"unchecked", "serial"})
public final class BackendStub {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final String BAD_CODE = "Kode tidak valid atau kedaluwarsa.";

    /** open: no token needed. The path has at most one group, handed over as Call.arg. */
    private record Route(String method, Pattern path, boolean open, Function<Call, Object> handler) {}

    private record Call(Map<String, Object> body, String arg, Map<String, Object> who) {}

    private static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final List<Map<String, Object>> codes;
    private final Map<String, Object> catalog;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();
    private final Map<String, Map<String, Object>> sales = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> pings = new HashMap<>();
    private final Map<String, Map<String, Object>> charges = new HashMap<>();
    private final Map<String, Map<String, Object>> cards = new HashMap<>();
    private final List<Map<String, Object>> proofs = new ArrayList<>();
    private final List<Map<String, Object>> attendance = new ArrayList<>();
    private final List<Map<String, Object>> clientErrors = new ArrayList<>();
    private int seq;
    private HttpServer server;

    public BackendStub(Path dataDir) throws IOException {
        codes = (List<Map<String, Object>>) read(dataDir.resolve("access-codes.json"));
        catalog = (Map<String, Object>) read(dataDir.resolve("catalog.json"));
        on("POST", "api/auth/token", true, this::authToken);
        on("POST", "api/auth/google", true, this::authGoogle);
        on("POST", "api/client-error", true, this::clientError);
        on("GET", "api/catalog", false, this::catalog);
        on("POST", "api/sales", false, this::postSales);
        on("POST", "api/vendor/sessions", false, this::startSession);
        on("POST", "api/vendor/sessions/([^/]+)/ping", false, this::ping);
        on("PATCH", "api/vendor/sessions/([^/]+)/close", false, this::closeSession);
        on("POST", "api/vendor/qris", false, this::createQris);
        on("GET", "api/qris/status/([^/]+)", false, this::qrisStatus);
        on("POST", "api/qris/proof", false, this::qrisProof);
        on("POST", "api/vendor/attendance", false, this::postAttendance);
        on("PUT", "api/vendor/control-card", false, this::putControlCard);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data in stubs/data under the working directory. */
    public static BackendStub start(int port) throws IOException {
        return start(port, Path.of("stubs", "data"));
    }

    public static BackendStub start(int port, Path dataDir) throws IOException {
        BackendStub stub = new BackendStub(dataDir);
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        return stub;
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    /** Plays the payer: pays the QRIS charge. False if the order is unknown or already expired. */
    public synchronized boolean markQrisPaid(String orderId) {
        Map<String, Object> charge = charges.get(orderId);
        if (charge == null || qrisState(charge).equals("EXPIRED")) return false;
        charge.putIfAbsent("paidAt", now());
        return true;
    }

    /** Stored sales (as posted, plus vendorId and receivedAt), in arrival order. */
    public synchronized List<Map<String, Object>> sales() { return new ArrayList<>(sales.values()); }

    public synchronized List<Map<String, Object>> pings(String sessionId) {
        return new ArrayList<>(pings.getOrDefault(sessionId, List.of()));
    }

    public synchronized List<Map<String, Object>> clientErrors() { return new ArrayList<>(clientErrors); }

    /** Attendance as posted (plus its id and vendorId), in arrival order. */
    public synchronized List<Map<String, Object>> attendance() { return new ArrayList<>(attendance); }

    /** The stored control card of a vendor on a date. */
    public synchronized Map<String, Object> card(String vendorId, String date) { return cards.get(vendorId + "|" + date); }

    /** A vendor session as started, with its settlement once closed. */
    public synchronized Map<String, Object> vendorSession(String sid) { return sessions.get(sid); }
    /** Stored payment proofs (code, amount, branchId, image, receivedAt), in arrival order. */
    public synchronized List<Map<String, Object>> proofs() { return new ArrayList<>(proofs); }

    public static void main(String[] args) throws Exception {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("BackendStub listening on " + stub.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP and JSON plumbing ----

    private void on(String method, String path, boolean open, Function<Call, Object> handler) {
        routes.add(new Route(method, Pattern.compile(path), open, handler));
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            // The raw request target with "//" collapsed: the crash reporter appends
            // "/api/client-error" to its base URL, and URI parsing would take "//api" for a host.
            String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/+", "/")
                    .replaceAll("^/|/$", "");
            Route route = null;
            Matcher m = null;
            for (Route r : routes) {
                m = r.path.matcher(path);
                if (m.matches() && r.method.equals(ex.getRequestMethod())) {
                    route = r;
                    break;
                }
            }
            if (route == null) throw new Fail(404, "not_found", "No endpoint " + ex.getRequestMethod() + " /" + path);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            Map<String, Object> who = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)
                    ? tokens.get(auth.substring(7).trim()) : null;
            if (!route.open && who == null) throw new Fail(401, "unauthorized", "Sesi tidak valid. Masuk lagi.");
            String arg = m.groupCount() > 0 ? URLDecoder.decode(m.group(1).replace("+", "%2B"), UTF_8) : null;
            out = route.handler.apply(new Call(body(ex), arg, who));
        } catch (Fail f) {
            status = f.status;
            out = map("ok", false, "error", f.code, "message", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = map("ok", false, "error", "server_error", "message", e.toString());
        }
        byte[] bytes = out == null ? new byte[0] : JSON.toJson(out).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(out == null ? 204 : status, out == null ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Map<String, Object> body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        Object parsed;
        try {
            parsed = text.isBlank() ? map() : norm(JSON.fromJson(text));
        } catch (IOException | RuntimeException e) {
            throw new Fail(400, "bad_json", "Body is not valid JSON: " + e.getMessage());
        }
        if (!(parsed instanceof Map)) throw new Fail(400, "bad_json", "Body must be a JSON object");
        return (Map<String, Object>) parsed;
    }

    private static Object read(Path file) throws IOException {
        return norm(JSON.fromJson(Files.readString(file)));
    }

    /** Deep copy in which whole-number doubles become Long, so 5000 is written back as 5000, not 5000.0. */
    private static Object norm(Object o) {
        if (o instanceof Double d && d == Math.rint(d) && Math.abs(d) < 9e15) return d.longValue();
        if (o instanceof List<?> l) return new ArrayList<>(l.stream().map(BackendStub::norm).toList());
        if (!(o instanceof Map<?, ?> m)) return o;
        Map<String, Object> copy = map();
        m.forEach((k, v) -> copy.put((String) k, norm(v)));
        return copy;
    }

    /** Insertion-ordered map; null values are left out when written. */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The value as a JSON object, or an empty one. */
    private static Map<String, Object> obj(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : map();
    }

    private static String str(Object o) {
        return o instanceof String s && !s.isBlank() ? s : null;
    }

    private static long num(Object o) {
        return o instanceof Number n ? n.longValue() : 0;
    }

    private static String required(Map<String, Object> body, String field) {
        if (str(body.get(field)) == null) throw new Fail(400, "bad_request", field + " is required");
        return (String) body.get(field);
    }

    private static long atLeast(long min, Map<String, Object> body, String field) {
        if (body.get(field) instanceof Number n && n.longValue() >= min) return n.longValue();
        throw new Fail(400, "bad_request", field + " must be a number of at least " + min);
    }

    private static List<Object> list(Map<String, Object> body, String field) {
        if (body.get(field) instanceof List<?> l) return (List<Object>) l;
        throw new Fail(400, "bad_request", field + " must be a list");
    }

    private static String now() {
        return Instant.now().toString();
    }

    private static Object vendorId(Call c) {
        return obj(c.who.get("vendor")).get("id");
    }

    // ---- Auth ----

    private Map<String, Object> codeEntry(String code) {
        for (Map<String, Object> entry : codes) {
            if (code != null && code.trim().equalsIgnoreCase(String.valueOf(entry.get("code")))) return entry;
        }
        return null;
    }

    /** The session keeps the code entry's business, branch, vendor and pinnedCashier, plus the user. */
    private Map<String, Object> login(Map<String, Object> entry, Object user) {
        Map<String, Object> who = new LinkedHashMap<>(entry);
        who.remove("code");
        who.put("user", user);
        String token = "stub-" + UUID.randomUUID();
        tokens.put(token, who);
        Map<String, Object> reply = map("ok", true, "sessionToken", token);
        reply.putAll(who);
        return reply;
    }

    private Object authToken(Call c) {
        Map<String, Object> entry = codeEntry(str(c.body.get("token")));
        if (entry == null) throw new Fail(401, "invalid_code", BAD_CODE);
        return login(entry, entry.get("user"));
    }

    /** Any non-blank credential passes; the optional code picks the identity (default: the first code). */
    private Object authGoogle(Call c) {
        String credential = str(c.body.get("credential")), code = str(c.body.get("code"));
        if (credential == null) throw new Fail(401, "invalid_credential", "Akun Google ditolak.");
        Map<String, Object> entry = code == null ? codes.get(0) : codeEntry(code);
        if (entry == null) throw new Fail(401, "invalid_code", BAD_CODE);
        Map<String, Object> user = new LinkedHashMap<>(obj(entry.get("user")));
        try { // a JWT-shaped ID token names the user in its payload
            Map<String, Object> claims = obj(JSON.fromJson(new String(
                    Base64.getUrlDecoder().decode(credential.split("\\.")[1]), UTF_8)));
            Object name = claims.containsKey("name") ? claims.get("name") : claims.get("email");
            if (name != null) user.put("name", name);
        } catch (IOException | RuntimeException notJwt) {
            // keep the name from the code entry
        }
        return login(entry, user);
    }

    private Object clientError(Call c) {
        c.body.put("receivedAt", now());
        clientErrors.add(c.body);
        return null;
    }

    // ---- Catalog and sales ----

    /** The catalog file, each product's category named from its categoryId, plus the caller's identity. */
    private Object catalog(Call c) {
        Map<String, Object> reply = map("ok", true);
        reply.putAll((Map<String, Object>) norm(catalog));
        Map<Object, Object> names = new HashMap<>();
        for (Object cat : (List<Object>) reply.getOrDefault("categories", List.of())) {
            names.put(obj(cat).get("id"), obj(cat).get("name"));
        }
        for (Object p : (List<Object>) reply.getOrDefault("products", List.of())) {
            obj(p).putIfAbsent("category", names.get(obj(p).get("categoryId")));
        }
        reply.put("branchId", obj(c.who.get("branch")).get("id"));
        reply.put("business", c.who.get("business"));
        reply.put("vendor", c.who.get("vendor"));
        return reply;
    }

    /** Each sale is answered by its code: created, duplicate (code already stored) or rejected. */
    private Object postSales(Call c) {
        List<Object> results = new ArrayList<>();
        for (Object o : list(c.body, "sales")) {
            Map<String, Object> sale = obj(o);
            String code = str(sale.get("code")), status = "created";
            if (code == null || !(sale.get("total") instanceof Number) || !(sale.get("items") instanceof List)) {
                status = "rejected";
            } else if (sales.containsKey(code)) {
                status = "duplicate";
            } else {
                sale.put("vendorId", vendorId(c));
                sale.put("receivedAt", now());
                sales.put(code, sale);
            }
            results.add(map("code", code == null ? "" : code, "status", status));
        }
        return map("ok", true, "results", results);
    }

    // ---- Vendor sessions ----

    private Map<String, Object> session(String sid) {
        Map<String, Object> s = sessions.get(sid);
        if (s == null) throw new Fail(404, "session_not_found", "Unknown session " + sid);
        return s;
    }

    private Object startSession(Call c) {
        String sid = "VS-" + (++seq);
        Map<String, Object> s = new LinkedHashMap<>(c.body);
        s.putIfAbsent("branchId", obj(c.who.get("branch")).get("id"));
        s.putAll(map("id", sid, "openingFloat", num(c.body.get("openingFloat")), "vendorId", vendorId(c),
                "startedAt", now()));
        sessions.put(sid, s);
        pings.put(sid, new ArrayList<>());
        return map("ok", true, "session", settle(sid));
    }

    /** Stores each ping that has lat, lng and at; answers how many were stored. */
    private Object ping(Call c) {
        session(c.arg);
        int accepted = 0;
        for (Object o : list(c.body, "pings")) {
            Map<String, Object> p = obj(o);
            if (p.get("lat") instanceof Number && p.get("lng") instanceof Number && str(p.get("at")) != null) {
                p.put("receivedAt", now());
                pings.get(c.arg).add(p);
                accepted++;
            }
        }
        return map("ok", true, "accepted", accepted);
    }

    /** Settles the session against countedCash. Closing again returns the first settlement. */
    private Object closeSession(Call c) {
        Map<String, Object> s = session(c.arg);
        if (!s.containsKey("settlement")) {
            long counted = atLeast(0, c.body, "countedCash");
            Map<String, Object> settlement = settle(c.arg);
            settlement.putAll(map("countedCash", counted, "difference", counted - num(settlement.get("expectedCash")),
                    "closedAt", now()));
            s.putAll(map("closeLat", c.body.get("lat"), "closeLng", c.body.get("lng"), "settlement", settlement));
        }
        return map("ok", true, "session", s.get("settlement"));
    }

    /**
     * Totals over the sales stored for this session: each counts toward totalSales and txCount,
     * its QRIS payments toward qrisTotal, its cash payments toward expectedCash = openingFloat + cash.
     */
    private Map<String, Object> settle(String sid) {
        long openingFloat = num(sessions.get(sid).get("openingFloat")), total = 0, qris = 0, cash = 0;
        int count = 0;
        for (Map<String, Object> sale : sales.values()) {
            if (!sid.equals(sale.get("vendorSessionId"))) continue;
            count++;
            total += num(sale.get("total"));
            List<Object> payments = sale.get("payments") instanceof List<?> l && !l.isEmpty()
                    ? (List<Object>) l : List.of(map("method", sale.get("method"), "amount", sale.get("total")));
            for (Object p : payments) {
                String method = String.valueOf(obj(p).get("method")).toLowerCase(Locale.ROOT);
                if (method.equals("qris")) qris += num(obj(p).get("amount"));
                if (method.equals("cash") || method.equals("tunai")) cash += num(obj(p).get("amount"));
            }
        }
        return map("id", sid, "openingFloat", openingFloat, "totalSales", total, "qrisTotal", qris,
                "expectedCash", openingFloat + cash, "txCount", count, "pingCount", pings.get(sid).size());
    }

    // ---- QRIS ----

    private static String qrisState(Map<String, Object> charge) {
        if (charge.containsKey("paidAt")) return "PAID";
        return Instant.now().isAfter(Instant.parse((String) charge.get("expiresAt"))) ? "EXPIRED" : "PENDING";
    }

    private Object createQris(Call c) {
        long amount = atLeast(1, c.body, "amount");
        String orderId = "QR-" + System.currentTimeMillis() + "-" + (++seq);
        String expiresAt = Instant.now().plusSeconds(15 * 60).toString();
        charges.put(orderId, map("orderId", orderId, "amount", amount, "expiresAt", expiresAt,
                "vendorId", vendorId(c), "createdAt", now()));
        return map("mode", "dynamic", "orderId", orderId, "qrString", "STUBQRIS|" + orderId + "|" + amount,
                "label", obj(catalog.get("qris")).get("label"), "expiresAt", expiresAt, "amount", amount);
    }

    private Object qrisStatus(Call c) {
        Map<String, Object> charge = charges.get(c.arg);
        if (charge == null) throw new Fail(404, "order_not_found", "Unknown QRIS order " + c.arg);
        return map("ok", true, "status", qrisState(charge), "orderId", c.arg, "amount", charge.get("amount"));
    }

    private Object qrisProof(Call c) {
        String id = "PF-" + (++seq);
        proofs.add(map("id", id, "code", required(c.body, "code"), "amount", atLeast(1, c.body, "amount"),
                "branchId", c.body.get("branchId"), "image", required(c.body, "image"), "receivedAt", now()));
        return map("ok", true, "id", id);
    }

    // ---- Attendance and control card ----

    private Object postAttendance(Call c) {
        String type = required(c.body, "type"), id = "AT-" + (++seq);
        String at = str(c.body.get("at")) != null ? (String) c.body.get("at") : now();
        attendance.add(map("id", id, "type", type, "at", at, "lat", c.body.get("lat"), "lng", c.body.get("lng"),
                "sessionId", c.body.get("sessionId"), "vendorId", vendorId(c)));
        return map("ok", true, "attendance", map("id", id, "type", type, "at", at));
    }

    /** One card per vendor and date (default: today in WIB); entries merge by key, cash and note replace. */
    private Object putControlCard(Call c) {
        String date = str(c.body.get("date")) != null ? (String) c.body.get("date")
                : LocalDate.now(ZoneId.of("Asia/Jakarta")).toString();
        Map<String, Object> card = cards.computeIfAbsent(vendorId(c) + "|" + date, k -> map("entries", map()));
        obj(card.get("entries")).putAll(obj(c.body.get("entries")));
        for (String key : List.of("cash", "note", "sessionId")) {
            if (c.body.get(key) != null) card.put(key, c.body.get(key));
        }
        card.put("updatedAt", now());
        return map("ok", true, "date", date, "card", card);
    }
}
