/*
 * Request: one request as the backend stand-in (stubs/backend) received it, kept for the routes and for tests
 * that read what the app sent.
 */
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * One request as the app sent it: method, path relative to the base URL (e.g. "auth/login/"),
 * decoded query parameters, the raw body and the body read as JSON. A multipart body becomes a JSON
 * object of its parts: text parts by value, file parts by file name only.
 */
public record Request(String method, String path, Map<String, String> query, String body, JsonElement json) {

    static Request read(HttpExchange exchange, String prefix) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        String path = rawPath.startsWith(prefix) ? rawPath.substring(prefix.length()) : rawPath;
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body;
        JsonElement json;
        if (contentType.startsWith("multipart/")) {
            JsonObject parts = multipart(bytes, contentType);
            body = parts.toString();
            json = parts;
        } else {
            body = new String(bytes, StandardCharsets.UTF_8);
            json = parseJson(body);
        }
        return new Request(exchange.getRequestMethod(), path, Collections.unmodifiableMap(query(exchange)), body, json);
    }

    /** The body as a JSON object: the object itself, or {"items": body} for any other JSON value. */
    JsonObject bodyObject() {
        if (json.isJsonObject()) {
            return json.getAsJsonObject().deepCopy();
        }
        JsonObject wrapped = new JsonObject();
        if (!json.isJsonNull()) {
            wrapped.add("items", json.deepCopy());
        }
        return wrapped;
    }

    private static JsonElement parseJson(String text) {
        if (text.isBlank()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (JsonParseException e) {
            return new JsonPrimitive(text);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            query.putIfAbsent(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return query;
    }

    /** Percent-decodes a path segment or query value; a literal '+' stays a '+'. */
    static String decode(String raw) {
        return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static JsonObject multipart(byte[] bytes, String contentType) {
        JsonObject parts = new JsonObject();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps each byte to one char, so the split keeps byte positions.
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                parts.addProperty(name, fileName);
            } else {
                parts.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return parts;
    }

    private static String headerParam(String headers, String param) {
        String key = " " + param + "=\"";
        int start = headers.indexOf(key);
        if (start < 0) {
            key = ";" + param + "=\"";
            start = headers.indexOf(key);
        }
        if (start < 0) {
            return null;
        }
        start += key.length();
        int end = headers.indexOf('"', start);
        return end < 0 ? null : headers.substring(start, end);
    }
}
