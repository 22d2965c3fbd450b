/*
 * Store: the backend stand-in's in-memory records (stubs/backend, not the real server): the collections read
 * from stubs/backend/data, the matching rule every route uses, new ids, and the paging of list answers.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The generic in-memory store. A collection is the JSON file data/NAME.json, read on first use: an
 * array holds the records, an object is a collection of one record, and a missing file is an empty
 * collection. Writes stay in memory; the files are never changed.
 *
 * Matching rule, used by every route: the path parameter {id} selects the record whose "id" equals
 * it; any other non-empty path or query parameter filters on the record field of the same name
 * where the record has that field; "q" searches the record's text values; only_X=true keeps records whose
 * boolean field X or is_X is true. Paging and search parameters are not field filters.
 */
final class Store {

    static final Set<String> NOT_FILTERS = Set.of(
            "cursor", "page", "page_size", "limit", "offset", "last_id", "next_event_id", "q", "start", "end");

    private final Path dataDir;
    private final Map<String, JsonArray> collections = new HashMap<>();
    private long lastId = 1000;

    Store(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** The live records of a collection (callers synchronize on the store while they use them). */
    synchronized JsonArray records(String name) {
        return collections.computeIfAbsent(name, this::load);
    }

    private JsonArray load(String name) {
        JsonArray records = new JsonArray();
        if (dataDir == null || name.equals("-")) {
            return records;
        }
        Path file = dataDir.resolve(name + ".json");
        if (!Files.isRegularFile(file)) {
            return records;
        }
        try {
            // "${name}" in the data is the system property of that name, a setting (the speaker stand-in's address)
            JsonElement content = JsonParser.parseString(java.util.regex.Pattern.compile("\\$\\{([\\w.]+)}")
                    .matcher(Files.readString(file, StandardCharsets.UTF_8))
                    .replaceAll(m -> java.util.regex.Matcher.quoteReplacement(System.getProperty(m.group(1), ""))));
            if (content.isJsonArray()) {
                return content.getAsJsonArray();
            }
            records.add(content);
            return records;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stores a new record, giving it a fresh "id" when it has none (no field, null or blank). */
    synchronized JsonObject add(String name, JsonObject record) {
        if (idOf(record).isBlank()) {
            record.addProperty("id", newId(name));
        }
        records(name).add(record);
        return record;
    }

    synchronized int remove(String name, List<JsonElement> gone) {
        JsonArray records = records(name);
        int before = records.size();
        gone.forEach(records::remove);
        return before - records.size();
    }

    String newId(String name) {
        String id;
        do {
            id = String.valueOf(++lastId);
        } while (!select(records(name), Map.of("id", id), Map.of(), true).isEmpty());
        return id;
    }

    /**
     * Gives each object in a list field of the record a fresh id where it has none (no field, null or blank)
     * and the pattern's objects in that field carry one, as the server numbers a subscription's senders.
     */
    synchronized void giveIds(String name, JsonObject record, JsonObject pattern) {
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            JsonElement like = pattern.get(e.getKey());
            if (!e.getValue().isJsonArray() || like == null || !like.isJsonArray() || like.getAsJsonArray().isEmpty()
                    || !like.getAsJsonArray().get(0).isJsonObject() || !like.getAsJsonArray().get(0).getAsJsonObject().has("id")) {
                continue;
            }
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                if (item.isJsonObject() && idOf(item).isBlank()) {
                    item.getAsJsonObject().addProperty("id", newId(name));
                }
            }
        }
    }

    /**
     * Records that match the path parameters and the query. With strict set, every path parameter
     * must be present and equal (used to pick records to delete).
     */
    static List<JsonElement> select(JsonArray records, Map<String, String> pathParams, Map<String, String> query,
                                    boolean strict) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement record : records) {
            if (matches(record, pathParams, query, strict)) {
                out.add(record);
            }
        }
        return out;
    }

    private static boolean matches(JsonElement element, Map<String, String> pathParams, Map<String, String> query,
                                   boolean strict) {
        if (!element.isJsonObject()) {
            return true;
        }
        JsonObject record = element.getAsJsonObject();
        for (Map.Entry<String, String> p : pathParams.entrySet()) {
            boolean required = strict || p.getKey().equals("id");
            if (p.getValue().isEmpty() && !required) {
                continue;
            }
            if (record.has(p.getKey()) ? !fieldEquals(record.get(p.getKey()), p.getValue()) : required) {
                return false;
            }
        }
        for (Map.Entry<String, String> q : query.entrySet()) {
            String name = q.getKey();
            String value = q.getValue();
            if (value.isEmpty() || NOT_FILTERS.contains(name)) {
                continue;
            }
            if (name.startsWith("only_")) {
                if (value.equals("true") && !flagTrue(record, name.substring(5))) {
                    return false;
                }
            } else if (record.has(name) && !fieldEquals(record.get(name), value)) {
                return false;
            }
        }
        String text = query.getOrDefault("q", "");
        return text.isEmpty() || containsText(record, text.toLowerCase(Locale.ROOT));
    }

    private static boolean flagTrue(JsonObject record, String flag) {
        for (String field : List.of(flag, "is_" + flag)) {
            JsonElement value = record.get(field);
            if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()) {
                return value.getAsBoolean();
            }
        }
        return true;
    }

    /** A field equals a parameter when its text equals it; an array field when one element does. */
    private static boolean fieldEquals(JsonElement field, String value) {
        if (field.isJsonArray()) {
            for (JsonElement e : field.getAsJsonArray()) {
                if (fieldEquals(e, value)) {
                    return true;
                }
            }
            return false;
        }
        if (field.isJsonObject()) {
            JsonElement id = field.getAsJsonObject().get("id");
            return id != null && fieldEquals(id, value);
        }
        return !field.isJsonNull() && field.getAsString().equals(value);
    }

    private static boolean containsText(JsonElement element, String text) {
        if (element.isJsonPrimitive()) {
            return element.getAsString().toLowerCase(Locale.ROOT).contains(text);
        }
        if (element.isJsonObject()) {
            return element.getAsJsonObject().entrySet().stream().anyMatch(e -> containsText(e.getValue(), text));
        }
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                if (containsText(e, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * One page of the selected records in a shape that carries every paging key the app's DTOs
     * read: count, count_filtered, total, the records under listKey (normally "results"), and,
     * only when there is a further page, next (URL), next_cursor, next_url, next_page and
     * next_page_token (the last id on the page); previous when this is not the first page.
     * The page starts at cursor or offset (a record index), page (1-based), or after the record
     * whose id is last_id or next_event_id; its size is limit or page_size, else 20.
     */
    static JsonObject page(List<JsonElement> all, int unfiltered, Map<String, String> query, String listKey,
                           String selfUrl) {
        int size = number(query.get("limit"), number(query.get("page_size"), 20));
        size = size > 0 ? size : 20;
        int from = number(query.get("cursor"), number(query.get("offset"), 0));
        if (query.containsKey("page")) {
            from = (number(query.get("page"), 1) - 1) * size;
        }
        String after = query.getOrDefault("last_id", query.getOrDefault("next_event_id", ""));
        if (!after.isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).isJsonObject() && after.equals(idOf(all.get(i)))) {
                    from = i + 1;
                }
            }
        }
        from = Math.max(0, Math.min(from, all.size()));
        int to = Math.min(all.size(), from + size);
        JsonArray results = new JsonArray();
        all.subList(from, to).forEach(results::add);

        JsonObject page = new JsonObject();
        page.addProperty("count", unfiltered);
        page.addProperty("count_filtered", all.size());
        page.addProperty("total", all.size());
        int dot = listKey.indexOf('.');
        if (dot < 0) {
            page.add(listKey, results);
        } else {
            JsonObject holder = new JsonObject();
            holder.add(listKey.substring(dot + 1), results);
            page.add(listKey.substring(0, dot), holder);
        }
        if (to < all.size()) {
            String lastId = to > 0 ? idOf(all.get(to - 1)) : "";
            Map<String, String> paging = new LinkedHashMap<>();
            paging.put("cursor", String.valueOf(to));
            paging.put("page", String.valueOf(to / size + 1));
            paging.put("last_id", lastId);
            paging.put("limit", String.valueOf(size));
            String next = withQuery(selfUrl, query, paging);
            page.addProperty("next", next);
            page.addProperty("next_cursor", String.valueOf(to));
            page.addProperty("next_url", next);
            page.addProperty("next_page", next);
            page.addProperty("next_page_token", lastId);
        }
        if (from > 0) {
            Map<String, String> paging = new LinkedHashMap<>();
            paging.put("cursor", String.valueOf(Math.max(0, from - size)));
            paging.put("page", String.valueOf(Math.max(1, from / size)));
            paging.put("limit", String.valueOf(size));
            page.addProperty("previous", withQuery(selfUrl, query, paging));
        }
        return page;
    }

    /**
     * Gives a record the shape of the collection's pattern record, the shape its readers parse. For each field
     * of the pattern: a form field holding JSON text becomes that JSON; where the pattern holds an object and
     * the record an id, the object with that id from the same field of the pool's records (else {"id": id});
     * where the pattern holds a plain value and the record an object, the object's id; a number field sent as
     * text that is no number becomes 0. A field the record lacks takes the pattern's value when fill is set,
     * else a blank of its kind ("", 0, false, []) for plain values and lists. Other fields stay as they are.
     */
    static void conform(JsonObject record, JsonObject pattern, JsonArray pool, boolean fill) {
        for (Map.Entry<String, JsonElement> e : pattern.entrySet()) {
            String key = e.getKey();
            JsonElement want = e.getValue();
            JsonElement have = record.get(key);
            if (have == null) {
                JsonElement blank = fill ? want.deepCopy() : blank(want);
                if (blank != null) {
                    record.add(key, blank);
                }
                continue;
            }
            if (have.isJsonPrimitive() && (want.isJsonObject() || want.isJsonArray())) {
                JsonElement parsed = parsed(have.getAsString());
                if (parsed != null && (parsed.isJsonArray() && want.isJsonArray() || parsed.isJsonObject() && want.isJsonObject())) {
                    record.add(key, parsed);
                } else if (want.isJsonObject()) {
                    record.add(key, byId(pool, key, have.getAsString()));
                }
            } else if (have.isJsonObject() && want.isJsonPrimitive() && have.getAsJsonObject().has("id")) {
                record.add(key, have.getAsJsonObject().get("id").deepCopy());
            } else if (have.isJsonPrimitive() && want.isJsonPrimitive() && want.getAsJsonPrimitive().isNumber()
                    && !have.getAsJsonPrimitive().isNumber() && !have.getAsString().trim().matches("-?\\d+(\\.\\d+)?")) {
                record.addProperty(key, 0);
            }
        }
    }

    private static JsonElement blank(JsonElement like) {
        if (like.isJsonArray()) {
            return new JsonArray();
        }
        if (!like.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = like.getAsJsonPrimitive();
        return p.isBoolean() ? new JsonPrimitive(false) : p.isNumber() ? new JsonPrimitive(0) : new JsonPrimitive("");
    }

    private static JsonElement parsed(String text) {
        try {
            return text.isBlank() ? null : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The object with this id in the field of the pool's records, or {"id": id}. */
    private static JsonObject byId(JsonArray pool, String field, String id) {
        for (JsonElement r : pool) {
            JsonElement value = r.isJsonObject() ? r.getAsJsonObject().get(field) : null;
            if (value != null && value.isJsonObject() && id.equals(idOf(value))) {
                return value.getAsJsonObject().deepCopy();
            }
        }
        JsonObject bare = new JsonObject();
        bare.addProperty("id", id);
        return bare;
    }

    static String idOf(JsonElement record) {
        JsonElement id = record.isJsonObject() ? record.getAsJsonObject().get("id") : null;
        return id == null || id.isJsonNull() ? "" : id.getAsString();
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String withQuery(String url, Map<String, String> query, Map<String, String> paging) {
        Map<String, String> all = new LinkedHashMap<>();
        query.forEach((k, v) -> {
            if (!NOT_FILTERS.contains(k) || k.equals("q") || k.equals("start") || k.equals("end")) {
                all.put(k, v);
            }
        });
        all.putAll(paging);
        StringBuilder out = new StringBuilder(url);
        char sep = '?';
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (e.getValue().isEmpty()) {
                continue;
            }
            out.append(sep).append(e.getKey()).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
            sep = '&';
        }
        return out.toString();
    }
}
