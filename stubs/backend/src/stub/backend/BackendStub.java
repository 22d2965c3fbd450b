/*
 * BackendStub: a plain stand-in for the app's REST backend, for running and testing the app here.
 * It is not the real server. It serves the paths of the app's Retrofit services under /api/v1/
 * from the JSON data it ships (stubs/backend/data), keeps what the app sends in memory so that a
 * later GET shows it, and logs every request so that tests can read what the app sent.
 * It binds to 127.0.0.1 only. See stubs/backend/README.md.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStub {

    /** The path prefix of every served path; the base URL ends with it. */
    public static final String PREFIX = "/api/v1/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    private BackendStub(HttpServer server, ExecutorService executor, Store store) {
        this.server = server;
        this.executor = executor;
        this.store = store;
    }

    /**
     * Starts a stand-in on 127.0.0.1:port (0 = a free port) serving the data in dataDir (null = no
     * data: every collection starts empty).
     */
    public static BackendStub start(int port, Path dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        BackendStub stub = new BackendStub(http, executor, new Store(dataDir));
        http.createContext("/", stub::handle);
        http.setExecutor(executor);
        http.start();
        return stub;
    }

    /** The port the stand-in listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/api/v1/", the base URL to give the app's Retrofit. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The bodies the app sent with this method to this path, oldest first. The path is relative to
     * the base URL, as in the services ("auth/login/", "event/501/comment/"); a leading "/api/v1/"
     * is accepted too. A JSON body is returned as sent; a multipart body as a JSON object of its
     * text parts (file parts by file name).
     */
    public List<String> received(String method, String path) {
        String relative = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path;
        List<String> bodies = new ArrayList<>();
        for (Request r : requests) {
            if (r.method().equalsIgnoreCase(method) && r.path().equals(relative)) {
                bodies.add(r.body());
            }
        }
        return bodies;
    }

    /** Every request received so far, oldest first, with its query parameters and body. */
    public List<Request> requests() {
        return List.copyOf(requests);
    }

    /** Forgets the received requests (the stored data stays). */
    public void clearReceived() {
        requests.clear();
    }

    /** A valid token for the user, as auth/login/ would give, for tests that skip the login screen. */
    public String tokenFor(String username) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, username);
        return token;
    }

    /** The current records of a collection (data/NAME.json plus what the app changed), as JSON. */
    public JsonArray collection(String name) {
        synchronized (store) {
            return store.records(name).deepCopy();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!exchange.getRequestURI().getRawPath().startsWith(PREFIX)) {
                send(exchange, 404, error("Not found."));
                return;
            }
            Request request = Request.read(exchange, PREFIX);
            requests.add(request);
            Routes.Match match = Routes.match(request.method(), request.path(), request.query());
            if (match == null) {
                send(exchange, 404, error("Not found."));
                return;
            }
            String kind = match.route().kind();
            if (!kind.equals("login") && !kind.equals("arming") && !kind.equals("file") && !authorized(exchange)) {
                send(exchange, 401, error("Invalid token."));
                return;
            }
            if (kind.equals("file")) {
                sendFile(exchange, request.path());
                return;
            }
            Reply reply;
            synchronized (store) {
                List<Routes.Match> sides = Routes.matches(request.method(), request.path(), request.query(), true);
                JsonObject refused = refused(sides, request.bodyObject());
                reply = refused.size() > 0 ? new Reply(400, refused) : respond(kind, match, request, exchange);
                reply = new Reply(reply.status(), reply.body().deepCopy());
                if (reply.status() == 200) {
                    for (Routes.Match also : sides) {
                        if (also.route().kind().equals("copy")) {
                            copy(also.route(), reply.body().getAsJsonObject());
                        }
                        if (!also.route().kind().equals("also")) {
                            continue;
                        }
                        List<JsonElement> found = Store.select(store.records(also.route().collection()), also.params(), Map.of(), true);
                        found.stream().filter(JsonElement::isJsonObject).forEach(r -> also.route().fixed().entrySet()
                                .forEach(e -> r.getAsJsonObject().add(e.getKey(), e.getValue().deepCopy())));
                    }
                }
            }
            send(exchange, reply.status(), reply.body());
        } catch (RuntimeException e) {
            send(exchange, 500, error(String.valueOf(e)));
        }
    }

    private record Reply(int status, JsonElement body) {
    }

    private static final Pattern FIELD = Pattern.compile("\\{([\\w-]+(?:\\.[\\w.|]+)?)(?::(iso|weekday|zoned|pretty))?(?:@(\\w+)\\.([\\w.]+))?}");

    /**
     * A FIXED value of a create line, with each {field} in a string taken from the stored record, {field:iso}
     * a dd.MM.yyyy field as yyyy-MM-dd, {field:weekday} its day of the week, {field:zoned} and {field:pretty} a
     * date-time as the data has it (dateTime; a lone blank {field:zoned} is null), {field@NAME.other} the other
     * field of the NAME record whose id is the field (an option's label), {field@NAME.list.other} of the item of NAME's
     * list field whose id it is (a subscription type's name), {field.a|b.c} the text at a, else at b.c, in the field
     * (over a list its items' texts joined by ", ": a subscription's senders overview), and {base} the base URL; a string whose
     * fields are all blank is blank ("{user_distance} km" without a distance); the strings inside an object are filled too.
     */
    private JsonElement fill(JsonElement value, JsonObject record) {
        if (value.isJsonObject()) {
            JsonObject out = new JsonObject();
            value.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), fill(e.getValue(), record)));
            return out;
        }
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            return value.deepCopy();
        }
        Matcher m = FIELD.matcher(value.getAsString());
        StringBuilder out = new StringBuilder();
        boolean fields = false;
        boolean filled = false;
        while (m.find()) {
            String[] path = m.group(1).split("\\.", 2);
            String text = m.group(1).equals("base") ? baseUrl() : at(record.get(path[0]), path.length > 1 ? path[1] : "");
            if (m.group(3) != null) {
                JsonArray pool = store.records(m.group(3));
                String[] steps = m.group(4).split("\\.");
                for (int i = 0; i < steps.length - 1; i++) { // NAME.list.other: the item of NAME's list field whose id is the field
                    JsonArray items = new JsonArray();
                    for (JsonElement r : pool) {
                        if (r.isJsonObject() && r.getAsJsonObject().get(steps[i]) instanceof JsonArray list) {
                            items.addAll(list);
                        }
                    }
                    pool = items;
                }
                List<JsonElement> named = text.isEmpty() ? List.of() : Store.select(pool, Map.of("id", text), Map.of(), true);
                text = named.isEmpty() ? "" : Objects.toString(text(named.get(0).getAsJsonObject(), steps[steps.length - 1]), "");
            }
            if (m.group(2) != null && !text.isEmpty()) {
                if (m.group(2).equals("zoned") || m.group(2).equals("pretty")) {
                    text = dateTime(text, m.group(2));
                } else {
                    LocalDate date = LocalDate.parse(text, DateTimeFormatter.ofPattern("dd.MM.yyyy"));
                    text = m.group(2).equals("iso") ? date.toString()
                            : date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
                }
            }
            fields |= !m.group(1).equals("base");
            filled |= !m.group(1).equals("base") && !text.isEmpty();
            m.appendReplacement(out, Matcher.quoteReplacement(text));
        }
        m.appendTail(out);
        boolean unset = fields && !filled && value.getAsString().matches("\\{[\\w-]+:zoned}");
        return unset ? JsonNull.INSTANCE : new JsonPrimitive(fields && !filled ? "" : out.toString());
    }

    /** The data's date-times: one offset, +0100, all year. */
    private static final ZoneOffset DATA_OFFSET = ZoneOffset.ofHours(1);
    private static final DateTimeFormatter ZONED = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");
    private static final DateTimeFormatter SENT = DateTimeFormatter.ofPattern("[yyyy-MM-dd][dd.MM.yyyy] HH:mm[:ss]");
    private static final DateTimeFormatter PRETTY = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    /**
     * A date-time as the app sends it ("2024-05-07 09:00", "2030-05-14T09:00", "14.12.2026 10:15", with or without
     * seconds, or already zoned) in the data's zoned form, or for "pretty" as dd.MM.yyyy HH:mm.
     */
    private static String dateTime(String text, String form) {
        OffsetDateTime time;
        try {
            time = OffsetDateTime.parse(text, ZONED);
        } catch (DateTimeParseException e) {
            time = LocalDateTime.parse(text.replace('T', ' '), SENT)
                    .atOffset(DATA_OFFSET);
        }
        return form.equals("zoned") ? time.format(ZONED)
                : time.withOffsetSameInstant(DATA_OFFSET).format(PRETTY);
    }

    private Reply respond(String kind, Routes.Match match, Request request, HttpExchange exchange) {
        Routes.Route route = match.route();
        Map<String, String> params = match.params();
        JsonArray records = store.records(route.collection());
        switch (kind) {
            case "login":
                return login(request, records);
            case "ticket":
                return ticket(exchange);
            case "arming":
                return arming(request);
            case "list": {
                JsonArray out = new JsonArray();
                select(records, params, request.query(), route.fixed()).forEach(out::add);
                return new Reply(200, out);
            }
            case "page":
            case "pagenum": {
                Map<String, String> query = new HashMap<>(request.query());
                if (kind.equals("pagenum") && query.containsKey("cursor")) {
                    query.put("page", query.remove("cursor"));
                }
                List<JsonElement> all = select(records, params, query, route.fixed());
                int unfiltered = select(records, params, Map.of(), route.fixed()).size();
                String self = baseUrl() + request.path();
                JsonObject page = Store.page(all, unfiltered, query, route.listKey(), self);
                if (kind.equals("pagenum") && page.has("next_cursor")) {
                    page.addProperty("next_cursor", Integer.parseInt(query.getOrDefault("page", "1")) + 1);
                }
                if (kind.equals("pagenum")) {
                    page.addProperty("total_price", all.stream().mapToDouble(r -> r.getAsJsonObject().has("total_price")
                            ? r.getAsJsonObject().get("total_price").getAsDouble() : 0).sum());
                }
                return new Reply(200, page);
            }
            case "one": {
                List<JsonElement> found = select(records, params, request.query(), route.fixed());
                JsonObject derived = found.isEmpty() ? derive(route, params, request.query()) : null;
                if (derived != null) {
                    return new Reply(200, derived);
                }
                if (found.isEmpty()) {
                    return params.containsKey("id") ? new Reply(404, error("Not found.")) : new Reply(200, new JsonObject());
                }
                return new Reply(200, found.get(0));
            }
            case "find": {
                Map<String, String> query = new HashMap<>(request.query());
                request.bodyObject().entrySet().forEach(e -> {
                    if (e.getValue().isJsonPrimitive()) {
                        query.put(e.getKey(), e.getValue().getAsString());
                    }
                });
                List<JsonElement> found = select(records, params, query, route.fixed());
                return found.isEmpty() ? new Reply(404, error("Not found.")) : new Reply(200, found.get(0));
            }
            case "split":
                return split(route, params, records);
            case "append": {
                List<JsonElement> found = Store.select(records, params, Map.of(), false);
                if (found.isEmpty()) {
                    return new Reply(404, error("Not found."));
                }
                JsonObject record = found.get(0).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : route.fixed().entrySet()) {
                    JsonObject item = request.bodyObject();
                    JsonObject scope = record.deepCopy();
                    item.entrySet().forEach(f -> scope.add(f.getKey(), f.getValue()));
                    e.getValue().getAsJsonObject().entrySet().forEach(f -> item.add(f.getKey(), fill(f.getValue(), scope)));
                    if (record.has(e.getKey()) && record.get(e.getKey()).isJsonArray()) {
                        if (Store.idOf(item).isBlank()) {
                            item.addProperty("id", store.newId(route.collection()));
                        }
                        record.getAsJsonArray(e.getKey()).add(item);
                    } else {
                        record.add(e.getKey(), item);
                    }
                }
                JsonObject wrapped = new JsonObject();
                wrapped.add(route.listKey(), record);
                return new Reply(200, route.listKey().equals("results") ? record : wrapped);
            }
            case "create": {
                JsonObject record = request.bodyObject();
                params.forEach(record::addProperty);
                request.query().forEach((k, v) -> {
                    if (!v.isEmpty() && !record.has(k)) {
                        record.addProperty(k, v);
                    }
                });
                JsonObject stored = store.add(route.collection(), record);
                route.fixed().entrySet().forEach(e -> stored.add(e.getKey(), fill(e.getValue(), stored)));
                if (records.size() > 1 && records.get(0).isJsonObject()) {
                    Store.conform(stored, records.get(0).getAsJsonObject(), records, false);
                    store.giveIds(route.collection(), stored, records.get(0).getAsJsonObject());
                }
                return new Reply(200, stored);
            }
            case "update": {
                List<JsonElement> found = Store.select(records, params, Map.of(), false);
                // FIXED with {field} forms: the body, then FIXED filled from the record (a record's date-times)
                boolean filling = FIELD.matcher(route.fixed().toString()).find();
                JsonObject changes = route.fixed().size() > 0 && !filling ? route.fixed() : request.bodyObject();
                JsonObject derived = found.isEmpty() ? derive(route, params, Map.of()) : null;
                if (derived != null) {
                    found = List.of(derived);
                }
                if (found.isEmpty()) {
                    if (params.containsKey("id") || route.fixed().size() > 0) {
                        return new Reply(404, error("Not found."));
                    }
                    JsonObject record = changes.deepCopy();
                    params.forEach(record::addProperty);
                    return new Reply(200, store.add(route.collection(), record));
                }
                for (JsonElement record : found) {
                    if (record.isJsonObject()) {
                        changes.entrySet().forEach(e -> record.getAsJsonObject().add(e.getKey(), e.getValue().deepCopy()));
                        if (filling) {
                            route.fixed().entrySet().forEach(e -> record.getAsJsonObject().add(e.getKey(), fill(e.getValue(), record.getAsJsonObject())));
                        }
                        if (records.get(0).isJsonObject()) {
                            store.giveIds(route.collection(), record.getAsJsonObject(), records.get(0).getAsJsonObject());
                        }
                    }
                }
                if (!route.listKey().equals("results")) {
                    JsonObject wrapped = new JsonObject();
                    wrapped.add(route.listKey(), found.get(0));
                    return new Reply(200, wrapped);
                }
                return new Reply(200, found.get(0));
            }
            case "updatelist": {
                Reply updated = respond("update", match, request, exchange);
                if (updated.status() != 200) {
                    return updated;
                }
                JsonArray out = new JsonArray();
                out.add(updated.body());
                return new Reply(200, out);
            }
            case "delete": {
                List<JsonElement> gone = Store.select(records, params, Map.of(), true);
                int removed = store.remove(route.collection(), gone);
                return removed > 0 ? new Reply(200, new JsonObject()) : new Reply(404, error("Not found."));
            }
            default:
                throw new IllegalStateException("unknown kind " + kind + " for " + request.path());
        }
    }

    /** Records matching the path parameters, the query and the route's fixed filter. */
    private static List<JsonElement> select(JsonArray records, Map<String, String> params, Map<String, String> query,
                                            JsonObject fixed) {
        List<JsonElement> found = Store.select(records, params, query, false);
        if (fixed.size() > 0) {
            Map<String, String> filter = new HashMap<>();
            fixed.entrySet().forEach(e -> filter.put(e.getKey(), e.getValue().getAsString()));
            JsonArray narrowed = new JsonArray();
            found.forEach(narrowed::add);
            found = Store.select(narrowed, Map.of(), filter, false);
        }
        return found;
    }

    /**
     * The field errors of the request's "require" lines, {"field": ["message"]}, as the server refuses a body: for
     * FIXED's "field": "=other", when the field differs from the other; for "field": "PATH", when the body lacks a
     * field that the collection's record whose id is the body's field requires at PATH (dot-separated fields, a
     * {name} step the list item whose id is the body's name): a list names the required fields, an object requires
     * its non-blank fields that the body carries (a movement choice's defaults). A field naming no record is itself
     * required.
     */
    private JsonObject refused(List<Routes.Match> checks, JsonObject body) {
        JsonObject errors = new JsonObject();
        for (Routes.Match check : checks) {
            if (!check.route().kind().equals("require")) {
                continue;
            }
            for (Map.Entry<String, JsonElement> e : check.route().fixed().entrySet()) {
                String spec = e.getValue().getAsString();
                if (spec.startsWith("=")) {
                    if (!Objects.equals(text(body, e.getKey()), text(body, spec.substring(1)))) {
                        errors.add(e.getKey(), messages("Does not match " + spec.substring(1) + "."));
                    }
                    continue;
                }
                List<JsonElement> found = blank(body.get(e.getKey())) ? List.of()
                        : Store.select(store.records(check.route().collection()), Map.of("id", text(body, e.getKey())), Map.of(), true);
                JsonElement at = found.isEmpty() ? null : found.get(0);
                for (String step : spec.split("\\.")) {
                    if (at != null && step.startsWith("{") && at.isJsonArray()) {
                        String id = Objects.toString(text(body, step.substring(1, step.length() - 1)), "");
                        at = at.getAsJsonArray().asList().stream().filter(i -> id.equals(Store.idOf(i))).findFirst().orElse(null);
                    } else {
                        at = at != null && at.isJsonObject() ? at.getAsJsonObject().get(step) : null;
                    }
                }
                List<String> required = new ArrayList<>();
                if (found.isEmpty()) {
                    required.add(e.getKey());
                } else if (at != null && at.isJsonArray()) {
                    at.getAsJsonArray().forEach(f -> required.add(f.getAsString()));
                } else if (at != null && at.isJsonObject()) {
                    at.getAsJsonObject().entrySet().stream().filter(f -> !blank(f.getValue()) && body.has(f.getKey()))
                            .forEach(f -> required.add(f.getKey()));
                }
                required.stream().filter(f -> blank(body.get(f))).forEach(f -> errors.add(f, messages("This field is required.")));
            }
        }
        return errors;
    }

    private static boolean blank(JsonElement value) {
        return value == null || value.isJsonNull() || value.isJsonPrimitive() && value.getAsString().isBlank()
                || value.isJsonArray() && value.getAsJsonArray().isEmpty();
    }

    private static JsonArray messages(String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        return list;
    }

    /**
     * A "copy" line: the record that the other line created (its answer) is stored in this collection too, under
     * the same id: the fields of the collection's first record that it has, FIXED filled from it, in that record's
     * shape (a new fueling joins the expenses list).
     */
    private void copy(Routes.Route route, JsonObject created) {
        JsonArray records = store.records(route.collection());
        JsonObject pattern = records.isEmpty() || !records.get(0).isJsonObject() ? created : records.get(0).getAsJsonObject();
        JsonObject copy = new JsonObject();
        created.entrySet().stream().filter(e -> pattern.has(e.getKey())).forEach(e -> copy.add(e.getKey(), e.getValue().deepCopy()));
        route.fixed().entrySet().forEach(e -> copy.add(e.getKey(), fill(e.getValue(), created)));
        Store.conform(copy, pattern, records, false);
        store.add(route.collection(), copy);
    }

    /**
     * For a line "NAME<SOURCE": the record NAME lacks, made from the first SOURCE record matching the
     * parameters on the pattern of NAME's first record (its fields only; id and path parameters from the
     * path), and stored in NAME; null when the line has no SOURCE, or NAME no pattern, or the path's {id}
     * names no SOURCE record.
     */
    private JsonObject derive(Routes.Route route, Map<String, String> params, Map<String, String> query) {
        JsonArray records = store.records(route.collection());
        if (route.source() == null || records.isEmpty() || !records.get(0).isJsonObject()) {
            return null;
        }
        List<JsonElement> from = Store.select(store.records(route.source()), params, query, false);
        if (from.isEmpty() && params.containsKey("id")) {
            return null;
        }
        JsonObject pattern = records.get(0).getAsJsonObject();
        JsonObject derived = new JsonObject();
        if (!from.isEmpty()) {
            from.get(0).getAsJsonObject().entrySet().forEach(e -> {
                if (pattern.has(e.getKey()) && !e.getKey().equals("id")) {
                    derived.add(e.getKey(), e.getValue().deepCopy());
                }
            });
        }
        Store.conform(derived, pattern, records, true);
        params.forEach(derived::addProperty);
        records.add(derived);
        return derived;
    }

    /**
     * The two halves of the trip {trip_id} cut at its point {trip_point_id}: the stored parts when there are,
     * else made from the trip's trip_points (SOURCE): each half's points as [longitude, latitude]
     * locations and its first and last point's datetime, on the pattern of the first two stored parts.
     */
    private Reply split(Routes.Route route, Map<String, String> params, JsonArray records) {
        JsonArray out = new JsonArray();
        select(records, params, Map.of(), route.fixed()).forEach(out::add);
        if (!out.isEmpty() || records.size() < 2) {
            return new Reply(200, out);
        }
        List<JsonElement> trips = Store.select(store.records(route.source()), Map.of("trip_id", params.get("trip_id")), Map.of(), true);
        JsonArray points = trips.isEmpty() ? new JsonArray() : trips.get(0).getAsJsonObject().getAsJsonArray("trip_points");
        int cut = -1;
        for (int i = 0; points != null && i < points.size(); i++) {
            cut = params.get("trip_point_id").equals(Store.idOf(points.get(i))) ? i : cut;
        }
        if (cut < 0) {
            return new Reply(404, error("Not found."));
        }
        for (int part = 0; part < 2; part++) {
            JsonObject half = records.get(part).getAsJsonObject().deepCopy();
            List<JsonElement> span = points.asList().subList(part == 0 ? 0 : cut, part == 0 ? cut + 1 : points.size());
            JsonArray locations = new JsonArray();
            for (JsonElement p : span) {
                JsonArray location = new JsonArray();
                location.add(p.getAsJsonObject().get("longitude"));
                location.add(p.getAsJsonObject().get("latitude"));
                locations.add(location);
            }
            half.add("locations", locations);
            half.add("datetime_start", span.get(0).getAsJsonObject().get("datetime"));
            half.add("datetime_end", span.get(span.size() - 1).getAsJsonObject().get("datetime"));
            params.forEach(half::addProperty);
            out.add(half);
        }
        return new Reply(200, out);
    }

    /**
     * auth/login/: checks username and password against the users collection and returns the
     * user's record (without the password) plus "token", the shape ApiLoginResponse reads. With an
     * empty password it is the forgotten-password request: 200 without a token for a known username.
     */
    private Reply login(Request request, JsonArray users) {
        JsonObject body = request.bodyObject();
        String username = body.has("username") ? body.get("username").getAsString() : "";
        String password = body.has("password") ? body.get("password").getAsString() : "";
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (password.isEmpty() && username.equals(text(user, "username"))) {
                // the forgotten-password request (LoginManager.forgottenPassword): a new password is "sent"
                JsonObject sent = new JsonObject();
                sent.addProperty("detail", "A new password was sent to the user's e-mail.");
                return new Reply(200, sent);
            }
            if (!password.isEmpty() && username.equals(text(user, "username")) && password.equals(text(user, "password"))) {
                JsonObject response = user.deepCopy();
                response.remove("password");
                response.addProperty("token", tokenFor(username));
                return new Reply(200, response);
            }
        }
        JsonObject error = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add("Unable to log in with provided credentials.");
        error.add("non_field_errors", messages);
        return new Reply(400, error);
    }

    /** auth/get-websocket-ticket/: a one-time ticket for the arming websocket, as {"ticket": "..."}. */
    private Reply ticket(HttpExchange exchange) {
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, tokens.get(token(exchange)));
        JsonObject body = new JsonObject();
        body.addProperty("ticket", ticket);
        return new Reply(200, body);
    }

    /**
     * arming/{workplace_id}/?ticket=: the JDK's HttpServer cannot hand a connection over to the
     * websocket protocol, so the stand-in only checks the ticket: 403 for an unknown one, otherwise
     * 501. The app's WebSocketListener then reports the connection as lost and the screens keep
     * working over REST.
     */
    private Reply arming(Request request) {
        String ticket = request.query().getOrDefault("ticket", "");
        if (tickets.remove(ticket) == null) {
            return new Reply(403, error("Invalid ticket."));
        }
        return new Reply(501, error("The stand-in serves no websocket; the ticket was valid."));
    }

    /** The text at PATH in a value: "a.b" the field b of the field a, "a|b.c" the first non-blank of a and b.c, a list its items' texts joined with ", ". */
    private static String at(JsonElement value, String path) {
        if (value == null || value.isJsonNull() || value.isJsonObject() && path.isEmpty()) {
            return "";
        }
        if (value.isJsonArray()) {
            return String.join(", ", value.getAsJsonArray().asList().stream().map(i -> at(i, path)).filter(t -> !t.isBlank()).toList());
        }
        for (String alternative : value.isJsonObject() ? path.split("\\|") : new String[0]) {
            String[] step = alternative.split("\\.", 2);
            String text = at(value.getAsJsonObject().get(step[0]), step.length > 1 ? step[1] : "");
            if (!text.isBlank()) {
                return text;
            }
        }
        return value.isJsonObject() ? "" : value.getAsString();
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private boolean authorized(HttpExchange exchange) {
        return tokens.containsKey(token(exchange));
    }

    private static String token(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Token ") ? header.substring(6).trim() : "";
    }

    private static JsonObject error(String detail) {
        JsonObject body = new JsonObject();
        body.addProperty("detail", detail);
        return body;
    }

    /**
     * A served file (kind "file", asked without a token as downloads do): a 1x1 picture for an image name
     * (jpg, jpeg, png, gif), else the file's name as text; its content type guessed from the name.
     */
    private static void sendFile(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String format = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT).replace("jpeg", "jpg");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bytes depend only on the name: every image name gets the same black 1x1 picture, and
        // any other name, or a format ImageIO cannot write, gets its own name in UTF-8, whereas a
        // real download returns the file's stored bytes.
        if (!List.of("jpg", "png", "gif").contains(format)
                || !ImageIO.write(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB), format, out)) {
            out.write(name.getBytes(StandardCharsets.UTF_8));
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        exchange.sendResponseHeaders(200, out.size());
        try (OutputStream body = exchange.getResponseBody()) {
            out.writeTo(body);
        }
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java stub.backend.BackendStub PORT [DATA_DIR]: runs the stand-in until the process ends. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/backend/data");
        BackendStub stub = start(port, data);
        System.out.println("Backend stand-in at " + stub.baseUrl() + " serving " + data.toAbsolutePath());
        System.out.println("User: demo / demo123");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            stub.stop();
        }
    }
}
