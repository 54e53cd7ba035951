/*
 * STAND-IN, NOT THE REAL BACKEND: the in-memory state of the Calrito backend stand-in (accounts,
 * tokens, memberships, stored entries) and the content read from stubs/server/data.
 * Every method is called with the Store's lock held (see StubServer.serve).
 */
package com.calrito.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.calrito.stubserver.StubServer.obj;

/**
 * Loads the journey, question, media, plan, content and notification JSON files once into id-keyed
 * maps, then `reset()` clears the mutable state and re-creates every demo user from
 * `content.json`, each with the free plan. Users, memberships and stored entries all take ids from
 * the single `nextId` counter, which `reset()` leaves as it is, so ids keep growing and never
 * repeat across kinds. Tokens map to user ids, and `deleteUser` drops them. All timestamps,
 * membership validity and notification publishing read `now()`, the system clock moved by
 * `dayOffset` whole days. The JSON builders (`userJson`, `membershipRow`, `mediaItem`, `page`)
 * turn this state into response objects.
 */
final class Store {

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One account. Field names follow the JSON keys of LoginData.Data where they are sent. */
    static final class User {
        int id;
        String uniqueId, name, email, passwordHash, salt, phone, countryCode, countryIsoCode, registerType, socialId,
                deviceType = "android", emailVerifiedAt, hasSuggestedJourney = "false", profileImage, utmSource, utmMedium,
                referralCode, fcmToken, previousEmail, createdAt, updatedAt, lastLoginTime, verifyToken, resetToken;
        int unreadNotifications;
        long sessionMinutes;
        boolean welcomeBack;
        JsonObject publicInfo;
        final Set<Integer> tutorialWatched = new HashSet<>();
        final List<Membership> memberships = new ArrayList<>();
        final Map<Integer, JourneyEngine.State> journeys = new HashMap<>();
        final Map<String, List<JsonObject>> records = new HashMap<>();
        final Map<Integer, JsonObject> views = new HashMap<>();
    }

    /** One bought membership: a plan, for one journey (journeyId) or for all (null). */
    static final class Membership {
        int id, planId, userId;
        Integer journeyId;
        String validFrom, validTo, transactionNo, paymentStatus, paymentPlatform, createdAt;
        double amountPaid;
    }

    final Path dataDir;
    final Map<Integer, JsonObject> journeys = new LinkedHashMap<>(), questions = new HashMap<>(), media = new LinkedHashMap<>(),
            plans = new LinkedHashMap<>();
    final Map<String, JsonObject> mediaByVimeo = new HashMap<>();
    final JsonObject content, notifications;

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> supportRequests = new ArrayList<>();
    int dayOffset, nextId = 1;

    Store(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        for (JsonElement j : read("journeys.json").getAsJsonObject().getAsJsonArray("journeys")) {
            JsonObject jo = j.getAsJsonObject();
            journeys.put(jo.get("journeyID").getAsInt(), jo);
            for (JsonElement q : jo.getAsJsonArray("questions")) questions.put(q.getAsJsonObject().get("id").getAsInt(), q.getAsJsonObject());
        }
        for (JsonElement m : read("media.json").getAsJsonObject().getAsJsonArray("media")) {
            JsonObject mo = m.getAsJsonObject();
            media.put(mo.get("id").getAsInt(), mo);
            mediaByVimeo.put(mo.get("vimeo_id").getAsString(), mo);
        }
        for (JsonElement p : read("plans.json").getAsJsonObject().getAsJsonArray("plans")) plans.put(p.getAsJsonObject().get("id").getAsInt(), p.getAsJsonObject());
        content = read("content.json").getAsJsonObject();
        notifications = read("notifications.json").getAsJsonObject();
        reset();
    }

