/*
 * Part of the backend stand-in (stubs.backend): a small working replacement of the app's API server,
 * used by tests and the runner. This file holds the in-memory state, seeded from /backend/seed.json,
 * and the computations the endpoints share: restaurant views, opening hours, cart totals and points.
 * Tests read the public fields to check what the app stored.
 */
package stubs.backend;

import static stubs.backend.Json.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Store {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    static final DateTimeFormatter AMPM = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);

    /** One line of a cart: a dish, its quantity and the chosen add-on ids. */
    public static final class Line {
        public String id, itemId;
        public int qty;
        public final Set<String> addons = new LinkedHashSet<>();
    }

    /** A user's cart and the bill settings the app sent last (tip, contribution, points, pick-up slot). */
    public static final class Cart {
        public String id, userId, restaurantId = "", couponId = "", tip = "", tipType = "0",
                orderMode = "pick_up", date = null, time = "", message = "";
        public boolean contribution, redeem;
        public final List<Line> lines = new ArrayList<>();
    }

    public final JsonObject seed;
    final JsonObject system, rules;
    final String root;
    final SecureRandom random = new SecureRandom();
    final String gptKey;
    private final Map<String, Integer> seq = new HashMap<>();

    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** token → user id */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    /** phone digits or lower-case email → {code, expires, purpose} */
    public final Map<String, JsonObject> otps = new LinkedHashMap<>();
    public final Map<String, Cart> carts = new LinkedHashMap<>();
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    public final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    public final Map<String, JsonObject> intents = new LinkedHashMap<>();
    public final Map<String, JsonObject> voucherCarts = new LinkedHashMap<>();
    public final Map<String, JsonObject> payments = new LinkedHashMap<>();
    public final List<JsonObject> myVouchers = new ArrayList<>();
    public final List<JsonObject> reviews = new ArrayList<>();
    public final List<JsonObject> orderReviews = new ArrayList<>();
    public final List<JsonObject> rewards = new ArrayList<>();
    public final List<JsonObject> notifications = new ArrayList<>();
    public final Map<String, Set<String>> favourites = new LinkedHashMap<>();
    public final List<JsonObject> couponRequests = new ArrayList<>();
    public final List<JsonObject> influencerRequests = new ArrayList<>();
    public final List<JsonObject> reports = new ArrayList<>();
    public final Map<String, Integer> impressions = new LinkedHashMap<>();
    public volatile String lastAppToken = "";
    /** Where the server reports what a real one would send by SMS or email (the OTPs); main prints it. */
    volatile java.util.function.Consumer<String> outbox = m -> {};

    Store(String root) {
        this.root = root;
        JsonObject s;
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
            s = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        seed = (JsonObject) resolvePaths(s);
        system = obj(seed, "system");
        rules = obj(seed, "rules");
        gptKey = "sk-standin-" + hex(12);
        LocalDate today = LocalDate.now();
        for (JsonObject c : objs(arr(seed, "coupons"))) {
            c.addProperty("start_date_time", today.minusDays(7) + " 00:00:00");
            c.addProperty("end_date", today.plusDays(i(c, "valid_days", 30)).toString());
            c.addProperty("end_time", "23:59");
            c.addProperty("expiry_date", c.get("end_date").getAsString() + " 23:59:59");
        }
        for (JsonObject n : objs(arr(seed, "notifications"))) {
            LocalDateTime t = LocalDateTime.now().plusDays(i(n, "days", 0));
            notice("", s(n, "type"), s(n, "type_id"), s(n, "restaurant_id"),
                    s(n, "notification_title"), s(n, "notification_description"), "", t);
        }
        for (JsonObject r : objs(arr(seed, "reviews"))) {
            JsonObject rv = o("restaurant_id", s(r, "restaurant_id"), "user_id", s(r, "user_id"), "name", s(r, "name"),
                    "review", s(r, "review"), "ratings", obj(r, "ratings"), "created_at", STAMP.format(LocalDateTime.now().minusDays(5)));
            reviews.add(rv);
        }
        for (JsonObject u : objs(arr(seed, "users"))) {
            JsonObject user = newUser(s(u, "id"));
            for (String k : new String[]{"name", "email", "phone_code", "phone", "user_iso_code",
                    "special_requests", "dietary_preferences"}) user.addProperty(k, s(u, k));
            for (String k : new String[]{"date_of_birth", "anniversary_date"}) if (has(u, k)) user.addProperty(k, s(u, k));
            user.addProperty("is_phone_verified", i(u, "is_phone_verified", 0));
            user.addProperty("is_new_user", 0);
            if (i(u, "points", 0) > 0) credit(s(u, "id"), i(u, "points", 0), "signup", "Welcome bonus", "user", s(u, "id"));
        }
    }

    /** Image and media paths in the seed ("img/x.png") become URLs on this server. */
    private JsonElement resolvePaths(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> r.add(x.getKey(), resolvePaths(x.getValue())));
            return r;
        }
        if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            e.getAsJsonArray().forEach(x -> r.add(resolvePaths(x)));
            return r;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("img/") || v.startsWith("media/")) return new JsonPrimitive(root + v);
        }
        return e;
    }

    // ---------------------------------------------------------------- ids, users, tokens, points

    synchronized String next(String kind, int start) {
        int n = seq.getOrDefault(kind, start) + 1;
        seq.put(kind, n);
        return String.valueOf(n);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    JsonObject newUser(String id) {
        if (id == null || id.isEmpty()) id = next("user", 1000);
        JsonObject u = o("id", id, "name", "", "email", "", "phone", "", "phone_code", "", "user_iso_code", "",
                "image", null, "status", 1, "is_deleted", 0, "anniversary_date", null, "date_of_birth", null,
                "special_requests", "", "dietary_preferences", "", "total_available_points", "0", "earned_points", 0,
                "is_new_user", 1, "is_phone_verified", 0, "google_social_media_id", null,
                "facebook_social_media_id", null, "apple_social_media_id", null,
                "_created_at", STAMP.format(LocalDateTime.now()));
        users.put(id, u);
        return u;
    }

    JsonObject userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String issueToken(String userId) {
        String t = hex(24);
        tokens.put(t, userId);
        return t;
    }

    static String phoneKey(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    JsonObject findUser(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            String v = s(u, field);
            if (field.equals("phone") ? phoneKey(v).equals(phoneKey(value)) : v.equalsIgnoreCase(value)) return u;
        }
        return null;
    }

    /** The user as the app reads it (UserData), with the current point balance. */
    JsonObject userData(JsonObject u) {
        JsonObject r = pub(u);
        r.addProperty("total_available_points", String.valueOf(points(s(u, "id"))));
        return r;
    }

    int points(String userId) {
        int p = 0;
        for (JsonObject r : rewards)
            if (s(r, "user_id").equals(userId)) p += ("credit".equals(s(r, "type")) ? 1 : -1) * i(r, "points", 0);
        return Math.max(p, 0);
    }

    int ruleOf(String slug) {
        for (JsonObject r : objs(arr(system, "reward_points_rules"))) if (s(r, "slug").equals(slug)) return i(r, "points", 0);
        return 0;
    }

    JsonObject credit(String userId, int pts, String slug, String reason, String refType, String refId) {
        return ledger(userId, "credit", pts, slug, reason, refType, refId);
    }

    JsonObject ledger(String userId, String type, int pts, String slug, String reason, String refType, String refId) {
        if (pts <= 0) return null;
        LocalDateTime now = LocalDateTime.now();
        JsonObject r = o("id", next("reward", 700), "user_id", userId, "type", type, "points", pts,
                "points_redeemed", "debit".equals(type) ? pts : 0, "redeem_amount", "debit".equals(type) ? money(pts * rules.get("point_value").getAsDouble()) : null,
                "rule_slug", slug, "reason", reason, "remark", reason, "reference_type", refType, "reference_id", refId,
                "created_at", STAMP.format(now), "created_by", userId, "updated_at", null, "updated_by", null,
                "deleted_at", null, "deleted_by", null, "is_deleted", 0, "expire_date", DAY.format(now.plusYears(1)));
        rewards.add(r);
        return r;
    }

    JsonObject notice(String userId, String type, String typeId, String restaurantId, String title, String text,
                      String bookingStatus, LocalDateTime at) {
        JsonObject n = o("id", next("notification", 100), "notification_title", title, "notification_description", text,
                "type", type, "type_id", typeId, "restaurant_id", restaurantId, "booking_status", bookingStatus,
                "date", DAY.format(at), "time", AMPM.format(at), "_user_id", userId, "_at", STAMP.format(at));
        notifications.add(n);
        return n;
    }

    // ---------------------------------------------------------------- restaurants

    List<JsonObject> restaurants() {
        return objs(arr(seed, "restaurants"));
    }

    JsonObject restaurant(String id) {
        for (JsonObject r : restaurants()) if (s(r, "id").equals(id)) return r;
        return null;
    }

    JsonObject menu(JsonObject r) {
        JsonObject m = obj(obj(seed, "menus"), s(r, "parent_id"));
        return m.size() > 0 ? m : obj(obj(seed, "menus"), s(r, "id"));
    }

    JsonObject item(JsonObject r, String itemId) {
        for (JsonObject it : objs(arr(menu(r), "items"))) if (s(it, "id").equals(itemId)) return it;
        return null;
    }

    JsonObject addon(JsonObject item, String addonId) {
        for (JsonObject g : objs(arr(item, "addon_groups")))
            for (JsonObject a : objs(arr(g, "addons"))) if (s(a, "id").equals(addonId)) return a;
        return null;
    }

    /** The offer price when the dish has an offer running, else null. */
    Double offerPrice(JsonObject item) {
        return has(item, "offer_price") ? d(item, "offer_price", 0) : null;
    }

    String offerEnd(JsonObject item) {
        return has(item, "offer_price") ? DAY.format(LocalDate.now().plusDays(i(item, "offer_days", 30))) : "";
    }

    String offerStart(JsonObject item) {
        return has(item, "offer_price") ? DAY.format(LocalDate.now().minusDays(1)) : "";
    }

    static String weekday(DayOfWeek d) {
        return d.getDisplayName(TextStyle.FULL, Locale.US);
    }

    /** [open, close] "HH:mm" for a date, or null when closed that day. */
    String[] hours(JsonObject r, LocalDate day) {
        JsonArray h = arr(obj(r, "opening_hours"), weekday(day.getDayOfWeek()));
        return h.size() == 2 ? new String[]{h.get(0).getAsString(), h.get(1).getAsString()} : null;
    }

    boolean openNow(JsonObject r) {
        String[] h = hours(r, LocalDate.now());
        if (h == null) return false;
        String now = HM.format(LocalTime.now());
        return now.compareTo(h[0]) >= 0 && now.compareTo(h[1]) <= 0;
    }

    static String ampm(String hm) {
        return hm == null || hm.isEmpty() ? "" : AMPM.format(LocalTime.parse(hm, HM));
    }

    /** Opening hours in the shape the app reads (weekname and 12-hour times); closed days have empty times. */
    JsonObject openingHours(JsonObject r) {
        JsonArray list = new JsonArray();
        for (DayOfWeek d : DayOfWeek.values()) {
            JsonArray h = arr(obj(r, "opening_hours"), weekday(d));
            list.add(o("weekname", weekday(d), "open", h.size() == 2 ? ampm(h.get(0).getAsString()) : "",
                    "close", h.size() == 2 ? ampm(h.get(1).getAsString()) : ""));
        }
        return o("restaurant_time_interval", s(r, "restaurant_time_interval"), "opening_hours", list);
    }

    static double distance(JsonObject r, String lat, String lon) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat)), lo1 = Math.toRadians(Double.parseDouble(lon));
            double la2 = Math.toRadians(d(r, "latitude", 0)), lo2 = Math.toRadians(d(r, "longitude", 0));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return Math.round(2 * 6371.0 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
        } catch (RuntimeException e) {
            return 0.0;
        }
    }

    boolean couponActive(JsonObject c) {
        return LocalDate.now().compareTo(LocalDate.parse(s(c, "end_date"))) <= 0;
    }

    List<JsonObject> coupons(JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : objs(arr(seed, "coupons"))) {
            String rid = s(c, "restaurant_id");
            if ((rid.equals(s(r, "id")) || rid.equals(s(r, "parent_id")) || rid.equals("0")) && couponActive(c)) list.add(c);
        }
        return list;
    }

    JsonObject coupon(String idOrCode) {
        for (JsonObject c : objs(arr(seed, "coupons")))
            if (s(c, "id").equals(idOrCode) || s(c, "coupon_code").equalsIgnoreCase(idOrCode)) return c;
        return null;
    }

    List<JsonObject> restaurantReviews(JsonObject r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject rv : reviews) if (s(rv, "restaurant_id").equals(s(r, "id"))) list.add(rv);
        return list;
    }

    static double average(JsonObject ratings) {
        double sum = 0;
        int n = 0;
        for (Map.Entry<String, JsonElement> e : ratings.entrySet()) {
            sum += e.getValue().getAsDouble();
            n++;
        }
        return n == 0 ? 0 : sum / n;
    }

    /** The seed's rating blended with the reviews written through the app. */
    double rating(JsonObject r) {
        double sum = d(r, "rating", 0) * i(r, "rating_count", 0);
        int n = i(r, "rating_count", 0);
        for (JsonObject rv : restaurantReviews(r)) {
            if (!rv.has("_new")) continue;
            sum += average(obj(rv, "ratings"));
            n++;
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    int ratingCount(JsonObject r) {
        int n = i(r, "rating_count", 0);
        for (JsonObject rv : restaurantReviews(r)) if (rv.has("_new")) n++;
        return n;
    }

    String cuisineTitles(JsonObject r) {
        List<String> t = new ArrayList<>();
        for (String id : strs(r, "cuisines"))
            for (JsonObject c : objs(arr(seed, "categories"))) if (s(c, "id").equals(id)) t.add(s(c, "title"));
        return String.join(", ", t);
    }

    boolean favourite(String userId, JsonObject r) {
        return userId != null && favourites.getOrDefault(userId, Set.of()).contains(s(r, "id"));
    }

    /** A restaurant as a list row (RestaurantLists). */
    JsonObject listRow(JsonObject r, String userId, String lat, String lon) {
        List<JsonObject> cs = coupons(r);
        return o("id", s(r, "id"), "restaurant_name", s(r, "restaurant_name"), "apc", s(r, "apc"),
                "category_title", cuisineTitles(r), "city", s(r, "city"), "contact_number", s(r, "contact_number"),
                "coupon_title", cs.isEmpty() ? "" : s(cs.get(0), "coupon_title"), "created_at", s(r, "created_at"),
                "distance", distance(r, lat, lon), "is_favorite", favourite(userId, r) ? 1 : 0,
                "order_mode", s(r, "order_mode"), "qr_code", null, "rating", rating(r),
                "restaurant_banner", s(r, "restaurant_banner"), "restaurant_logo", s(r, "restaurant_logo"),
                "role_id", "3", "role_name", "Restaurant", "sponsor", i(r, "sponsor", 0), "status", 1,
                "isPureVegetarian", i(r, "pure_veg", 0) == 1, "restaurantType", cs.isEmpty() ? "free" : "offer");
    }

    /** A restaurant's details (RestaurantDetails, also used for the cart's and the order's copies). */
    JsonObject details(JsonObject r, String lat, String lon) {
        return o("id", s(r, "id"), "parent_id", s(r, "parent_id"), "restaurant_name", s(r, "restaurant_name"),
                "restaurant_url", root + "r/" + s(r, "id"), "address", s(r, "address"), "city", s(r, "city"),
                "latitude", s(r, "latitude"), "longitude", s(r, "longitude"), "description", s(r, "description"),
                "contact_number", s(r, "contact_number"), "restaurant_logo", s(r, "restaurant_logo"),
                "allow_scheduled_delivery", i(r, "allow_scheduled_delivery", 0),
                "allowed_number_of_days", i(r, "allowed_number_of_days", 1), "apc", s(r, "apc"),
                "category_title", cuisineTitles(r), "cusines", cuisineTitles(r), "created_at", s(r, "created_at"),
                "distance", distance(r, lat, lon), "is_available", openNow(r) ? 1 : 0, "order_mode", s(r, "order_mode"),
                "rating", rating(r), "rating_count", ratingCount(r), "role_id", "3", "role_name", "Restaurant",
                "sponsor", i(r, "sponsor", 0), "status", 1, "restaurantOfferType", coupons(r).isEmpty() ? "free" : "offer",
                "parking", s(r, "parking"), "dress_code", s(r, "dress_code"), "accessibility", s(r, "accessibility"),
                "payment_options", s(r, "payment_options"), "review_keyword", s(r, "review_keyword"),
                "review_url", root + "r/" + s(r, "id") + "/review", "pickup_instruction", s(r, "pickup_instruction"));
    }

    JsonArray couponRows(JsonObject r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : coupons(r))
            a.add(pick(c, "id", "coupon_code", "coupon_title", "coupon_description"));
        return a;
    }

    // ---------------------------------------------------------------- carts

    Cart cart(String userId) {
        return carts.computeIfAbsent(userId, k -> {
            Cart c = new Cart();
            c.id = next("cart", 300);
            c.userId = k;
            return c;
        });
    }

    double linePrice(JsonObject item, Line l, boolean offer) {
        Double op = offerPrice(item);
        double unit = offer && op != null ? op : d(item, "price", 0);
        for (String a : l.addons) {
            JsonObject ad = addon(item, a);
            if (ad != null) unit += d(ad, "addons_price", 0);
        }
        return round2(unit * l.qty);
    }

    /** Coupon discount on a subtotal, or a negative number with the reason in out[0] when it does not apply. */
    double discount(JsonObject c, JsonObject r, double subtotal, String[] out) {
        if (c == null || !couponActive(c)) { out[0] = "This coupon is not valid any more."; return -1; }
        String rid = s(c, "restaurant_id");
        if (r != null && !(rid.equals(s(r, "id")) || rid.equals(s(r, "parent_id")) || rid.equals("0"))) {
            out[0] = "This coupon is not valid at this restaurant."; return -1;
        }
        if (subtotal < d(c, "minimum_amount", 0)) {
            out[0] = "Add items worth $" + money(d(c, "minimum_amount", 0) - subtotal) + " more to use this coupon."; return -1;
        }
        double v = "flat".equals(s(c, "discount_type")) ? d(c, "coupon_amount", 0) : subtotal * d(c, "coupon_amount", 0) / 100.0;
        if (d(c, "maximum_amount", 0) > 0) v = Math.min(v, d(c, "maximum_amount", 0));
        return round2(Math.min(v, subtotal));
    }

    /** The cart as the app reads it (GetCartDetailsResponseData), every amount computed here. */
    JsonObject cartData(Cart c) {
        JsonObject r = restaurant(c.restaurantId);
        JsonArray details = new JsonArray();
        double sub = 0;
        for (Line l : c.lines) {
            JsonObject item = r == null ? null : item(r, l.itemId);
            if (item == null) continue;
            double plain = linePrice(item, l, false);
            Double offer = offerPrice(item) == null ? null : linePrice(item, l, true);
            double eff = offer == null ? plain : offer;
            sub += eff;
            JsonArray ads = new JsonArray();
            for (String a : l.addons) {
                JsonObject ad = addon(item, a);
                if (ad != null) ads.add(o("addons_id", a, "addons_name", s(ad, "addons_name"), "cart_item_addons_id", l.id + "-" + a,
                        "offer_price", "", "price", d(ad, "addons_price", 0), "qty", l.qty, "combo_category_id", "", "is_combo", 0.0));
            }
            details.add(o("cart_id", c.id, "cart_item_id", l.id, "item_id", l.itemId, "qty", l.qty,
                    "item_name", s(item, "item_name"), "price", d(item, "price", 0),
                    "offer_price", offerPrice(item) == null ? "" : money(offerPrice(item)), "restaurant_id", s(r, "id"),
                    "image", s(item, "image"), "subtotal", plain, "sale_price", round2(eff / Math.max(l.qty, 1)),
                    "item_discount", round2(plain - eff), "addons", ads, "category_id", s(item, "group"),
                    "check_add_ons", arr(item, "addon_groups").size() > 0 ? 1 : 0, "recipe_time", i(r, "recipe_time", 20),
                    "offer_subtotal", offer, "offer_discount", s(item, "offer_discount"),
                    "offer_start_date", offerStart(item), "offer_end_date", offerEnd(item)));
        }
        sub = round2(sub);
        String msg = c.message;
        c.message = "";
        double disc = 0;
        if (!c.couponId.isEmpty()) {
            String[] why = new String[1];
            disc = discount(coupon(c.couponId), r, sub, why);
            if (disc < 0) { c.couponId = ""; disc = 0; msg = "Coupon removed: " + why[0]; }
        }
        double net = round2(sub - disc);
        int redeemPts = 0;
        double redeemAmt = 0, pv = rules.get("point_value").getAsDouble();
        if (c.redeem && net > 0) {
            redeemPts = (int) Math.min(points(c.userId), Math.floor(net * i(rules, "max_redeem_percent", 50) / 100.0 / pv));
            redeemAmt = round2(redeemPts * pv);
        }
        double tipNum = num(c.tip, 0);
        double tip = "0".equals(c.tipType) ? tipNum : net * tipNum / 100.0;
        tip = round2(Math.max(tip, 0));
        String fees = s(rules, "convenience_fees");
        double conv = round2(net * d(rules, "convenience_fees", 0) / 100.0);
        double taxRate = d(system, "tax_rate", 0);
        double tax = round2((net + conv) * taxRate / 100.0);
        double contrib = c.contribution ? d(system, "restaurant_contribution_amount", 0) : 0;
        double total = round2(net - redeemAmt + conv + tax + contrib + tip);
        boolean empty = details.size() == 0;
        return o("cart_id", c.id, "cart_details", details, "subtotal", sub, "offer_subtotal", sub,
                "coupon_id", c.couponId, "coupon_discount", round2(disc), "tax_type", s(system, "tax_type"),
                "tax_rate", s(system, "tax_rate"), "tax_amount", tax, "total", empty ? 0.0 : total,
                "update_cart", false, "cart_message", msg,
                "restaurant_details", r == null || empty ? null : details(r, "", ""),
                "restarant_opening_hours", r == null || empty ? null : openingHours(r),
                "restaurant_coupons", r == null || empty ? new JsonArray() : couponRows(r),
                "replace_restaurant", null, "is_restaurant_contribution", c.contribution ? "1" : "0",
                "restaurant_contribution_amount", d(system, "restaurant_contribution_amount", 0),
                "redeem_points", (double) redeemPts, "redeem_amount", redeemAmt, "flag_redeem_points", c.redeem ? "1" : "0",
                "tip_amount", tip > 0 ? money(tip) : "", "tip_value", c.tip, "tip_type", c.tipType,
                "convenience_fees", empty ? "" : fees, "convenience_amount", empty ? "" : money(conv),
                "order_mode", c.orderMode);
    }
}
