/*
 * Part of the backend stand-in (stubs.backend): a small working replacement of the app's API server,
 * used by tests and the runner. This file holds one handler per path of the app's ApiService
 * (network/ApiService.kt). Each reads the request fields the app sends and answers
 * {"status": true|false, "message": ..., "data": ...} in the shapes of model/response, computed from
 * the request and the Store. Business failures answer HTTP 200 with status false and a message the
 * app shows; a bad or missing token is answered 403 by BackendServer before a handler runs.
 */
package stubs.backend;

import static stubs.backend.Json.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class Api {
    /** NONE: the app sends no Authorization header. OPTIONAL: a guest's empty token is allowed. */
    enum Auth { NONE, OPTIONAL, REQUIRED }

    record Endpoint(Auth auth, Function<Call, JsonObject> fn) {}

    static final class Call {
        final JsonObject body, user;
        final String token;

        Call(JsonObject body, JsonObject user, String token) {
            this.body = body;
            this.user = user;
            this.token = token;
        }

        String uid() { return user == null ? null : s(user, "id"); }
    }

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    /** A date as the app sends it (dd-MM-yyyy), kept and answered as a date (yyyy-MM-dd); null when none is sent. */
    static String day(String sent) {
        return sent.isBlank() ? null : Store.DAY.format(LocalDate.parse(sent.trim(), DMY));
    }

    final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Store st;

    Api(Store st) {
        this.st = st;
        Auth N = Auth.NONE, O = Auth.OPTIONAL, R = Auth.REQUIRED;
        // start, account and session
        on("get-system-options", N, this::systemOptions);
        on("get-filter-list", N, c -> ok("Filter list", seedCopy("filters")));
        on("get-splash", N, c -> ok("Splash", o("splash_list", seedCopy("splash"))));
        on("get-cms-page-details", N, this::cmsPage);
        on("login", N, c -> login(c, false));
        on("resend-otp", N, c -> login(c, true));
        on("verify-otp", N, this::verifyOtp);
        on("social-login", N, this::socialLogin);
        on("send-otp", R, this::sendOtp);
        on("verify-otp-phone", R, this::verifyOtpPhone);
        on("get-profile", R, c -> ok("Profile", o("user", st.userData(c.user), "earned_points", 0)));
        on("update-profile", R, this::updateProfile);
        on("logout", R, this::logout);
        on("delete-account", R, this::deleteAccount);
        on("get-notifications", O, this::notifications);
        on("get-reward-points", R, this::rewardPoints);
        // home, restaurants, menus
        on("get-home-food-details", N, this::homeFood);
        on("get-home-table-details", N, this::homeTable);
        on("get-banner-lists", O, this::bannerList);
        on("get-restaurants", O, this::restaurantList);
        on("get-top-restaurant-brands", O, this::topBrands);
        on("add-favourite-restaurant", R, this::favourite);
        on("get-restaurant-details", O, this::restaurantDetails);
        on("get-restaurant-menu", O, this::menu);
        on("menu-add-on-items", O, this::addOns);
        on("get-table-restaurant-images", O, this::images);
        on("get-table-reviews", O, this::tableReviews);
        on("get-coupon-details", O, this::couponDetails);
        // cart and food orders
        on("add-to-cart-food", R, this::addToCart);
        on("get-cart-details", R, this::cartDetails);
        on("update-cart-details", R, this::updateCart);
        on("schedule-pickup", R, this::schedulePickup);
        on("apply-coupon", R, this::applyCoupon);
        on("remove-coupon", R, this::removeCoupon);
        on("add-food-order", R, this::addFoodOrder);
        on("get-stripe-payment-intent", R, this::paymentIntent);
        on("add-order-payment-status", R, this::orderPaymentStatus);
        on("get-order-status", R, c -> withOrder(c, this::orderStatus));
        on("get-order-receipt", R, c -> withOrder(c, this::orderReceipt));
        on("get-my-orders", R, this::myOrders);
        on("cancel-order", R, this::cancelOrder);
        on("re-order", R, this::reOrder);
        on("add-order-review", R, this::orderReview);
        // table bookings
        on("get-table-booking-details", O, this::tableBookingDetails);
        on("confirm-booking", R, this::confirmBooking);
        on("get-booking-list", R, this::bookingList);
        on("update-booking", R, this::updateBooking);
        on("cancel-booking", R, this::cancelBooking);
        // events, vouchers, payments
        on("get-events", O, this::events);
        on("search-events", O, this::searchEvents);
        on("get-vouchers", O, this::vouchers);
        on("add-voucher-cart", R, this::addVoucherCart);
        on("create-order", R, this::createVoucherOrder);
        on("get-my-vouchers", R, this::myVouchers);
        on("get-my-payments", R, this::myPayments);
        // reviews and requests
        on("add-review", R, this::addReview);
        on("request-coupon", R, this::requestCoupon);
        on("became-influencer", R, this::becameInfluencer);
        on("report-us", R, this::reportUs);
    }

    private void on(String path, Auth auth, Function<Call, JsonObject> fn) {
        endpoints.put(path, new Endpoint(auth, fn));
    }

    static JsonObject ok(String message, Object data) {
        return o("status", true, "message", message, "data", data);
    }

    static JsonObject fail(String message) {
        return o("status", false, "message", message, "data", null);
    }

    private JsonElement seedCopy(String key) {
        return st.seed.get(key).deepCopy();
    }

    private JsonObject pointsData(JsonObject user, int earned) {
        return o("earned_points", earned, "total_available_points", st.points(s(user, "id")));
    }

    // ================================================================ start, account and session

    private JsonObject systemOptions(Call c) {
        JsonObject d = st.system.deepCopy();
        d.addProperty("language_file", st.root + "files/strings.xlsx");
        d.addProperty("chat_gpt_api_url", st.root + "gpt/v1/completions");
        d.addProperty("chat_gpt_api_key", st.gptKey);
        if ("auto".equals(s(d, "app_icon"))) {
            LocalDate t = LocalDate.now();
            d.addProperty("app_icon", t.getMonthValue() == 12 ? "1" : t.getMonthValue() == 1 && t.getDayOfMonth() <= 7 ? "2" : "0");
        }
        return ok("System options", d);
    }

    private JsonObject cmsPage(Call c) {
        for (JsonObject p : objs(arr(st.seed, "cms")))
            if (s(p, "slug").equals(s(c.body, "cms_slug"))) return ok("Page", p.deepCopy());
        return fail("This page is not available.");
    }

    private JsonObject newOtp(String key, String purpose, String userId, JsonObject extra) {
        JsonObject r = o("code", st.digits(st.rules.get("otp_length").getAsInt()), "purpose", purpose, "user_id", userId,
                "expires", LocalDateTime.now().plusMinutes(i(st.rules, "otp_minutes", 10)).toString());
        if (extra != null) extra.entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        st.otps.put(key, r);
        st.outbox.accept("OTP for " + key + ": " + s(r, "code"));
        return r;
    }

    /** login and resend-otp: record the user (new ones get is_new_user 1) and a fresh OTP for the phone or email. */
    private JsonObject login(Call c, boolean resend) {
        JsonObject b = c.body;
        String email = s(b, "email").trim().toLowerCase(Locale.ROOT), phone = Store.phoneKey(s(b, "phone"));
        boolean byEmail = !email.isEmpty();
        if (byEmail && !email.matches(EMAIL)) return fail("Please enter a valid email address");
        if (!byEmail && (phone.length() < 6 || phone.length() > 15)) return fail("Please enter a valid phone number");
        String key = byEmail ? email : resend ? otpKey(phone) : phone;
        JsonObject prev = st.otps.get(key);
        if (resend && prev != null && !"login".equals(s(prev, "purpose"))) {
            newOtp(key, s(prev, "purpose"), s(prev, "user_id"), pick(prev, "phone_code", "user_iso_code"));
            return ok("A new code has been sent", o("is_new_user", 0));
        }
        JsonObject u = st.findUser(byEmail ? "email" : "phone", key);
        if (u == null) {
            u = st.newUser(null);
            if (byEmail) u.addProperty("email", email);
            else {
                u.addProperty("phone", phone);
                u.addProperty("phone_code", s(b, "phone_code"));
                u.addProperty("user_iso_code", s(b, "user_iso_code"));
            }
        }
        newOtp(key, "login", s(u, "id"), null);
        return ok((resend ? "A new code has been sent to " : "We sent a code to ") + (byEmail ? email : s(b, "phone_code") + " " + phone),
                o("is_new_user", i(u, "is_new_user", 0)));
    }

    /** The key a phone's OTP is stored under, when the app sent the number with or without its country code. */
    private String otpKey(String key) {
        if (st.otps.containsKey(key) || key.contains("@") || key.length() < 6) return key;
        for (String k : st.otps.keySet())
            if (!k.contains("@") && k.length() >= 6 && (k.endsWith(key) || key.endsWith(k))) return k;
        return key;
    }

    /** Checks the code recorded for key; answers null when it matches (and consumes it) or the reason when not. */
    private String checkOtp(String key, String code) {
        JsonObject r = st.otps.get(key);
        if (r == null) return "Please request a code first.";
        if (LocalDateTime.parse(s(r, "expires")).isBefore(LocalDateTime.now())) return "This code has expired. Please request a new one.";
        if (!s(r, "code").equals(code.trim())) return "The code you entered is incorrect.";
        st.otps.remove(key);
        return null;
    }

    private JsonObject verifyOtp(Call c) {
        JsonObject b = c.body;
        String email = s(b, "email").trim().toLowerCase(Locale.ROOT), phone = Store.phoneKey(s(b, "phone"));
        boolean byEmail = !email.isEmpty() && ("email".equals(s(b, "login_with")) || phone.isEmpty());
        String key = otpKey(byEmail ? email : phone);
        JsonObject rec = st.otps.get(key);
        String why = checkOtp(key, s(b, "otp"));
        if (why != null) return fail(why);
        JsonObject u = rec != null && st.users.containsKey(s(rec, "user_id")) ? st.users.get(s(rec, "user_id"))
                : st.findUser(byEmail ? "email" : "phone", key);
        if (u == null) {
            u = st.newUser(null);
            u.addProperty(byEmail ? "email" : "phone", key);
        }
        if (!byEmail) u.addProperty("is_phone_verified", 1);
        String token = st.issueToken(s(u, "id"));
        return ok("Verified", o("token", token, "user_data", signedIn(u), "is_new_user", i(u, "is_new_user", 0)));
    }

    private JsonObject socialLogin(Call c) {
        JsonObject b = c.body;
        String type = s(b, "login_type").toLowerCase(Locale.ROOT), sid = s(b, "social_media_id");
        if (!type.equals("google") && !type.equals("facebook")) return fail("Unknown sign-in type");
        if (sid.isEmpty()) return fail("Sign-in failed: no account id");
        String field = type + "_social_media_id";
        JsonObject u = st.findUser(field, sid);
        if (u == null) u = st.findUser("email", s(b, "email"));
        if (u == null) u = st.newUser(null);
        u.addProperty(field, sid);
        if (s(u, "email").isEmpty()) u.addProperty("email", s(b, "email").toLowerCase(Locale.ROOT));
        if (s(u, "name").isEmpty()) u.addProperty("name", s(b, "name"));
        String token = st.issueToken(s(u, "id"));
        return ok("Signed in", o("token", token, "user_data", signedIn(u), "is_new_user", i(u, "is_new_user", 0)));
    }

    /** The user as a sign-in answers it: nothing is credited at sign-in itself, so earned_points is 0. */
    private JsonObject signedIn(JsonObject u) {
        JsonObject ud = st.userData(u);
        ud.addProperty("earned_points", 0);
        return ud;
    }

    private JsonObject sendOtp(Call c) {
        String phone = Store.phoneKey(s(c.body, "phone"));
        if (phone.length() < 6 || phone.length() > 15) return fail("Please enter a valid phone number");
        JsonObject other = st.findUser("phone", phone);
        if (other != null && other != c.user && (i(other, "is_phone_verified", 0) == 1 || has(other, "name")))
            return fail("This phone number is already registered with another account.");
        newOtp(phone, "phone", c.uid(), o("phone_code", s(c.body, "phone_code"), "user_iso_code", s(c.body, "user_iso_code")));
        return ok("We sent a code to " + s(c.body, "phone_code") + " " + phone, null);
    }

    private JsonObject verifyOtpPhone(Call c) {
        String phone = otpKey(Store.phoneKey(s(c.body, "phone")));
        JsonObject rec = st.otps.get(phone);
        String why = checkOtp(phone, s(c.body, "otp"));
        if (why != null) return fail(why);
        JsonObject u = c.user;
        boolean first = i(u, "is_phone_verified", 0) == 0;
        u.addProperty("phone", phone);
        String code = has(c.body, "phone_code") ? s(c.body, "phone_code") : s(rec, "phone_code");
        u.addProperty("phone_code", code);
        u.addProperty("user_iso_code", has(c.body, "user_iso_code") ? s(c.body, "user_iso_code") : s(rec, "user_iso_code"));
        u.addProperty("is_phone_verified", 1);
        int earned = 0;
        if (first && st.credit(s(u, "id"), st.ruleOf("verify_phone"), "verify_phone", "Phone number verified", "user", s(u, "id")) != null)
            earned = st.ruleOf("verify_phone");
        JsonObject ud = st.userData(u);
        ud.addProperty("earned_points", earned);
        return ok("Phone number verified", o("token", c.token, "user_data", ud, "is_new_user", 0));
    }

    private JsonObject updateProfile(Call c) {
        JsonObject b = c.body, u = c.user;
        String email = s(b, "email").trim().toLowerCase(Locale.ROOT);
        if (b.has("name") && s(b, "name").trim().isEmpty() && i(b, "is_new_user", 0) == 1) return fail("Please enter your full name");
        if (!email.isEmpty()) {
            if (!email.matches(EMAIL)) return fail("Please enter a valid email address");
            JsonObject other = st.findUser("email", email);
            if (other != null && other != u) return fail("This email is already used by another account.");
        }
        String phone = Store.phoneKey(s(b, "phone"));
        if (!phone.isEmpty() && !phone.equals(Store.phoneKey(s(u, "phone")))) {
            JsonObject other = st.findUser("phone", phone);
            if (other != null && other != u) return fail("This phone number is already registered with another account.");
            u.addProperty("phone", phone);
            u.addProperty("phone_code", s(b, "phone_code"));
            u.addProperty("user_iso_code", s(b, "user_iso_code"));
            u.addProperty("is_phone_verified", 0);
        }
        if (has(b, "name")) u.addProperty("name", s(b, "name").trim());
        if (!email.isEmpty()) u.addProperty("email", email);
        for (String k : new String[]{"date_of_birth", "anniversary_date"})
            if (has(b, k)) u.addProperty(k, day(s(b, k)));
        for (String k : new String[]{"special_requests", "dietary_preferences"})
            if (b.has(k)) u.addProperty(k, s(b, k));
        int earned = 0;
        if (i(u, "is_new_user", 0) == 1 && has(u, "name")) {
            u.addProperty("is_new_user", 0);
            if (st.credit(s(u, "id"), st.ruleOf("signup"), "signup", "Welcome bonus", "user", s(u, "id")) != null)
                earned = st.ruleOf("signup");
        }
        JsonObject ud = st.userData(u);
        ud.addProperty("earned_points", earned);
        return ok("Profile updated", o("user", ud, "earned_points", earned));
    }

    private JsonObject logout(Call c) {
        st.tokens.remove(c.token);
        return ok("You have been logged out", new JsonArray());
    }

    private JsonObject deleteAccount(Call c) {
        String id = c.uid();
        st.users.remove(id);
        st.tokens.values().removeIf(id::equals);
        st.carts.remove(id);
        st.favourites.remove(id);
        st.otps.values().removeIf(r -> id.equals(s(r, "user_id")));
        return ok("Your account has been deleted", null);
    }

    private static <T> List<T> page(List<T> list, JsonObject b, int defLen) {
        int start = Math.max(0, i(b, "start", 0)), len = i(b, "length", defLen);
        if (len <= 0) len = list.size();
        return start >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(start, Math.min(list.size(), start + len)));
    }

    private JsonObject notifications(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : st.notifications) if (s(n, "_user_id").isEmpty() || s(n, "_user_id").equals(c.uid())) mine.add(n);
        mine.sort(Comparator.comparing((JsonObject n) -> s(n, "_at")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject n : page(mine, c.body, 10)) rows.add(pub(n));
        return ok("Notifications", o("notification_count", mine.size(), "notification_listing", rows));
    }

    private JsonObject rewardPoints(Call c) {
        List<JsonObject> mine = new ArrayList<>();
        int used = 0;
        for (JsonObject r : st.rewards)
            if (s(r, "user_id").equals(c.uid())) {
                mine.add(0, r);
                if ("debit".equals(s(r, "type"))) used += i(r, "points", 0);
            }
        JsonArray rows = new JsonArray();
        for (JsonObject r : page(mine, c.body, 10)) rows.add(r.deepCopy());
        return ok("Reward points", o("reward_history", rows, "reward_history_count", mine.size(),
                "total_available_points", st.points(c.uid()), "total_expired_points", 0, "total_used_points", used));
    }

    // ================================================================ home, restaurants, menus

    private JsonArray banners(int table, String categoryId) {
        JsonArray a = new JsonArray();
        for (JsonObject b : objs(arr(st.seed, "banners")))
            if ((table < 0 || i(b, "table_booking", 0) == table) && (categoryId == null || s(b, "category_id").equals(categoryId)))
                a.add(o("id", s(b, "id"), "banner_title", s(b, "banner_title"), "banner_description", s(b, "banner_description"),
                        "banner_image", s(b, "banner_image"), "restaurant_id", s(b, "restaurant_id"),
                        "sort_order", i(b, "sort_order", 0), "status", 1));
        return a;
    }

    private JsonObject homeFood(Call c) {
        JsonArray cats = new JsonArray();
        for (JsonObject k : objs(arr(st.seed, "categories")))
            cats.add(o("id", s(k, "id"), "title", s(k, "title"), "category_image", s(k, "category_image"),
                    "sort_order", i(k, "sort_order", 0), "show_on_front", i(k, "show_on_front", 1), "status", 1,
                    "created_at", "2023-01-01 00:00:00"));
        JsonArray infl = new JsonArray();
        for (JsonObject k : objs(arr(st.seed, "influencers"))) if (i(k, "status", 0) == 1) infl.add(k.deepCopy());
        return ok("Home", o("banner_lists", banners(0, null), "influencer_lists", infl, "top_cateogy_lists", cats));
    }

    private JsonObject homeTable(Call c) {
        JsonArray cats = new JsonArray();
        for (JsonObject k : objs(arr(st.seed, "categories"))) {
            int n = 0;
            for (JsonObject r : st.restaurants())
                if (i(r, "table_booking", 0) == 1 && strs(r, "cuisines").contains(s(k, "id"))) n++;
            if (n > 0) cats.add(o("id", s(k, "id"), "title", s(k, "title"), "category_image", s(k, "category_image"), "restaurant_count", n));
        }
        return ok("Table home", o("banner_lists", banners(1, null), "interest_filter_lists", seedCopy("interests"),
                "popular_locations", seedCopy("popular_locations"), "top_cateogy_lists", cats));
    }

    private JsonObject bannerList(Call c) {
        String cat = s(c.body, "category_id");
        return ok("Banners", o("banner_lists", banners(-1, cat.isEmpty() ? null : cat)));
    }

    static String priceBand(JsonObject r) {
        double apc = d(r, "apc", 0);
        return apc < 30 ? "1" : apc <= 60 ? "2" : "3";
    }

    private boolean matches(JsonObject r, String kw) {
        String hay = (s(r, "restaurant_name") + " " + st.cuisineTitles(r) + " " + s(r, "city") + " " + s(r, "review_keyword")).toLowerCase(Locale.ROOT);
        if (hay.contains(kw)) return true;
        for (JsonObject it : objs(arr(st.menu(r), "items")))
            if (s(it, "item_name").toLowerCase(Locale.ROOT).contains(kw)) return true;
        return false;
    }

    /** get-restaurants: filtered by every field the app sends (also the other-filter keys), sorted, paged. */
    private JsonObject restaurantList(Call c) {
        JsonObject b = c.body;
        String uid = c.uid() != null ? c.uid() : s(b, "user_id");
        String lat = has(b, "location_latitude") ? s(b, "location_latitude") : s(b, "latitude");
        String lon = has(b, "location_longitude") ? s(b, "location_longitude") : s(b, "longitude");
        boolean table = i(b, "table_booking", 0) == 1;
        String kw = s(b, "search_keyword").trim().toLowerCase(Locale.ROOT);
        List<String> cuisines = strs(b, "cuisines"), dietary = strs(b, "dietary"), meal = strs(b, "meal"), rating = strs(b, "rating");
        if (has(b, "category_id")) cuisines.add(s(b, "category_id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : st.restaurants()) {
            if (i(r, table ? "table_booking" : "food_ordering", 0) != 1) continue;
            if (!kw.isEmpty() && !matches(r, kw)) continue;
            if (!cuisines.isEmpty() && Collections.disjoint(cuisines, strs(r, "cuisines"))) continue;
            if (!dietary.isEmpty() && Collections.disjoint(dietary, strs(r, "dietary"))) continue;
            if (!meal.isEmpty() && Collections.disjoint(meal, strs(r, "meal"))) continue;
            if (!rating.isEmpty()) {
                double min = 5;
                for (String x : rating) try { min = Math.min(min, Double.parseDouble(x)); } catch (NumberFormatException ignored) {}
                if (st.rating(r) < min) continue;
            }
            if (has(b, "price") && !strs(b, "price").contains(priceBand(r))) continue;
            if (b.has("pure_veg") && i(r, "pure_veg", 0) != 1) continue;
            if (b.has("offers") && st.coupons(r).isEmpty()) continue;
            if (b.has("open_now") && !st.openNow(r)) continue;
            if (i(b, "my_favourite_restaurants", 0) == 1 && !st.favourite(uid, r)) continue;
            if (has(b, "interest") && !strs(r, "interests").contains(s(b, "interest"))) continue;
            list.add(r);
        }
        Comparator<JsonObject> byDistance = Comparator.comparingDouble(r -> Store.distance(r, lat, lon));
        Comparator<JsonObject> order = switch (s(b, "sort_by")) {
            case "distance" -> byDistance;
            case "rating" -> Comparator.comparingDouble((JsonObject r) -> -st.rating(r));
            case "price_low_high" -> Comparator.comparingDouble((JsonObject r) -> d(r, "apc", 0));
            case "price_high_low" -> Comparator.comparingDouble((JsonObject r) -> -d(r, "apc", 0));
            default -> Comparator.comparingInt((JsonObject r) -> -i(r, "sponsor", 0)).thenComparing(byDistance);
        };
        list.sort(order);
        JsonArray rows = new JsonArray();
        for (JsonObject r : page(list, b, 10)) rows.add(st.listRow(r, uid, lat, lon));
        return ok(list.isEmpty() ? "No restaurants match your search" : "Restaurants", o("restaurant_count", list.size(), "restaurant_lists", rows));
    }

    private JsonObject topBrands(Call c) {
        boolean table = i(c.body, "table_booking", 0) == 1;
        String uid = c.uid() != null ? c.uid() : s(c.body, "user_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : st.restaurants())
            if (s(r, "id").equals(s(r, "parent_id")) && i(r, table ? "table_booking" : "food_ordering", 0) == 1) list.add(r);
        list.sort(Comparator.comparingDouble((JsonObject r) -> -st.rating(r)));
        JsonArray rows = new JsonArray();
        for (JsonObject r : list.subList(0, Math.min(list.size(), i(st.system, "top_listing_limit", 10))))
            rows.add(st.listRow(r, uid, s(c.body, "latitude"), s(c.body, "longitude")));
        return ok("Top brands", o("top_restaurant_lists", rows));
    }

    private JsonObject favourite(Call c) {
        JsonObject r = st.restaurant(s(c.body, "restaurant_id"));
        if (r == null) return fail("Restaurant not found");
        Set<String> fav = st.favourites.computeIfAbsent(c.uid(), k -> new LinkedHashSet<>());
        boolean add = i(c.body, "favourite_status", 0) == 1;
        if (add) fav.add(s(r, "id")); else fav.remove(s(r, "id"));
        return ok(s(r, "restaurant_name") + (add ? " added to your favourites" : " removed from your favourites"), null);
    }

    private JsonObject restaurantDetails(Call c) {
        JsonObject r = st.restaurant(s(c.body, "restaurant_id"));
        if (r == null) return fail("Restaurant not found");
        if (i(c.body, "should_increase_impressions", 0) == 1) st.impressions.merge(s(r, "id"), 1, Integer::sum);
        String lat = s(c.body, "latitude"), lon = s(c.body, "longitude");
        JsonArray outlets = new JsonArray();
        for (JsonObject x : st.restaurants())
            if (s(x, "parent_id").equals(s(r, "parent_id")))
                outlets.add(o("id", s(x, "id"), "parent_id", s(x, "parent_id"), "city", s(x, "restaurant_name") + ", " + s(x, "city"),
                        "distance", Store.distance(x, lat, lon)));
        return ok("Restaurant details", o("restaurant_details", st.details(r, lat, lon), "restaurant_outlets", outlets,
                "restarant_opening_hours", st.openingHours(r), "restaurant_coupons", st.couponRows(r)));
    }

    private double effectivePrice(JsonObject item) {
        Double op = st.offerPrice(item);
        return op != null ? op : d(item, "price", 0);
    }

    private JsonObject menu(Call c) {
        JsonObject b = c.body, r = st.restaurant(s(b, "restaurant_id"));
        if (r == null) return fail("Restaurant not found");
        JsonObject m = st.menu(r);
        List<String> best = strs(b, "best_seller"), diet = strs(b, "dietary");
        String price = s(b, "price");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject it : objs(arr(m, "items"))) {
            double p = effectivePrice(it);
            if (!best.isEmpty() && i(it, "popular_item", 0) != 1) continue;
            if (!diet.isEmpty() && diet.stream().noneMatch(x -> x.equalsIgnoreCase(s(it, "food_type_title")))) continue;
            if (price.equals("1") && p >= 10 || price.equals("2") && (p < 10 || p > 20) || price.equals("3") && p <= 20) continue;
            items.add(it);
        }
        if (s(b, "sort_by").equals("price_low_high")) items.sort(Comparator.comparingDouble(this::effectivePrice));
        if (s(b, "sort_by").equals("price_high_low")) items.sort(Comparator.comparingDouble((JsonObject x) -> -effectivePrice(x)));
        Map<String, Integer> inCart = new LinkedHashMap<>();
        Store.Cart cart = c.user == null ? null : st.carts.get(c.uid());
        if (cart != null && cart.restaurantId.equals(s(r, "id")))
            for (Store.Line l : cart.lines) inCart.merge(l.itemId, l.qty, Integer::sum);
        JsonArray groups = new JsonArray(), rows = new JsonArray();
        for (JsonObject g : objs(arr(m, "groups"))) {
            JsonArray ids = new JsonArray();
            for (JsonObject it : items) if (s(it, "group").equals(s(g, "id"))) ids.add(s(it, "id"));
            if (ids.size() > 0) groups.add(o("menu_group_id", s(g, "id"), "group_name", s(g, "name"), "menu_item_ids", ids));
        }
        List<String> mealNames = new ArrayList<>();
        for (String x : strs(r, "meal")) mealNames.add(Character.toUpperCase(x.charAt(0)) + x.substring(1));
        String meals = String.join(", ", mealNames);
        for (JsonObject it : items) {
            String groupName = "";
            for (JsonObject g : objs(arr(m, "groups"))) if (s(g, "id").equals(s(it, "group"))) groupName = s(g, "name");
            rows.add(o("id", s(it, "id"), "item_name", s(it, "item_name"), "category_title", groupName,
                    "check_add_ons", arr(it, "addon_groups").size() > 0 ? 1 : 0, "popular_item", i(it, "popular_item", 0),
                    "food_type_title", s(it, "food_type_title"), "image", s(it, "image"), "ingredients", s(it, "ingredients"),
                    "menu_detail", s(it, "menu_detail"), "price", money(d(it, "price", 0)),
                    "offer_price", st.offerPrice(it) == null ? "" : money(st.offerPrice(it)), "QtyM", inCart.getOrDefault(s(it, "id"), 0),
                    "menu_availablity", meals, "offer_discount", s(it, "offer_discount"),
                    "offer_start_date", st.offerStart(it), "offer_end_date", st.offerEnd(it)));
        }
        return ok(items.isEmpty() ? "No dishes match your filters" : "Menu", o("group_items", groups, "menu_items", rows));
    }

    private JsonObject findItem(String itemId) {
        for (JsonObject r : st.restaurants()) {
            JsonObject it = st.item(r, itemId);
            if (it != null) return it;
        }
        return null;
    }

    private JsonObject addOns(Call c) {
        JsonObject it = findItem(s(c.body, "menu_id"));
        if (it == null) return fail("Dish not found");
        JsonArray groups = new JsonArray();
        for (JsonObject g : objs(arr(it, "addon_groups"))) {
            JsonArray ads = new JsonArray();
            for (JsonObject a : objs(arr(g, "addons")))
                ads.add(o("id", s(a, "id"), "addons_name", s(a, "addons_name"), "addons_price", money(d(a, "addons_price", 0))));
            groups.add(o("id", s(g, "id"), "name", s(g, "name"), "mandatory", i(g, "mandatory", 0),
                    "is_multiple", i(g, "is_multiple", 0), "display_limit", s(g, "display_limit"), "addons", ads));
        }
        return ok("Add-ons", groups);
    }

    private JsonObject images(Call c) {
        JsonObject r = st.restaurant(s(c.body, "restaurant_id"));
        if (r == null) return fail("Restaurant not found");
        JsonArray banners = new JsonArray();
        banners.add(o("image", s(r, "restaurant_banner")));
        return ok("Images", o("restaurant_banners", banners,
                "restaurant_images", Collections.singletonList(o("name", "Ambience", "image_count", arr(r, "images").size(), "images", arr(r, "images"))),
                "restaurant_menu_images", Collections.singletonList(o("name", "Menu", "image_count", arr(r, "menu_images").size(), "images", arr(r, "menu_images")))));
    }

    private JsonObject tableReviews(Call c) {
        JsonObject r = st.restaurant(s(c.body, "restaurant_id"));
        if (r == null) return fail("Restaurant not found");
        List<JsonObject> list = st.restaurantReviews(r);
        JsonArray rows = new JsonArray();
        for (int k = list.size() - 1; k >= 0; k--) {
            JsonObject rv = list.get(k);
            JsonArray parts = new JsonArray();
            obj(rv, "ratings").entrySet().forEach(e -> parts.add(o("category_id", e.getKey(), "rating", e.getValue().getAsString())));
            rows.add(o("user_id", s(rv, "user_id"), "name", s(rv, "name"), "average_rating", round2(Store.average(obj(rv, "ratings"))),
                    "review", s(rv, "review"), "user_image", "", "reviews", parts));
        }
        return ok("Reviews", o("customer_reviews", rows, "total_reviews", rows.size()));
    }

    private JsonObject couponDetails(Call c) {
        JsonObject cp = st.coupon(s(c.body, "coupon_id"));
        if (cp == null) return fail("Coupon not found");
        JsonObject r = st.restaurant(s(cp, "restaurant_id"));
        JsonObject d = pick(cp, "id", "coupon_code", "coupon_title", "coupon_description", "discount_type", "coupon_offer_types",
                "coupon_type_id", "coupon_availabilities", "coupon_available_day", "restaurant_id", "start_date_time",
                "expiry_date", "end_date", "end_time");
        d.addProperty("coupon_amount", s(cp, "coupon_amount"));
        d.addProperty("minimum_amount", s(cp, "minimum_amount"));
        d.addProperty("maximum_amount", s(cp, "maximum_amount"));
        d.addProperty("status", st.couponActive(cp) ? 1 : 0);
        d.addProperty("restaurant_name", r == null ? "" : s(r, "restaurant_name"));
        List<String> rules = new ArrayList<>();
        if (d(cp, "minimum_amount", 0) > 0) rules.add("Minimum order of $" + money(d(cp, "minimum_amount", 0)) + ".");
        if (!"flat".equals(s(cp, "discount_type")) && d(cp, "maximum_amount", 0) > 0)
            rules.add("Saves up to $" + money(d(cp, "maximum_amount", 0)) + ".");
        rules.add("Valid on " + s(cp, "coupon_available_day").replace(",", ", ") + ".");
        rules.add("Valid until " + s(cp, "end_date") + ".");
        if ("walk_in".equals(s(cp, "coupon_offer_types"))) rules.add("Show this coupon at the restaurant; it does not apply to app orders.");
        return ok("Coupon details", o("coupon_details", d, "how_to_use", seedCopy("coupon_how_to_use"), "coupon_rules", rules));
    }

    // ================================================================ cart and food orders

    private Set<String> addonIds(JsonObject line) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject a : objs(arr(line, "addons"))) if (has(a, "addons_id")) ids.add(s(a, "addons_id"));
        return ids;
    }

    private void clearCart(Store.Cart cart) {
        cart.lines.clear();
        cart.couponId = "";
        cart.restaurantId = "";
        cart.redeem = false;
        cart.contribution = false;
        cart.tip = "";
    }

    private JsonObject addToCart(Call c) {
        JsonObject b = c.body, r = st.restaurant(s(b, "restaurant_id"));
        if (r == null) return fail("Restaurant not found");
        if (i(r, "food_ordering", 0) != 1) return fail(s(r, "restaurant_name") + " does not take orders in the app");
        List<JsonObject> items = objs(arr(b, "items"));
        if (items.isEmpty()) return fail("Please choose a dish");
        for (JsonObject x : items) {
            JsonObject it = st.item(r, s(x, "item_id"));
            if (it == null) return fail("This dish is not on " + s(r, "restaurant_name") + "'s menu");
            if (i(x, "qty", 1) < 1) return fail("Please choose a quantity");
            Set<String> chosen = addonIds(x);
            for (String a : chosen) if (st.addon(it, a) == null) return fail("This add-on is not available for " + s(it, "item_name"));
            for (JsonObject g : objs(arr(it, "addon_groups"))) {
                boolean any = objs(arr(g, "addons")).stream().anyMatch(a -> chosen.contains(s(a, "id")));
                if (i(g, "mandatory", 0) == 1 && !any) return fail("Please choose: " + s(g, "name"));
            }
        }
        Store.Cart cart = st.cart(c.uid());
        if (!cart.lines.isEmpty() && !cart.restaurantId.equals(s(r, "id"))) {
            if (i(b, "replace_cart", 0) != 1) {
                JsonObject other = st.restaurant(cart.restaurantId);
                return ok("Your cart has dishes from " + (other == null ? "another restaurant" : s(other, "restaurant_name")) + ". Replace them?",
                        o("replace_restaurant", true, "cart_id", cart.id));
            }
            clearCart(cart);
        }
        cart.restaurantId = s(r, "id");
        if (has(b, "order_mode")) cart.orderMode = s(b, "order_mode");
        for (JsonObject x : items) {
            Set<String> ads = addonIds(x);
            Store.Line line = null;
            for (Store.Line l : cart.lines) if (l.itemId.equals(s(x, "item_id")) && l.addons.equals(ads)) line = l;
            if (line == null) {
                line = new Store.Line();
                line.id = st.next("cartline", 800);
                line.itemId = s(x, "item_id");
                line.addons.addAll(ads);
                cart.lines.add(line);
            }
            line.qty += i(x, "qty", 1);
        }
        return ok("Added to your cart", st.cartData(cart));
    }

    /** The bill settings both get-cart-details and update-cart-details carry. */
    private void cartSettings(Store.Cart cart, JsonObject b) {
        if (b.has("tip_amount") && !b.get("tip_amount").isJsonNull()) cart.tip = s(b, "tip_amount").replace("%", "").replace("$", "").trim();
        if (has(b, "tip_type")) cart.tipType = s(b, "tip_type");
        if (has(b, "is_restaurant_contribution")) cart.contribution = "1".equals(s(b, "is_restaurant_contribution"));
        if (has(b, "flag_redeem_points")) cart.redeem = "1".equals(s(b, "flag_redeem_points"));
        if (has(b, "order_mode")) cart.orderMode = s(b, "order_mode");
        if (b.has("scheduled_date")) cart.date = day(s(b, "scheduled_date"));
        if (b.has("scheduled_time")) cart.time = s(b, "scheduled_time");
    }

    private JsonObject cartDetails(Call c) {
        Store.Cart cart = st.cart(c.uid());
        cartSettings(cart, c.body);
        return ok(cart.lines.isEmpty() ? "Your cart is empty" : "Cart details", st.cartData(cart));
    }

    private JsonObject updateCart(Call c) {
        Store.Cart cart = st.cart(c.uid());
        JsonObject r = st.restaurant(cart.restaurantId);
        for (JsonObject x : objs(arr(c.body, "items"))) {
            Store.Line line = null;
            for (Store.Line l : cart.lines) if (l.id.equals(s(x, "cart_item_id"))) line = l;
            if (line == null) continue;
            int qty = i(x, "qty", line.qty);
            if (qty <= 0) { cart.lines.remove(line); continue; }
            line.qty = qty;
            if (x.has("addons") && x.get("addons").isJsonArray()) {
                Set<String> ads = addonIds(x);
                JsonObject it = r == null ? null : st.item(r, line.itemId);
                if (it != null) ads.removeIf(a -> st.addon(it, a) == null);
                line.addons.clear();
                line.addons.addAll(ads);
            }
        }
        cartSettings(cart, c.body);
        if (cart.lines.isEmpty()) clearCart(cart);
        return ok(cart.lines.isEmpty() ? "Your cart is empty" : "Cart updated", st.cartData(cart));
    }

    /** Pick-up slots from the outlet's opening hours; today's start after the kitchen's preparation time. */
    private JsonObject schedulePickup(Call c) {
        JsonObject r = st.restaurant(s(c.body, "restaurant_id"));
        if (r == null) return fail("Restaurant not found");
        int interval = Math.max(5, i(r, "restaurant_time_interval", 30));
        JsonArray days = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int k = 0; k < Math.max(1, i(r, "allowed_number_of_days", 1)); k++) {
            LocalDate day = today.plusDays(k);
            String[] h = st.hours(r, day);
            if (h == null) continue;
            String open = h[0];
            if (k == 0) {
                LocalTime now = LocalTime.now();
                int m = now.getHour() * 60 + now.getMinute() + i(r, "recipe_time", 20);
                m = (m + interval - 1) / interval * interval;
                if (m >= 24 * 60) continue;
                String first = String.format("%02d:%02d", m / 60, m % 60);
                if (first.compareTo(open) > 0) open = first;
            }
            if (open.compareTo(h[1]) >= 0) continue;
            days.add(o("date", DMY.format(day), "day_name", Store.weekday(day.getDayOfWeek()), "open_time", open, "close_time", h[1],
                    "timings", Collections.singletonList(o("open_time", open, "close_time", h[1]))));
        }
        return ok(days.size() == 0 ? "No pick-up times left" : "Pick-up times", o("restaurant_time_interval", String.valueOf(interval),
                "allow_scheduled_delivery", i(r, "allow_scheduled_delivery", 0), "schedule_time", days));
    }

    private JsonObject applyCoupon(Call c) {
        JsonObject cp = st.coupon(s(c.body, "coupon_id"));
        if (cp == null) return fail("Coupon not found");
        if ("walk_in".equals(s(cp, "coupon_offer_types"))) return fail("This coupon is for dining in only; show it at the restaurant.");
        Store.Cart cart = st.cart(c.uid());
        if (cart.lines.isEmpty()) return fail("Your cart is empty");
        JsonObject data = st.cartData(cart);
        String[] why = new String[1];
        double disc = st.discount(cp, st.restaurant(cart.restaurantId), d(data, "subtotal", 0), why);
        if (disc < 0) return fail(why[0]);
        cart.couponId = s(cp, "id");
        return ok("Coupon " + s(cp, "coupon_code") + " applied: you save $" + money(disc), null);
    }

    private JsonObject removeCoupon(Call c) {
        Store.Cart cart = st.cart(c.uid());
        if (cart.couponId.isEmpty()) return fail("No coupon is applied");
        cart.couponId = "";
        return ok("Coupon removed", null);
    }

    /**
     * In this stub the payment intent's id, client secret and customer id are made up locally from
     * random hex and stored in st.intents, and no request reaches Stripe. With Stripe itself, the
     * intent and its client secret are created on Stripe's servers. The amount is still given in
     * cents, as Stripe expects, so 24.20 becomes 2420.
     */
    private JsonObject newIntent(double amount, String currency, String kind, String ref, String uid) {
        String id = "pi_" + st.hex(12);
        JsonObject p = o("id", id, "object", "payment_intent", "amount", Math.round(amount * 100), "currency",
                currency.isEmpty() ? "cad" : currency.toLowerCase(Locale.ROOT), "status", "requires_payment_method",
                "client_secret", id + "_secret_" + st.hex(12), "livemode", false, "created", System.currentTimeMillis() / 1000,
                "metadata", o("event_id", "voucher".equals(kind) ? ref : "", "unique_id", ref),
                "_kind", kind, "_ref", ref, "_user_id", uid, "_customer", "cus_" + st.hex(7));
        st.intents.put(id, p);
        return p;
    }

    /**
     * In this stub the ephemeral key and its id are random hex made up on each call, with a fixed
     * one-hour expiry and livemode false. With Stripe, ephemeral keys for a customer are issued by
     * Stripe's servers.
     */
    private JsonObject intentData(JsonObject p) {
        long now = System.currentTimeMillis() / 1000;
        String key = "ek_test_" + st.hex(16);
        return o("client_secret", s(p, "client_secret"), "customer_id", s(p, "_customer"), "ephemeral_key", key,
                "ephemeralkeysapi_full_response", o("id", "ephkey_" + st.hex(8), "object", "ephemeral_key", "secret", key,
                        "created", now, "expires", now + 3600, "livemode", false,
                        "associated_objects", Collections.singletonList(o("id", s(p, "_customer"), "type", "customer"))),
                "paymentintentapi_full_response", pub(p), "stripe_intent_id", s(p, "id"));
    }

    private JsonObject addFoodOrder(Call c) {
        JsonObject b = c.body;
        Store.Cart cart = st.carts.get(c.uid());
        if (cart == null || cart.lines.isEmpty()) return fail("Your cart is empty");
        if (has(b, "restaurant_id") && !s(b, "restaurant_id").equals(cart.restaurantId)) return fail("Your cart has changed. Please check it again.");
        JsonObject r = st.restaurant(cart.restaurantId);
        if (has(b, "scheduled_date")) cart.date = day(s(b, "scheduled_date"));
        if (has(b, "scheduled_time")) cart.time = s(b, "scheduled_time");
        if (has(b, "order_mode")) cart.orderMode = s(b, "order_mode");
        List<String> modes = List.of(s(r, "order_mode").split(","));
        if (!modes.contains(cart.orderMode))
            return fail(s(r, "restaurant_name") + " only takes " + String.join(" and ", modes).replace('_', '-') + " orders");
        JsonObject bill = st.cartData(cart);
        String id = st.next("order", 5000);
        LocalDateTime now = LocalDateTime.now();
        JsonObject order = o("order_id", id, "order_status", "pending_payment", "payment_status", "pending", "restaurant_id", s(r, "id"),
                "cart_id", cart.id, "order_mode", cart.orderMode, "scheduled_date", cart.date, "scheduled_time", cart.time,
                "extra_comment", s(b, "extra_comment"), "currency", s(b, "currency"), "payment_method", s(b, "payment_method"),
                "created_at", Store.STAMP.format(now), "pickup_otp", "", "cancel_reason", "", "reject_reason", "",
                "refunded_amount", "", "earned_points", 0, "is_review_added", 0, "_user_id", c.uid(), "_bill", bill,
                "_lines", lines(cart), "_claimed", b.deepCopy());
        st.orders.put(id, order);
        JsonObject p = newIntent(d(bill, "total", 0), s(b, "currency"), "food", id, c.uid());
        order.addProperty("payment_id", s(p, "id"));
        return ok("Order created", o("cart_id", cart.id, "order_id", Integer.parseInt(id), "payment_intent_data", intentData(p)));
    }

    private static JsonArray lines(Store.Cart cart) {
        JsonArray a = new JsonArray();
        for (Store.Line l : cart.lines) a.add(o("item_id", l.itemId, "qty", l.qty, "addons", new ArrayList<>(l.addons)));
        return a;
    }

    private JsonObject paymentIntent(Call c) {
        JsonObject b = c.body;
        double amount = d(b, "amount", -1);
        JsonObject vc = st.voucherCarts.get(c.uid());
        if (vc != null && s(vc, "event_id").equals(s(b, "event_id"))) amount = d(vc, "amount", amount);
        if (amount <= 0) return fail("Nothing to pay");
        JsonObject p = newIntent(amount, s(b, "currency"), "voucher", s(b, "event_id"), c.uid());
        p.addProperty("_unique_id", s(b, "unique_id"));
        return ok("Payment intent created", intentData(p));
    }

    private JsonObject orderFor(Call c) {
        JsonObject o = st.orders.get(s(c.body, "order_id"));
        return o != null && s(o, "_user_id").equals(c.uid()) ? o : null;
    }

    private JsonObject withOrder(Call c, Function<JsonObject, JsonObject> view) {
        JsonObject o = orderFor(c);
        return o == null ? fail("Order not found") : ok("Order", view.apply(o));
    }

    private JsonObject orderPaymentStatus(Call c) {
        JsonObject order = orderFor(c);
        if (order == null) return fail("Order not found");
        String status = s(c.body, "payment_status");
        JsonObject p = st.intents.get(s(order, "payment_id"));
        if (!"pending".equals(s(order, "payment_status")) && !s(order, "payment_status").startsWith("fail") && !s(order, "payment_status").startsWith("cancel"))
            return ok("Payment already recorded", o("total_available_points", st.points(c.uid())));
        order.addProperty("payment_status", status);
        if (has(c.body, "payment_id") && !"null".equals(s(c.body, "payment_id"))) order.addProperty("transaction_id", s(c.body, "payment_id"));
        if (!"success".equals(status)) {
            order.addProperty("order_status", "cancel".equals(status) ? "payment_cancelled" : "payment_failed");
            if (p != null) p.addProperty("status", "cancel".equals(status) ? "canceled" : "requires_payment_method");
            return ok("cancel".equals(status) ? "Payment cancelled. Your cart is kept." : "Payment failed. Your cart is kept.",
                    o("total_available_points", st.points(c.uid())));
        }
        if (p != null) p.addProperty("status", "succeeded");
        JsonObject bill = obj(order, "_bill");
        order.addProperty("order_status", "placed");
        order.addProperty("pickup_otp", st.digits(4));
        int redeemed = i(bill, "redeem_points", 0);
        if (redeemed > 0) st.ledger(c.uid(), "debit", redeemed, "redeem", "Points used on order #" + s(order, "order_id"), "order", s(order, "order_id"));
        int earned = (int) Math.floor(d(bill, "total", 0)) * st.ruleOf("order");
        st.credit(c.uid(), earned, "order", "Order #" + s(order, "order_id"), "order", s(order, "order_id"));
        order.addProperty("earned_points", earned);
        Store.Cart cart = st.carts.get(c.uid());
        if (cart != null) clearCart(cart);
        JsonObject r = st.restaurant(s(order, "restaurant_id"));
        st.notice(c.uid(), "restaurant_order_id", s(order, "order_id"), s(order, "restaurant_id"), "Order placed",
                "Your order #" + s(order, "order_id") + " at " + s(r, "restaurant_name") + " has been placed.", "", LocalDateTime.now());
        return ok("Payment successful. Your order has been placed.", o("total_available_points", st.points(c.uid())));
    }

    private String pickupTime(JsonObject order, boolean date) {
        if (has(order, "scheduled_date") && has(order, "scheduled_time"))
            return date ? s(order, "scheduled_date") : Store.ampm(s(order, "scheduled_time"));
        JsonObject r = st.restaurant(s(order, "restaurant_id"));
        LocalDateTime t = LocalDateTime.parse(s(order, "created_at"), Store.STAMP).plusMinutes(i(r, "recipe_time", 20));
        return date ? Store.DAY.format(t) : Store.AMPM.format(t);
    }

    private String itemsText(JsonObject order) {
        List<String> parts = new ArrayList<>();
        for (JsonObject l : objs(arr(obj(order, "_bill"), "cart_details"))) parts.add(i(l, "qty", 1) + " x " + s(l, "item_name"));
        return String.join(", ", parts);
    }

    private JsonObject orderStatus(JsonObject order) {
        JsonObject r = st.restaurant(s(order, "restaurant_id")), bill = obj(order, "_bill");
        JsonObject rd = st.details(r, "", "");
        rd.addProperty("rating", st.rating(r));
        return o("menu_items", itemsText(order), "order_review_added", String.valueOf(i(order, "is_review_added", 0)),
                "order_details", o("order_status", s(order, "order_status"), "pickup_date", pickupTime(order, true),
                        "pickup_time", pickupTime(order, false), "pickup_otp", has(order, "pickup_otp") ? s(order, "pickup_otp") : null,
                        "recipe_time", i(r, "recipe_time", 20), "restaurant_detail", rd, "restaurant_id", s(r, "id"),
                        "scheduled_date", has(order, "scheduled_date") ? s(order, "scheduled_date") : null, "scheduled_time", s(order, "scheduled_time"),
                        "cancel_order", "placed".equals(s(order, "order_status")) ? 1 : 0,
                        "contribution_amount", "1".equals(s(bill, "is_restaurant_contribution")) ? money(d(bill, "restaurant_contribution_amount", 0)) : "0.00",
                        "order_delivery", s(order, "order_mode")));
    }

    private JsonObject orderReceipt(JsonObject order) {
        JsonObject bill = obj(order, "_bill");
        JsonObject cp = st.coupon(s(bill, "coupon_id"));
        JsonArray rows = new JsonArray();
        for (JsonObject l : objs(arr(bill, "cart_details"))) {
            List<String> ads = new ArrayList<>();
            for (JsonObject a : objs(arr(l, "addons"))) ads.add(s(a, "addons_name"));
            double line = l.get("offer_subtotal").isJsonNull() ? d(l, "subtotal", 0) : d(l, "offer_subtotal", 0);
            rows.add(o("menu_name", s(l, "item_name"), "addons_name", String.join(", ", ads), "image", s(l, "image"),
                    "price", money(line / Math.max(1, i(l, "qty", 1))), "quantity", i(l, "qty", 1), "total_price", money(line)));
        }
        return o("order_detail", rows, "order_amount_detail", o("order_id", s(order, "order_id"),
                "sub_total", money(d(bill, "subtotal", 0)), "coupon_amount", cp == null ? "" : s(cp, "coupon_amount"),
                "coupon_discount", money(d(bill, "coupon_discount", 0)), "tax_amount", money(d(bill, "tax_amount", 0)),
                "tax_rate", s(bill, "tax_rate"), "total_amount", money(d(bill, "total", 0)),
                "transaction_id", has(order, "transaction_id") ? s(order, "transaction_id") : s(order, "payment_id"),
                "redeem_amount", money(d(bill, "redeem_amount", 0)), "redeem_points", String.valueOf(i(bill, "redeem_points", 0)),
                "contribution_amount", "1".equals(s(bill, "is_restaurant_contribution")) ? money(d(bill, "restaurant_contribution_amount", 0)) : "0.00",
                "earned_points", i(order, "earned_points", 0), "total_available_points", st.points(s(order, "_user_id")),
                "tip_amount", s(bill, "tip_amount"), "tip_value", s(bill, "tip_value"), "tip_type", s(bill, "tip_type"),
                "order_mode", s(order, "order_mode"), "convenience_fees", s(bill, "convenience_fees"),
                "convenience_amount", s(bill, "convenience_amount"), "refunded_amount", s(order, "refunded_amount")));
    }

    private static final Set<String> ONGOING = Set.of("placed", "accepted");
    private static final Set<String> DONE = Set.of("completed", "cancelled", "rejected", "refunded");

    private JsonObject myOrders(Call c) {
        boolean ongoing = s(c.body, "order_status").equalsIgnoreCase("onGoing");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ord : st.orders.values())
            if (s(ord, "_user_id").equals(c.uid()) && (ongoing ? ONGOING : DONE).contains(s(ord, "order_status"))) list.add(0, ord);
        JsonArray rows = new JsonArray();
        for (JsonObject ord : list) {
            JsonObject r = st.restaurant(s(ord, "restaurant_id")), bill = obj(ord, "_bill");
            LocalDateTime t = LocalDateTime.parse(s(ord, "created_at"), Store.STAMP);
            JsonArray items = new JsonArray();
            int count = 0;
            for (JsonObject l : objs(arr(bill, "cart_details"))) {
                items.add(o("item_name", s(l, "item_name"), "qty", i(l, "qty", 1)));
                count += i(l, "qty", 1);
            }
            rows.add(o("order_id", s(ord, "order_id"), "order_status", s(ord, "order_status"), "date", Store.DAY.format(t),
                    "time", Store.AMPM.format(t), "total_amount", money(d(bill, "total", 0)), "restaurant_id", s(r, "id"),
                    "restaurant_name", s(r, "restaurant_name"), "restaurant_logo", s(r, "restaurant_logo"),
                    "restaurant_banner", s(r, "restaurant_banner"), "address", s(r, "address"), "city", s(r, "city"),
                    "state", s(r, "state"), "contact_number", s(r, "contact_number"), "latitude", s(r, "latitude"),
                    "longitude", s(r, "longitude"), "item_name", items.size() > 0 ? s(items.get(0).getAsJsonObject(), "item_name") : "",
                    "item_count", items.size(), "item_order_count", count, "items", items, "user_id", c.uid(),
                    "user_name", s(c.user, "name"), "restaurant_status", 1, "cancel_reason", s(ord, "cancel_reason"),
                    "reject_reason", s(ord, "reject_reason"), "order_mode", s(ord, "order_mode"),
                    "order_delivery", s(ord, "order_mode"), "is_review_added", i(ord, "is_review_added", 0)));
        }
        return ok(list.isEmpty() ? "No orders yet" : "My orders", o("my_order_count", list.size(), "my_orders", rows));
    }

    private JsonObject cancelOrder(Call c) {
        JsonObject order = orderFor(c);
        if (order == null) return fail("Order not found");
        if (!"placed".equals(s(order, "order_status"))) return fail("This order can no longer be cancelled");
        JsonObject bill = obj(order, "_bill");
        order.addProperty("order_status", "cancelled");
        order.addProperty("cancel_reason", s(c.body, "cancel_reason"));
        order.addProperty("refunded_amount", money(d(bill, "total", 0)));
        String id = s(order, "order_id");
        st.ledger(c.uid(), "debit", i(order, "earned_points", 0), "order_cancelled", "Order #" + id + " cancelled", "order", id);
        st.credit(c.uid(), i(bill, "redeem_points", 0), "refund", "Points returned for order #" + id, "order", id);
        st.notice(c.uid(), "restaurant_order_id", id, s(order, "restaurant_id"), "Order cancelled",
                "Your order #" + id + " was cancelled. $" + money(d(bill, "total", 0)) + " will be refunded.", "", LocalDateTime.now());
        return ok("Your order has been cancelled", o("total_available_points", st.points(c.uid())));
    }

    private JsonObject reOrder(Call c) {
        JsonObject order = orderFor(c);
        if (order == null) return fail("Order not found");
        JsonObject r = st.restaurant(s(order, "restaurant_id"));
        Store.Cart cart = st.cart(c.uid());
        clearCart(cart);
        cart.restaurantId = s(r, "id");
        cart.orderMode = s(order, "order_mode");
        for (JsonObject l : objs(arr(order, "_lines"))) {
            if (st.item(r, s(l, "item_id")) == null) continue;
            Store.Line line = new Store.Line();
            line.id = st.next("cartline", 800);
            line.itemId = s(l, "item_id");
            line.qty = i(l, "qty", 1);
            line.addons.addAll(strs(l, "addons"));
            cart.lines.add(line);
        }
        return ok("The dishes of order #" + s(order, "order_id") + " are in your cart", null);
    }

    private JsonObject orderReview(Call c) {
        JsonObject order = orderFor(c);
        if (order == null) return fail("Order not found");
        if (!"completed".equals(s(order, "order_status"))) return fail("You can review an order once it is completed");
        if (i(order, "is_review_added", 0) == 1) return fail("You have already reviewed this order");
        JsonObject ratings = o("1", i(c.body, "food_served_rating", 0), "2", i(c.body, "order_experience_rating", 0),
                "3", i(c.body, "recommend_zalvovel_rating", 0));
        for (Map.Entry<String, JsonElement> e : ratings.entrySet())
            if (e.getValue().getAsInt() < 1 || e.getValue().getAsInt() > 5) return fail("Please rate from 1 to 5 stars");
        order.addProperty("is_review_added", 1);
        JsonObject rv = o("restaurant_id", s(order, "restaurant_id"), "user_id", c.uid(), "name", s(c.user, "name"),
                "review", s(c.body, "comment"), "ratings", ratings, "order_id", s(order, "order_id"),
                "created_at", Store.STAMP.format(LocalDateTime.now()), "_new", true);
        st.orderReviews.add(rv);
        st.reviews.add(rv);
        int pts = st.ruleOf("review");
        st.credit(c.uid(), pts, "review", "Review of order #" + s(order, "order_id"), "order", s(order, "order_id"));
        return ok("Thanks for your review!", pointsData(c.user, pts));
    }

    // ================================================================ table bookings

    private JsonObject tableBookingDetails(Call c) {
        JsonObject r = st.restaurant(s(c.body, "restaurant_id"));
        if (r == null || i(r, "table_booking", 0) != 1) return fail("This restaurant does not take table bookings");
        JsonObject tt = obj(r, "table_timings");
        JsonArray days = new JsonArray();
        for (int k = 0; k < 14; k++) {
            LocalDate day = LocalDate.now().plusDays(k);
            if (st.hours(r, day) == null) continue;
            days.add(o("date", Store.DAY.format(day), "day_name", Store.weekday(day.getDayOfWeek()),
                    "lunch_open", s(tt, "lunch_open"), "lunch_close", s(tt, "lunch_close"),
                    "dinner_open", s(tt, "dinner_open"), "dinner_close", s(tt, "dinner_close")));
        }
        return ok("Booking options", o("allow_scheduled_delivery", i(r, "allow_scheduled_delivery", 0),
                "occasion_filter", seedCopy("occasions"), "preferred_locations", arr(r, "preferred_locations").deepCopy(),
                "table_booking_time_interval", s(r, "table_booking_time_interval"), "table_timings_configurations", days));
    }

    private static LocalTime parseTime(String t) {
        for (String f : new String[]{"HH:mm", "H:mm", "hh:mm a", "h:mm a", "HH:mm:ss"})
            try { return LocalTime.parse(t.trim().toUpperCase(Locale.ROOT), DateTimeFormatter.ofPattern(f, Locale.US)); }
            catch (RuntimeException ignored) {}
        return null;
    }

    /** Checks a booking's restaurant, date, time, party and seating; answers the reason, or null when it can be booked. */
    private String bookingProblem(JsonObject r, String date, String time, int people, String locationId) {
        if (r == null || i(r, "table_booking", 0) != 1) return "This restaurant does not take table bookings";
        LocalDate day;
        try { day = LocalDate.parse(date); } catch (RuntimeException e) { return "Please choose a date"; }
        if (day.isBefore(LocalDate.now()) || day.isAfter(LocalDate.now().plusDays(13))) return "Please choose a date in the next two weeks";
        if (st.hours(r, day) == null) return s(r, "restaurant_name") + " is closed that day";
        LocalTime t = parseTime(time);
        if (t == null) return "Please choose a time";
        String hm = Store.HM.format(t);
        JsonObject tt = obj(r, "table_timings");
        boolean lunch = has(tt, "lunch_open") && hm.compareTo(s(tt, "lunch_open")) >= 0 && hm.compareTo(s(tt, "lunch_close")) <= 0;
        boolean dinner = has(tt, "dinner_open") && hm.compareTo(s(tt, "dinner_open")) >= 0 && hm.compareTo(s(tt, "dinner_close")) <= 0;
        if (!lunch && !dinner) return "The restaurant does not take bookings at " + Store.ampm(hm);
        if (day.equals(LocalDate.now()) && t.isBefore(LocalTime.now())) return "That time has already passed";
        if (people < 1 || people > 20) return "Please choose between 1 and 20 guests";
        if (!locationId.isEmpty() && !"0".equals(locationId)
                && objs(arr(r, "preferred_locations")).stream().noneMatch(l -> s(l, "id").equals(locationId)))
            return "Please choose a seating option";
        return null;
    }

    private String locationName(JsonObject r, String id) {
        for (JsonObject l : objs(arr(r, "preferred_locations"))) if (s(l, "id").equals(id)) return s(l, "location_name");
        return "";
    }

    private JsonObject confirmBooking(Call c) {
        JsonObject b = c.body, r = st.restaurant(s(b, "restaurant_id"));
        String why = bookingProblem(r, s(b, "booking_date"), s(b, "start_time"), i(b, "no_of_people", 0), s(b, "table_location_id"));
        if (why != null) return fail(why);
        String id = st.next("booking", 2000);
        String occasion = s(b, "occasion");
        for (JsonObject oc : objs(arr(st.seed, "occasions"))) if (s(oc, "id").equals(occasion)) occasion = s(oc, "title");
        JsonObject bk = o("id", id, "restaurant_id", s(r, "id"), "restaurant_name", s(r, "restaurant_name"),
                "restaurant_logo", s(r, "restaurant_logo"), "restaurant_banner", s(r, "restaurant_banner"), "address", s(r, "address"),
                "city", s(r, "city"), "state", s(r, "state"), "contact_number", s(r, "contact_number"), "latitude", s(r, "latitude"),
                "longitude", s(r, "longitude"), "booking_date", s(b, "booking_date"), "start_time", Store.HM.format(parseTime(s(b, "start_time"))),
                "no_of_people", i(b, "no_of_people", 1), "occasion", occasion, "additional_request", s(b, "additional_request"),
                "location_name", locationName(r, s(b, "table_location_id")), "user_id", c.uid(), "user_name", s(c.user, "name"),
                "status", 0, "booking_status", "awaiting", "payment_status", null, "table_number", "", "cancel_reason", "",
                "reject_reason", "", "_table_location_id", s(b, "table_location_id"),
                "_interval", s(b, "table_booking_time_interval"), "_created_at", Store.STAMP.format(LocalDateTime.now()));
        st.bookings.put(id, bk);
        st.notice(c.uid(), "table_booking_id", id, s(r, "id"), "Booking request sent", "Your table for " + i(bk, "no_of_people", 1)
                + " at " + s(r, "restaurant_name") + " on " + s(bk, "booking_date") + " is awaiting confirmation.", "awaiting", LocalDateTime.now());
        return ok("Your booking request has been sent to " + s(r, "restaurant_name"), o("table_booking_id", id));
    }

    private JsonObject bookingFor(Call c) {
        JsonObject bk = st.bookings.get(s(c.body, "table_booking_id"));
        return bk != null && s(bk, "user_id").equals(c.uid()) ? bk : null;
    }

    private JsonObject bookingList(Call c) {
        String want = s(c.body, "booking_status").toLowerCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject bk : st.bookings.values()) {
            if (!s(bk, "user_id").equals(c.uid())) continue;
            String bs = s(bk, "booking_status");
            boolean match = want.equals("completed") ? bs.equals("honored") || bs.equals("no_show") || bs.equals("completed")
                    : want.equals("cancelled") ? bs.equals("cancelled") || bs.equals("rejected") : bs.equals(want);
            if (match) list.add(bk);
        }
        list.sort(Comparator.comparing((JsonObject bk) -> s(bk, "booking_date") + " " + s(bk, "start_time")));
        JsonArray rows = new JsonArray();
        for (JsonObject bk : list) {
            // A row's "status" is read by the app as its restaurant's (1: takes table bookings); the
            // booking's own state is booking_status.
            JsonObject row = pub(bk), r = st.restaurant(s(bk, "restaurant_id"));
            row.addProperty("status", r != null && i(r, "table_booking", 0) == 1 ? 1 : 0);
            rows.add(row);
        }
        return ok(list.isEmpty() ? "No bookings" : "Bookings", o("table_booking_list", rows, "total_count", list.size()));
    }

    private JsonObject updateBooking(Call c) {
        JsonObject b = c.body, bk = bookingFor(c);
        if (bk == null) return fail("Booking not found");
        if (i(bk, "status", 0) > 1) return fail("This booking can no longer be changed");
        JsonObject r = st.restaurant(s(bk, "restaurant_id"));
        String why = bookingProblem(r, s(b, "booking_date"), s(b, "start_time"), i(b, "no_of_people", 0), s(b, "table_location_id"));
        if (why != null) return fail(why);
        bk.addProperty("booking_date", s(b, "booking_date"));
        bk.addProperty("start_time", Store.HM.format(parseTime(s(b, "start_time"))));
        bk.addProperty("no_of_people", i(b, "no_of_people", 1));
        bk.addProperty("_table_location_id", s(b, "table_location_id"));
        bk.addProperty("location_name", locationName(r, s(b, "table_location_id")));
        bk.addProperty("status", 0);
        bk.addProperty("booking_status", "awaiting");
        st.notice(c.uid(), "table_booking_id", s(bk, "id"), s(r, "id"), "Booking updated", "Your booking at "
                + s(r, "restaurant_name") + " is now on " + s(bk, "booking_date") + " at " + Store.ampm(s(bk, "start_time")) + ".", "awaiting", LocalDateTime.now());
        return ok("Your booking has been updated", null);
    }

    private JsonObject cancelBooking(Call c) {
        JsonObject bk = bookingFor(c);
        if (bk == null) return fail("Booking not found");
        if (i(bk, "status", 0) > 1) return fail("This booking can no longer be cancelled");
        bk.addProperty("status", 2);
        bk.addProperty("booking_status", "cancelled");
        bk.addProperty("cancel_reason", s(c.body, "cancel_reason"));
        st.notice(c.uid(), "table_booking_id", s(bk, "id"), s(bk, "restaurant_id"), "Booking cancelled",
                "Your booking at " + s(bk, "restaurant_name") + " on " + s(bk, "booking_date") + " was cancelled.", "cancelled", LocalDateTime.now());
        return ok("Your booking has been cancelled", null);
    }

    // ================================================================ events, vouchers, payments

    private JsonObject event(String id) {
        for (JsonObject e : objs(arr(st.seed, "events"))) if (s(e, "id").equals(id)) return e;
        return null;
    }

    private static JsonObject eventRow(JsonObject e) {
        return o("id", s(e, "id"), "title", s(e, "title"), "legal_name", s(e, "legal_name"), "event_details", s(e, "event_details"),
                "event_popuptitle", s(e, "event_popuptitle"), "event_banner", s(e, "event_banner"),
                "restaurant_logo", s(e, "restaurant_logo"), "is_coming_soon", "coming_soon".equals(s(e, "status")) ? 1 : 0);
    }

    private JsonObject events(Call c) {
        JsonArray live = new JsonArray(), soon = new JsonArray(), past = new JsonArray();
        for (JsonObject e : objs(arr(st.seed, "events")))
            ("live".equals(s(e, "status")) ? live : "coming_soon".equals(s(e, "status")) ? soon : past).add(eventRow(e));
        return ok("Events", o("live_event_list", live, "coming_soon_event_list", soon, "past_event_list", past));
    }

    private JsonObject searchEvents(Call c) {
        String kw = s(c.body, "search_event").trim().toLowerCase(Locale.ROOT);
        JsonArray rows = new JsonArray();
        for (JsonObject e : objs(arr(st.seed, "events")))
            if (!"past".equals(s(e, "status")) && (s(e, "title") + " " + s(e, "legal_name") + " " + s(e, "event_details")).toLowerCase(Locale.ROOT).contains(kw))
                rows.add(eventRow(e));
        return ok(rows.size() == 0 ? "No events match your search" : "Events", rows);
    }

    private int purchased(String uid, String voucherId) {
        int n = 0;
        for (JsonObject v : st.myVouchers)
            if ((uid == null || s(v, "user_id").equals(uid)) && s(v, "voucher_id").equals(voucherId) && i(v, "voucher_status", 0) != 2) n++;
        return n;
    }

    private String expiry(JsonObject v) {
        return Store.DAY.format(LocalDate.now().plusDays(i(v, "expiry_days", 60)));
    }

    private JsonObject vouchers(Call c) {
        JsonObject e = event(s(c.body, "event_id"));
        if (e == null) return fail("Event not found");
        String uid = c.uid() != null ? c.uid() : s(c.body, "user_id");
        JsonArray rows = new JsonArray();
        int mine = 0;
        for (JsonObject v : objs(arr(e, "vouchers"))) {
            int bought = purchased(uid, s(v, "id"));
            mine += bought;
            String status = i(v, "expiry_days", 60) < 0 || "past".equals(s(e, "status")) ? "expired"
                    : purchased(null, s(v, "id")) >= i(v, "stock", 0) ? "sold out" : "available";
            rows.add(o("id", s(v, "id"), "event_id", s(e, "id"), "event_title", s(e, "title"), "title", s(v, "title"),
                    "price", money(d(v, "price", 0)), "original_price", money(d(v, "original_price", 0)),
                    "max_allowed", i(v, "max_allowed", 0), "total_purchased", bought, "voucher_color", s(v, "voucher_color"),
                    "expiry_date", expiry(v), "voucher_expiry_date_time", expiry(v) + " 23:59:59", "extend_hour", i(v, "extend_hour", 0),
                    "restaurant_logo", s(e, "restaurant_logo"), "voucher_status", status, "updated_at", Store.STAMP.format(LocalDateTime.now())));
        }
        return ok("Vouchers", o("vouchers_list", rows, "total_vouchers_count", rows.size(), "max_allowed_qty", i(e, "max_allowed_qty", 0),
                "total_purchased_qty", mine, "event_tax", s(e, "event_tax")));
    }

    /** Prices the purchased_voucher list with the event's own prices; answers the problem in out[0] when it cannot be bought. */
    private JsonObject priceVouchers(Call c, JsonObject e, String[] out) {
        if (e == null) { out[0] = "Event not found"; return null; }
        if (!"live".equals(s(e, "status"))) { out[0] = "Vouchers for this event are not on sale"; return null; }
        double sub = 0;
        int total = 0, already = 0;
        JsonArray items = new JsonArray();
        for (JsonObject v : objs(arr(e, "vouchers"))) already += purchased(c.uid(), s(v, "id"));
        for (JsonObject pv : objs(arr(c.body, "purchased_voucher"))) {
            int q = i(pv, "quantity", 0);
            if (q <= 0) continue;
            JsonObject v = null;
            for (JsonObject x : objs(arr(e, "vouchers"))) if (s(x, "id").equals(s(pv, "voucher_id"))) v = x;
            if (v == null) { out[0] = "This voucher is not part of the event"; return null; }
            if (purchased(c.uid(), s(v, "id")) + q > i(v, "max_allowed", 99)) { out[0] = "You can buy at most " + i(v, "max_allowed", 0) + " x " + s(v, "title"); return null; }
            if (purchased(null, s(v, "id")) + q > i(v, "stock", 0)) { out[0] = s(v, "title") + " is sold out"; return null; }
            sub += d(v, "price", 0) * q;
            total += q;
            items.add(o("voucher_id", s(v, "id"), "voucher_name", s(v, "title"), "price", d(v, "price", 0), "quantity", q));
        }
        if (total == 0) { out[0] = "Please choose at least one voucher"; return null; }
        if (already + total > i(e, "max_allowed_qty", 99)) { out[0] = "You can buy at most " + i(e, "max_allowed_qty", 0) + " vouchers for this event"; return null; }
        double tax = round2(sub * d(e, "event_tax", 0) / 100.0);
        return o("event_id", s(e, "id"), "items", items, "sub_total", round2(sub), "tax_amount", tax, "amount", round2(sub + tax),
                "unique_id", s(c.body, "unique_id"), "_claimed_amount", s(c.body, "amount"));
    }

    private JsonObject addVoucherCart(Call c) {
        String[] why = new String[1];
        JsonObject cart = priceVouchers(c, event(s(c.body, "event_id")), why);
        if (cart == null) return fail(why[0]);
        st.voucherCarts.put(c.uid(), cart);
        return ok("Vouchers added to your cart: $" + money(d(cart, "amount", 0)) + " to pay", null);
    }

    /** create-order: records the voucher payment the app reports; a "success" issues the vouchers. */
    private JsonObject createVoucherOrder(Call c) {
        JsonObject b = c.body, e = event(s(b, "event_id"));
        String[] why = new String[1];
        JsonObject priced = priceVouchers(c, e, why);
        if (priced == null) return fail(why[0]);
        String status = s(b, "payment_status");
        String id = st.next("payment", 9100);
        LocalDateTime now = LocalDateTime.now();
        JsonObject p = st.intents.get(s(b, "payment_id"));
        if (p != null) p.addProperty("status", "success".equals(status) ? "succeeded" : "canceled");
        st.payments.put(id, o("id", id, "order_id", "VO-" + id, "amount", money(d(priced, "amount", 0)), "event_title", s(e, "title"),
                "hst_number", s(st.rules, "hst_number"), "order_date", Store.STAMP.format(now), "payment_id", s(b, "payment_id"),
                "payment_status", status, "_user_id", c.uid(), "_items", priced.get("items"), "_claimed", b.deepCopy()));
        st.voucherCarts.remove(c.uid());
        if (!"success".equals(status))
            return ok("cancel".equals(status) ? "Payment cancelled" : "Payment failed", pointsData(c.user, 0));
        for (JsonObject it : objs(arr(priced, "items"))) {
            JsonObject v = null;
            for (JsonObject x : objs(arr(e, "vouchers"))) if (s(x, "id").equals(s(it, "voucher_id"))) v = x;
            for (int k = 0; k < i(it, "quantity", 0); k++) {
                String vid = st.next("myvoucher", 4000);
                String code = "ZV-" + s(e, "id") + "-" + vid + "-" + st.hex(3).toUpperCase(Locale.ROOT);
                st.myVouchers.add(o("id", vid, "user_id", c.uid(), "event_id", s(e, "id"), "event_title", s(e, "title"),
                        "event_timezone", s(e, "event_timezone"), "voucher_id", s(v, "id"), "voucher_name", s(v, "title"),
                        "voucher_price", money(d(v, "price", 0)), "voucher_color", s(v, "voucher_color"),
                        "voucher_expiry_date", expiry(v), "voucher_expiry_date_time", expiry(v) + " 23:59:59",
                        "extend_hour", i(v, "extend_hour", 0), "meal_on_us_won", 0, "order_id", "VO-" + id,
                        "payment_id", s(b, "payment_id"), "qr_code", st.root + "qr/" + code, "qr_code_string", code,
                        "restaurant_logo", s(e, "restaurant_logo"), "voucher_status", 0,
                        "created_at", Store.STAMP.format(now), "updated_at", Store.STAMP.format(now)));
            }
        }
        int earned = (int) Math.floor(d(priced, "amount", 0)) * st.ruleOf("voucher");
        st.credit(c.uid(), earned, "voucher", "Vouchers for " + s(e, "title"), "voucher_order", "VO-" + id);
        st.notice(c.uid(), "voucher_id", "VO-" + id, "", "Vouchers purchased", "Your vouchers for " + s(e, "title") + " are in My vouchers.", "", now);
        return ok("Payment successful. Your vouchers are ready.", pointsData(c.user, earned));
    }

    private JsonObject myVouchers(Call c) {
        int status = i(c.body, "voucher_status", 0), event = i(c.body, "event_id", 0);
        JsonArray rows = new JsonArray();
        Map<String, String> events = new LinkedHashMap<>();
        for (JsonObject v : st.myVouchers) {
            if (!s(v, "user_id").equals(c.uid())) continue;
            events.put(s(v, "event_id"), s(v, "event_title"));
            if (i(v, "voucher_status", 0) == status && (event == 0 || i(v, "event_id", -1) == event)) rows.add(v.deepCopy());
        }
        JsonArray evs = new JsonArray();
        events.forEach((id, title) -> evs.add(o("id", id, "event_title", title)));
        return ok(rows.size() == 0 ? "No vouchers" : "My vouchers", o("vouchers_list", rows, "events_list", evs, "total_vouchers_count", rows.size()));
    }

    private JsonObject myPayments(Call c) {
        String want = s(c.body, "payment_status");
        JsonArray rows = new JsonArray();
        for (JsonObject p : st.payments.values())
            if (s(p, "_user_id").equals(c.uid()) && (want.isEmpty() || s(p, "payment_status").equals(want))) rows.add(pub(p));
        return ok(rows.size() == 0 ? "No payments" : "My payments", o("order_list", rows, "total_orders_count", rows.size()));
    }

    // ================================================================ reviews and requests

    private JsonObject addReview(Call c) {
        JsonObject r = st.restaurant(s(c.body, "restaurant_id"));
        if (r == null) return fail("Restaurant not found");
        JsonObject ratings = new JsonObject();
        for (JsonObject x : objs(arr(c.body, "rating"))) {
            int v = i(x, "rating", 0);
            if (v < 1 || v > 5) return fail("Please rate from 1 to 5 stars");
            ratings.addProperty(s(x, "category_id"), v);
        }
        if (ratings.size() == 0) return fail("Please rate your visit");
        if (s(c.body, "review").trim().isEmpty()) return fail("Please write a few words about your visit");
        JsonObject rv = o("restaurant_id", s(r, "id"), "user_id", c.uid(), "name", s(c.user, "name"), "review", s(c.body, "review").trim(),
                "ratings", ratings, "add_google_review", i(c.body, "add_google_review", 0),
                "created_at", Store.STAMP.format(LocalDateTime.now()), "_new", true);
        st.reviews.add(rv);
        int pts = st.ruleOf("review");
        st.credit(c.uid(), pts, "review", "Review of " + s(r, "restaurant_name"), "restaurant", s(r, "id"));
        return ok("Thanks for reviewing " + s(r, "restaurant_name") + "!", pointsData(c.user, pts));
    }

    private JsonObject need(JsonObject b, String... keys) {
        for (String k : keys) if (!has(b, k)) return fail("Please fill in " + k.replace('_', ' '));
        return null;
    }

    private JsonObject requestCoupon(Call c) {
        JsonObject b = c.body, bad = need(b, "restaurant_name", "email_address", "city");
        if (bad != null) return bad;
        if (!s(b, "email_address").trim().matches(EMAIL)) return fail("Please enter a valid email address");
        JsonObject x = pick(b, "restaurant_name", "email_address", "city", "address", "remarks");
        x.addProperty("user_id", c.uid());
        st.couponRequests.add(x);
        return ok("Thanks! We'll ask " + s(b, "restaurant_name") + " for a coupon.", null);
    }

    private JsonObject becameInfluencer(Call c) {
        JsonObject b = c.body, bad = need(b, "email", "social_media_handler_id");
        if (bad != null) return bad;
        if (!s(b, "email").trim().matches(EMAIL)) return fail("Please enter a valid email address");
        for (JsonObject x : st.influencerRequests)
            if (s(x, "user_id").equals(c.uid())) return fail("Your request is already being reviewed");
        JsonObject x = pick(b, "email", "social_media_handler_id", "tentative_charges", "remarks");
        x.addProperty("user_id", c.uid());
        x.addProperty("status", 0);
        st.influencerRequests.add(x);
        return ok("Thanks! Our team will contact you at " + s(b, "email").trim() + ".", null);
    }

    private JsonObject reportUs(Call c) {
        JsonObject b = c.body, bad = need(b, "issue");
        if (bad != null) return bad;
        if (has(b, "email") && !s(b, "email").trim().matches(EMAIL)) return fail("Please enter a valid email address");
        JsonObject x = pick(b, "email", "issue", "feedback", "restaurant_id", "coupon_id", "latitude", "longitude");
        x.addProperty("user_id", c.uid());
        st.reports.add(x);
        return ok("Thanks for letting us know. We'll look into it.", null);
    }
}
