/*
 * The backend stand-in: a small working replacement of the app's API server (network/ApiService.kt),
 * for tests and the runner. It runs on the JDK's HTTP server, on 127.0.0.1 only, keeps its state in
 * memory (seeded from /backend/seed.json) and computes every answer from the request and that state.
 *
 *   BackendServer s = BackendServer.start(0);   // 0 = a free port
 *   s.baseUrl();                                 // "http://127.0.0.1:PORT/v5/", the app's Retrofit base URL
 *   s.lastOtp("4165550123");                     // the code login / resend-otp / send-otp recorded
 *   s.read(st -> st.orders.size());              // read the state under the server's lock
 *   s.stop();
 *
 * Besides POST /v5/<path> for every ApiService path, it serves GET /files/strings.xlsx (the language
 * sheet, built with Apache POI from the seed), POST /gpt/v1/completions (the review-suggestion call,
 * whose URL and key the system options carry), GET /img/... and /qr/... (plain generated PNGs) and
 * GET /r/<id> (the restaurant page that restaurant_url and review_url point at).
 * Run on its own with: java -cp <classes, resources, gson, poi-ooxml and deps> stubs.backend.BackendServer [port]
 */
package stubs.backend;

import static stubs.backend.Json.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public final class BackendServer {
    /** The paths whose successful answers are sent as {"encryptedData": ...}. */
    static final List<String> ENCRYPTED = List.of("get-profile");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final String root;

    private BackendServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        this.store = new Store(root);
        this.api = new Api(store);
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free one). */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            BackendServer s = new BackendServer(http, pool);
            http.createContext("/", s::handle);
            http.setExecutor(pool);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return root + "v5/"; }

    public String rootUrl() { return root; }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The state; read it through {@link #read} while the app is running. */
    public Store store() { return store; }

    /** Runs f on the state under the lock every request takes. */
    public <T> T read(Function<Store, T> f) {
        synchronized (store) { return f.apply(store); }
    }

    /** The OTP last recorded for a phone number (any formatting, with or without country code) or an email. */
    public String lastOtp(String phoneOrEmail) {
        synchronized (store) {
            String k = phoneOrEmail.contains("@") ? phoneOrEmail.trim().toLowerCase(Locale.ROOT) : Store.phoneKey(phoneOrEmail);
            JsonObject r = store.otps.get(k);
            if (r == null && !k.contains("@") && !k.isEmpty())
                for (Map.Entry<String, JsonObject> e : store.otps.entrySet())
                    if (!e.getKey().contains("@") && (k.endsWith(e.getKey()) || e.getKey().endsWith(k))) r = e.getValue();
            return r == null ? null : s(r, "code");
        }
    }

    /** A fresh token for an existing user, for tests that start signed in. */
    public String tokenFor(String userId) {
        synchronized (store) { return store.users.containsKey(userId) ? store.issueToken(userId) : null; }
    }

    /** The restaurant's side of an order: accepted, completed, rejected, refunded... */
    public void setOrderStatus(String orderId, String status) {
        synchronized (store) {
            JsonObject order = store.orders.get(orderId);
            if (order != null) order.addProperty("order_status", status);
        }
    }

    /** The restaurant's side of a booking: awaiting, confirmed, cancelled, rejected, honored or no_show. */
    public void setBookingStatus(String bookingId, String status) {
        synchronized (store) {
            JsonObject bk = store.bookings.get(bookingId);
            if (bk == null) return;
            bk.addProperty("booking_status", status);
            bk.addProperty("status", switch (status) {
                case "confirmed" -> 1;
                case "cancelled", "rejected" -> 2;
                case "honored", "no_show", "completed" -> 3;
                default -> 0;
            });
        }
    }

    public String gptKey() { return store.gptKey; }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/v5/")) apiCall(ex, path.substring(4).replaceAll("/+$", ""));
            else if (path.equals("/files/strings.xlsx")) send(ex, 200, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", languageSheet());
            else if (path.equals("/gpt/v1/completions")) reviewSuggestion(ex);
            else if (path.startsWith("/img/") || path.startsWith("/qr/")) send(ex, 200, "image/png", png(path));
            else if (path.startsWith("/r/")) restaurantPage(ex, path.split("/")[2]);
            else json(ex, 404, Api.fail("Not found: " + path));
        } catch (RuntimeException | GeneralSecurityException e) {
            json(ex, 500, Api.fail("Server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        if (!e.isJsonObject()) throw new IllegalArgumentException("The body is not a JSON object");
        return e.getAsJsonObject();
    }

    static String bearer(String header) {
        if (header == null) return "";
        String h = header.trim();
        return h.regionMatches(true, 0, "Bearer", 0, 6) ? h.substring(6).trim() : h;
    }

    private void apiCall(HttpExchange ex, String name) throws IOException, GeneralSecurityException {
        Api.Endpoint ep = api.endpoints.get(name);
        if (ep == null) { json(ex, 404, Api.fail("Unknown path: " + name)); return; }
        if (!"POST".equals(ex.getRequestMethod())) { json(ex, 405, Api.fail("Use POST")); return; }
        JsonObject body;
        try { body = body(ex); } catch (RuntimeException e) { json(ex, 400, Api.fail("Bad request: " + e.getMessage())); return; }
        String token = bearer(ex.getRequestHeaders().getFirst("Authorization"));
        JsonObject answer;
        synchronized (store) {
            JsonObject user = null;
            if (ep.auth() != Api.Auth.NONE) {
                if (!token.isEmpty()) user = store.userByToken(token);
                if (user == null && (!token.isEmpty() || ep.auth() == Api.Auth.REQUIRED)) {
                    json(ex, 403, o("status", false, "message", "Your session has expired. Please log in again.", "data", new ArrayList<>()));
                    return;
                }
            }
            String appToken = ex.getRequestHeaders().containsKey("Apptoken") ? ex.getRequestHeaders().getFirst("Apptoken") : s(body, "app_token");
            if (!appToken.isEmpty()) store.lastAppToken = appToken;
            String problem = appTokenProblem(appToken);
            answer = problem != null ? Api.fail(problem) : ep.fn().apply(new Api.Call(body, user, token));
        }
        if (ENCRYPTED.contains(name) && answer.get("status").getAsBoolean())
            answer = o("encryptedData", encrypt(answer.toString()));
        json(ex, 200, answer);
    }

    private static void json(HttpExchange ex, int code, JsonObject answer) throws IOException {
        send(ex, code, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /**
     * The app makes its app token at start: Base64 of "1_" + yy + ddMM + YY + "_3.2.1_45_5" (today's
     * date). Such a token is checked against today (two days' grace); the fixed legacy strings some
     * requests carry ("0_20240302_1_1", "YOUR_APP_TOKEN"...) are not Base64 of that form and pass.
     */
    static String appTokenProblem(String token) {
        String text;
        try { text = new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8); }
        catch (IllegalArgumentException e) { return null; }
        Matcher m = Pattern.compile("^1_(\\d{2})(\\d{2})(\\d{2})(\\d{2})_([0-9.]+)_\\d+_\\d+$").matcher(text);
        if (!m.matches()) return null;
        try {
            LocalDate d = LocalDate.of(Integer.parseInt(m.group(4) + m.group(1)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)));
            return Math.abs(ChronoUnit.DAYS.between(d, LocalDate.now())) > 2 ? "Your app token has expired. Please restart the app." : null;
        } catch (java.time.DateTimeException e) {
            return "Invalid app token";
        }
    }

    // ---------------------------------------------------------------- encrypted answers

    private static SecretKeySpec key() throws GeneralSecurityException {
        byte[] h = MessageDigest.getInstance("SHA-256")
                .digest(System.getProperty("zalvovel.crypto.key", "zalvovel-dev-key").getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(h, 16), "AES");
    }

    /** AES/CBC/PKCS5Padding with a random IV; Base64 of IV followed by the ciphertext of the UTF-8 text. */
    public static String encrypt(String text) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] ct = c.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = Arrays.copyOf(iv, 16 + ct.length);
        System.arraycopy(ct, 0, all, 16, ct.length);
        return Base64.getEncoder().encodeToString(all);
    }

    public static String decrypt(String data) throws GeneralSecurityException {
        byte[] all = Base64.getDecoder().decode(data);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(all, 0, 16));
        return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- the language sheet

    /** First sheet, first row the headers (key, en, ar, fr), then one row per key with its English text. */
    private byte[] languageSheet() throws IOException {
        try (XSSFWorkbook wb = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            Sheet sheet = wb.createSheet("Strings");
            Row head = sheet.createRow(0);
            String[] cols = {"key", "en", "ar", "fr"};
            for (int k = 0; k < cols.length; k++) head.createCell(k).setCellValue(cols[k]);
            int n = 1;
            synchronized (store) {
                for (Map.Entry<String, JsonElement> e : obj(store.seed, "language").entrySet()) {
                    Row row = sheet.createRow(n++);
                    row.createCell(0).setCellValue(e.getKey());
                    row.createCell(1).setCellValue(e.getValue().getAsString());
                }
            }
            wb.write(out);
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- the review suggestion

    private void reviewSuggestion(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) { json(ex, 405, Api.fail("Use POST")); return; }
        if (!store.gptKey.equals(bearer(ex.getRequestHeaders().getFirst("Authorization")))) {
            json(ex, 401, o("error", o("message", "Incorrect API key provided", "type", "invalid_request_error", "code", "invalid_api_key")));
            return;
        }
        JsonObject b;
        try { b = body(ex); } catch (RuntimeException e) { json(ex, 400, o("error", o("message", "Bad request"))); return; }
        String prompt = s(b, "prompt");
        int max = Math.max(1, i(b, "max_tokens", 150)), n = Math.max(1, Math.min(5, i(b, "n", 1)));
        List<JsonObject> choices = new ArrayList<>();
        int used = 0;
        for (int k = 0; k < n; k++) {
            String[] words = composeReview(prompt, k).split(" ");
            boolean cut = words.length > max;
            String text = String.join(" ", Arrays.copyOf(words, Math.min(words.length, max)));
            used += Math.min(words.length, max);
            choices.add(o("text", text, "index", k, "logprobs", null, "finish_reason", cut ? "length" : "stop"));
        }
        int promptWords = prompt.trim().isEmpty() ? 0 : prompt.trim().split("\\s+").length;
        json(ex, 200, o("id", "cmpl-" + store.hex(12), "object", "text_completion", "created", System.currentTimeMillis() / 1000,
                "model", s(store.rules, "gpt_model"), "choices", choices,
                "usage", o("prompt_tokens", promptWords, "completion_tokens", used, "total_tokens", promptWords + used)));
    }

    /**
     * Builds a review from the app's prompt: "<instruction>  <restaurant> Food was great,Service was okay,Ambience was good".
     * Each "X was Y" becomes a clause; the tone follows the words (terrible 1 ... great 5).
     */
    static String composeReview(String prompt, int variant) {
        Matcher m = Pattern.compile("([A-Za-z]+) was ([^,.\\n]*)").matcher(prompt);
        List<String> parts = new ArrayList<>();
        int first = -1;
        double sum = 0;
        int scored = 0;
        List<String> scale = List.of("terrible", "bad", "okay", "good", "great");
        while (m.find()) {
            if (first < 0) first = m.start();
            String word = m.group(2).trim();
            if (word.isEmpty() || word.equals("null")) continue;
            parts.add("the " + m.group(1).toLowerCase(Locale.ROOT) + " was " + word);
            int score = scale.indexOf(word.toLowerCase(Locale.ROOT)) + 1;
            if (score > 0) { sum += score; scored++; }
        }
        String head = first < 0 ? prompt : prompt.substring(0, first);
        String name = head.contains("  ") ? head.substring(head.lastIndexOf("  ")).trim() : "";
        if (name.isEmpty() || name.equals("null")) name = "this restaurant";
        double avg = scored == 0 ? 4 : sum / scored;
        String[] openers = avg >= 4 ? new String[]{"I had a wonderful time at %s.", "%s was a real treat."}
                : avg >= 3 ? new String[]{"My visit to %s was pleasant overall.", "%s was a decent spot for a meal."}
                : new String[]{"My visit to %s was disappointing.", "%s did not live up to my hopes."};
        String opener = String.format(openers[variant % openers.length], name);
        StringBuilder sb = new StringBuilder(Character.toUpperCase(opener.charAt(0)) + opener.substring(1));
        if (!parts.isEmpty()) {
            String list = parts.size() == 1 ? parts.get(0)
                    : String.join(", ", parts.subList(0, parts.size() - 1)) + " and " + parts.get(parts.size() - 1);
            sb.append(' ').append(Character.toUpperCase(list.charAt(0))).append(list.substring(1)).append('.');
        }
        sb.append(avg >= 4 ? " I would happily recommend it." : avg >= 3 ? " I would give it another try." : " I hope they improve.");
        return sb.toString();
    }

    /** The restaurant_url and review_url the details carry: a plain page naming the restaurant. */
    private void restaurantPage(HttpExchange ex, String id) throws IOException {
        JsonObject r;
        synchronized (store) { r = store.restaurant(id); }
        if (r == null) { json(ex, 404, Api.fail("Restaurant not found")); return; }
        String html = "<!doctype html><html><body><h1>" + s(r, "restaurant_name").replace("<", "&lt;") + "</h1><p>"
                + s(r, "address").replace("<", "&lt;") + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- images

    /** A small solid PNG whose colour comes from the path, so each picture differs. */
    static byte[] png(String path) throws IOException {
        int w = 64, h = 64, rgb = path.hashCode() & 0xFFFFFF | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int p = y * (1 + w * 3) + 1 + x * 3, shade = y < h / 2 ? 0 : 40;
                raw[p] = (byte) Math.max(0, (rgb >> 16 & 255) - shade);
                raw[p + 1] = (byte) Math.max(0, (rgb >> 8 & 255) - shade);
                raw[p + 2] = (byte) Math.max(0, (rgb & 255) - shade);
            }
        Deflater z = new Deflater();
        z.setInput(raw);
        z.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
        z.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(ihdr);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", idat.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- on its own

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.store.outbox = System.out::println;
        System.out.println("Backend stand-in listening; base URL " + s.baseUrl());
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { s.stop(); done.countDown(); }));
        done.await();
    }
}