    private JsonElement read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8));
    }

    /** Empties the state and signs up the demo accounts of content.json (verified, on the free plan). */
    void reset() {
        users.clear();
        tokens.clear();
        uploads.clear();
        supportRequests.clear();
        for (JsonElement d : content.getAsJsonArray("demo_users")) {
            JsonObject o = d.getAsJsonObject();
            User u = createUser(o.get("name").getAsString(), o.get("email").getAsString(), o.get("password").getAsString(), "native");
            u.phone = o.get("phone").getAsString();
            u.countryCode = o.get("countryCode").getAsString();
            u.countryIsoCode = o.get("countryIsoCode").getAsString();
            u.emailVerifiedAt = u.createdAt;
            u.hasSuggestedJourney = "true";
            buy(u, freePlanId(), null, "demo-account", 0, "google-inapp");
        }
    }

    // ---------------------------------------------------------------- time

    LocalDateTime now() { return LocalDateTime.now().plusDays(dayOffset).withNano(0); }
    String nowStr() { return now().format(TS); }
    LocalDate today() { return now().toLocalDate(); }

    // ---------------------------------------------------------------- accounts and tokens

    User createUser(String name, String email, String password, String registerType) {
        User u = new User();
        u.id = nextId++;
        u.uniqueId = "CAL" + (100000 + u.id);
        u.name = name;
        u.email = email;
        u.registerType = registerType;
        setPassword(u, password);
        u.createdAt = u.updatedAt = nowStr();
        u.unreadNotifications = publishedNotifications().size();
        users.put(u.id, u);
        return u;
    }

    User byEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User bySocialId(String socialId) {
        for (User u : users.values()) if (socialId.equals(u.socialId)) return u;
        return null;
    }

    User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String issueToken(User u) {
        String t = u.id + "|" + randomHex(20);
        tokens.put(t, u.id);
        return t;
    }

    void deleteUser(User u) {
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
    }

    void setPassword(User u, String password) {
        u.salt = randomHex(8);
        u.passwordHash = password == null || password.isEmpty() ? null : sha256(u.salt + password);
    }

    boolean checkPassword(User u, String password) {
        return u.passwordHash != null && password != null && u.passwordHash.equals(sha256(u.salt + password));
    }

    /** "Mails" a fresh verification link: printed, and kept for StubServer.verificationLink. */
    void sendVerification(User u, String base) {
        u.verifyToken = randomHex(16);
        System.out.println("[stub-server] mail to " + u.email + ": verify your address at " + base + "email/verify/" + u.id + "/" + u.verifyToken);
    }

    void sendPasswordReset(User u, String base) {
        u.resetToken = randomHex(16);
        System.out.println("[stub-server] mail to " + u.email + ": reset your password at " + base + "password/reset/" + u.resetToken);
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user as api/user and api/login send it (LoginData.Data / ProfileDetails.Data keys). */
    JsonObject userJson(User u) {
        return obj("id", u.id, "role", 2, "is_active", 1, "user_unique_custom_id", u.uniqueId, "name", u.name, "email", u.email,
                "countryCode", u.countryCode, "countryIsoCode", u.countryIsoCode, "phone", u.phone, "dob", null,
                "profileImage", u.profileImage, "Organization", null, "email_verified_at", u.emailVerifiedAt, "fcm_token", u.fcmToken,
                "socialLogID", u.socialId, "register_type", u.registerType, "device_type", u.deviceType, "sign_up_platform", u.deviceType,
                "last_login_time", u.lastLoginTime, "has_suggested_journey", u.hasSuggestedJourney,
                "notifications_unread_count", u.unreadNotifications, "utm_source", u.utmSource, "utm_medium", u.utmMedium,
                "referral_code", u.referralCode, "previous_email", u.previousEmail, "previous_socialLogID", null,
                "braintree_customer_id", null, "created_at", u.createdAt, "updated_at", u.updatedAt);
    }

    // ---------------------------------------------------------------- memberships

    int freePlanId() { return content.get("free_plan_id").getAsInt(); }

    JsonObject plan(int id) { return plans.get(id); }

    /** Records a membership; buying the free plan again while it is held changes nothing. */
    Membership buy(User u, int planId, Integer journeyId, String transactionNo, double amount, String platform) {
        JsonObject plan = plan(planId);
        if (plan == null) throw new StubServer.HttpError(400, "The selected membership is invalid.");
        if (planId == freePlanId())
            for (Membership m : u.memberships) if (m.planId == planId && valid(m)) return m;
        Membership m = new Membership();
        m.id = nextId++;
        m.userId = u.id;
        m.planId = planId;
        m.journeyId = plan.get("membership_frequency").getAsString().equals("one_time") ? journeyId : null;
        m.validFrom = m.createdAt = nowStr();
        int days = plan.get("validity_days").getAsInt();
        m.validTo = days > 0 ? now().plusDays(days).format(TS) : null;
        m.transactionNo = transactionNo;
        m.amountPaid = amount;
        m.paymentStatus = amount > 0 ? "PAID" : "FREE";
        m.paymentPlatform = platform;
        u.memberships.add(m);
        return m;
    }

    boolean valid(Membership m) {
        return m.validTo == null || LocalDateTime.parse(m.validTo, TS).isAfter(now());
    }

    boolean isFree(Membership m) { return plan(m.planId).get("price").getAsDouble() == 0; }

    /**
     * The membership that governs a journey: the best valid one that covers it (paid before free),
     * else the latest one that has lapsed, else null.
     */
    Membership current(User u, int journeyId) {
        Membership best = null, lapsed = null;
        for (Membership m : u.memberships) {
            boolean covers = journeyId <= 0 || (m.journeyId == null || m.journeyId == journeyId)
                    && contains(plan(m.planId).getAsJsonArray("journeys"), journeyId);
            if (!covers) continue;
            if (!valid(m)) { lapsed = m; continue; }
            if (best == null || plan(m.planId).get("price").getAsDouble() > plan(best.planId).get("price").getAsDouble()) best = m;
        }
        return best != null ? best : lapsed;
    }

    /** A membership row as LoginData.MembershipDetail reads it. */
    JsonObject membershipRow(Membership m) {
        return obj("id", m.id, "userID", m.userId, "membershipID", m.planId, "journey_id", m.journeyId, "validFrom", m.validFrom,
                "validTo", m.validTo, "transactionNo", m.transactionNo, "payment_status", m.paymentStatus, "amountPaid", m.amountPaid,
                "status", valid(m) ? "Active" : "Expired", "trial_taken", 0, "trial_taken_once", 0, "trial_end_day", null,
                "subscription_status", valid(m) ? "ACTIVE" : "EXPIRED",
                "subscription_cycle", plan(m.planId).get("membership_frequency").getAsString(), "created_at", m.createdAt, "updated_at", m.createdAt);
    }

    JsonArray membershipRows(User u) {
        JsonArray a = new JsonArray();
        u.memberships.forEach(m -> a.add(membershipRow(m)));
        return a;
    }

    /** A plan as membership.bean.Data reads it (the "journeys" and "validity_days" keys are the stand-in's own). */
    JsonObject planJson(JsonObject plan) {
        JsonObject p = plan.deepCopy();
        p.addProperty("created_at", "2023-01-01 00:00:00");
        p.addProperty("updated_at", "2023-01-01 00:00:00");
        p.addProperty("createdBy", "1");
        p.addProperty("updatedBy", "1");
        return p;
    }

    // ---------------------------------------------------------------- stored entries

    /** Appends an entry of a kind ("feelings", "user_videos"...) to a user's records, with id and dates. */
    JsonObject add(User u, String kind, JsonObject entry) {
        entry.addProperty("id", nextId++);
        entry.addProperty("user_id", u == null ? null : u.id);
        entry.addProperty("created_at", nowStr());
        entry.addProperty("updated_at", nowStr());
        (u == null ? supportRequests : records(u, kind)).add(entry);
        return entry;
    }

    List<JsonObject> records(User u, String kind) {
        return u.records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Counts one more view of a media item by this user. */
    void view(User u, int videoId, String lastViewed) {
        JsonObject v = u.views.computeIfAbsent(videoId, k -> obj("count", 0, "last_viewed", null));
        v.addProperty("count", v.get("count").getAsInt() + 1);
        v.addProperty("last_viewed", lastViewed != null ? lastViewed : nowStr());
    }

    // ---------------------------------------------------------------- media

    String vimeoUrl(JsonObject m) {
        return "https://vimeo.com/" + m.get("vimeo_id").getAsString() + "/" + m.get("vimeo_hash").getAsString();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k, int def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsInt();
    }

    /** Whether a media item belongs to a journey (items without journey_ids belong to all). */
    boolean inJourney(JsonObject m, int journeyId) {
        return journeyId <= 0 || m.get("journey_ids") == null || contains(m.getAsJsonArray("journey_ids"), journeyId);
    }

    static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) if (e.getAsInt() == id) return true;
        return false;
    }

    /** A media item with the keys the library beans read, and this user's views of it. */
    JsonObject mediaItem(JsonObject m, User u) {
        int id = m.get("id").getAsInt();
        JsonObject v = u == null ? null : u.views.get(id);
        String url = vimeoUrl(m);
        return obj("videoID", id, "media_name", str(m, "media_name"), "media_teaser_url", url, "video_url", url,
                "audio_file", str(m, "audio_file"), "pdf_file", str(m, "pdf_file"), "description", str(m, "description"),
                "available_for_free_members", num(m, "available_for_free_members", 1),
                "available_for_premium_members", num(m, "available_for_premium_members", 1),
                "media_type", str(m, "media_type"), "last_viewed", v == null ? null : str(v, "last_viewed"),
                "video_view_count", String.valueOf(v == null ? 0 : v.get("count").getAsInt()));
    }

    int fileSize(String dir, String name) {
        try { return (int) Files.size(dataDir.resolve(dir).resolve(name)); } catch (IOException e) { return 0; }
    }

    // ---------------------------------------------------------------- notifications and paging

    List<JsonObject> publishedNotifications() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : notifications.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (!LocalDate.parse(str(n, "notification_published_date")).isAfter(today())) out.add(0, n);
        }
        return out;
    }

    /** A Laravel paginator page over a list (page numbers start at 1). */
    JsonObject page(List<JsonObject> all, int page, String url) {
        int per = notifications.get("per_page").getAsInt(), total = all.size(), last = Math.max(1, (total + per - 1) / per);
        page = Math.max(1, page);
        int from = Math.min(total, (page - 1) * per), to = Math.min(total, from + per);
        return obj("current_page", page, "data", StubServer.arr(all.subList(from, to)), "first_page_url", url + "?page=1",
                "from", from < to ? from + 1 : null, "last_page", last, "last_page_url", url + "?page=" + last,
                "next_page_url", page < last ? url + "?page=" + (page + 1) : null, "path", url, "per_page", per,
                "prev_page_url", page > 1 ? url + "?page=" + (page - 1) : null, "to", from < to ? to : null, "total", total);
    }
}
