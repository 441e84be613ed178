/*
 * Part of the backend stand-in (stubs.backend): a small working replacement of the app's API server,
 * used by tests and the runner. This file holds the Gson helpers the other files share.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Json {
    private Json() {}

    /** Builds an object from key, value pairs; values go through {@link #el}. */
    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) r.add((String) kv[i], el(kv[i + 1]));
        return r;
    }

    static JsonArray a(Iterable<?> items) {
        JsonArray r = new JsonArray();
        for (Object x : items) r.add(el(x));
        return r;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Iterable<?> it) return a(it);
        if (v instanceof Map<?, ?> m) {
            JsonObject r = new JsonObject();
            m.forEach((k, x) -> r.add(String.valueOf(k), el(x)));
            return r;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** The value as text: "" when absent or null; arrays and objects as JSON. */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean has(JsonObject o, String k) {
        return !s(o, k).trim().isEmpty();
    }

    static int i(JsonObject o, String k, int def) {
        try { return (int) Math.round(Double.parseDouble(s(o, k).trim())); } catch (RuntimeException e) { return def; }
    }

    static double d(JsonObject o, String k, double def) {
        return num(s(o, k), def);
    }

    static double num(String v, double def) {
        try { return Double.parseDouble(v.trim()); } catch (RuntimeException e) { return def; }
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) r.add(e.getAsJsonObject());
        return r;
    }

    /** A list of strings from an array, or from a single value (the app sometimes sends "type": "type"). */
    static List<String> strs(JsonObject o, String k) {
        List<String> r = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return r;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) r.add(x.getAsString());
        } else if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) r.add(e.getAsString());
        return r;
    }

    /** A copy without the internal keys (those starting with "_"). */
    static JsonObject pub(JsonObject o) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue().deepCopy());
        return r;
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.add(k, o.has(k) ? o.get(k).deepCopy() : JsonNull.INSTANCE);
        return r;
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
