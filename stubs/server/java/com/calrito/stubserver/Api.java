/*
 * STAND-IN, NOT THE REAL BACKEND: the /api/... endpoints of the Calrito backend stand-in, one
 * handler per endpoint the app calls (shared/notes/api.md), answering from the Store's state.
 * Success bodies are {"success": <message>, "data": ...}; errors are {"error":..,"message":..}.
 */
package com.calrito.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.calrito.stubserver.Store.num;
import static com.calrito.stubserver.Store.str;
import static com.calrito.stubserver.StubServer.AUTH;
import static com.calrito.stubserver.StubServer.OPTIONAL;
import static com.calrito.stubserver.StubServer.PUBLIC;
import static com.calrito.stubserver.StubServer.arr;
import static com.calrito.stubserver.StubServer.obj;

/**
 * Handlers report errors by throwing the HttpError from fail(), so a failed check ends the handler
 * before any later state change.
 */
final class Api {

    /**
     * These are the types get_library_videos accepts besides "insights", which is handled before
     * this set is consulted.
     */
    private static final Set<String> LIBRARY_TYPES =
            Set.of("flows", "33_second_tune_ups", "bonus", "sacred_geometry_pulse", "30_second_tune_ups");

    private final StubServer srv;
    private final Store s;
    private final JourneyEngine je;

    Api(StubServer srv, Store s, JourneyEngine je) {
        this.srv = srv;
        this.s = s;
        this.je = je;
    }

    private static StubServer.Res ok(String msg, Object data) {
        return StubServer.Res.json(200, obj("success", msg, "data", data));
    }

    private static StubServer.Res ok(JsonObject body) {
        return StubServer.Res.json(200, body);
    }

    private static StubServer.HttpError fail(int code, String msg) {
        return new StubServer.HttpError(code, msg);
    }

    private static String email(StubServer.Req r) {
        String e = r.need("email");
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "The email must be a valid email address.");
        return e;
    }

    private static void newPassword(String password, String confirmation) {
        // Length is checked first, so a short password reports its length even if the confirmation
        // also differs. A missing confirmation counts as a mismatch.
        if (password.length() < 6) throw fail(400, "The password must be at least 6 characters.");
        if (!password.equals(confirmation)) throw fail(400, "The password confirmation does not match.");
    }

    private static int journeyId(StubServer.Req r) {
        // The snake_case name wins over journeyId, and 0 is used when neither is sent.
        return r.i("journey_id", r.i("journeyId", 0));
    }

    void register() {
        account();
        journeys();
        endOfJourney();
        library();
        notifications();
        membership();
        settings();
    }

    // ---------------------------------------------------------------- A. account

    private void account() {
        srv.route("POST", "api/register", OPTIONAL, r -> {
            // A missing register_type means native. Any other value goes to socialLogin and
            // becomes the account's register type.
            String type = r.s("register_type") == null ? "native" : r.s("register_type");
            return type.equals("native") ? registerNative(r) : socialLogin(r, type);
        });

        srv.route("POST", "api/login", PUBLIC, r -> {
            // An unknown address and a wrong password give the same message.
            Store.User u = s.byEmail(r.need("email"));
            if (u == null || !s.checkPassword(u, r.need("password")))
                throw fail(400, "These credentials do not match our records.");
            String token = signIn(u);
            boolean verified = u.emailVerifiedAt != null;
            // An unverified user gets the token under "partial_token" instead of "token".
            // isEmailVerified is the string "true" or "false", not a boolean.
            return ok(obj("success", obj(verified ? "token" : "partial_token", token), "data", s.userJson(u),
                    "membershipDetail", s.membershipRows(u), "isEmailVerified", String.valueOf(verified)));
        });

        srv.route("POST", "api/create", PUBLIC, r -> {
            Store.User u = s.byEmail(r.need("email"));
            // An unknown address gets 404 and no mail is sent.
            if (u == null) throw fail(404, "We can't find a user with that email address.");
            s.sendPasswordReset(u, r.base);
            String msg = "We have emailed your password reset link!";
            return ok(obj("success", msg, "message", msg));
        });

        srv.routePattern("GET,POST", "password/reset/([0-9a-f]+)", PUBLIC, r -> {
            Store.User u = null;
            // This is a linear scan over all users, and a cleared (null) token never matches.
            for (Store.User x : s.users.values()) if (r.f.get("$1").equals(x.resetToken)) u = x;
            if (u == null) return StubServer.Res.html(404, "<p>This password reset link is invalid or has already been used.</p>");
            if (r.method.equals("GET"))
                return StubServer.Res.html(200, "<form method='post'><p>New password for " + u.email + "</p>"
                        + "<input type='password' name='password'> <input type='password' name='password_confirmation'>"
                        + " <button>Reset password</button></form>");
            // Validation runs before the token is cleared, so a rejected new password leaves the
            // link usable for another try.
            newPassword(r.need("password"), r.s("password_confirmation"));
            s.setPassword(u, r.s("password"));
            // Clearing the token makes the link single-use.
            u.resetToken = null;
            return StubServer.Res.html(200, "<p>Your password has been reset. You can sign in with it in the app.</p>");
        });

        srv.routePattern("GET", "email/verify/([0-9]+)/([0-9a-f]+)", PUBLIC, r -> {
            Store.User u = s.users.get(Integer.parseInt(r.f.get("$1")));
            if (u == null || !r.f.get("$2").equals(u.verifyToken))
                return StubServer.Res.html(404, "<p>This verification link is invalid or has expired.</p>");
            u.emailVerifiedAt = s.nowStr();
            // Clearing the token makes the verification link single-use.
            u.verifyToken = null;
            return StubServer.Res.html(200, "<p>Your email address " + u.email + " is verified. You can go back to the app.</p>");
        });

        srv.route("GET", "api/email/resend", AUTH, r -> {
            // An already verified user gets success without a new mail.
            if (r.user.emailVerifiedAt != null) return ok("Your email address is already verified.", null);
            s.sendVerification(r.user, r.base);
            return ok("A fresh verification link has been sent to your email address.", null);
        });

        srv.route("GET", "api/verify_email_status", AUTH, r -> {
            if (r.user.emailVerifiedAt == null) throw fail(403, "Your email address is not verified.");
            return ok("Email verified", obj("email_verified_at", r.user.emailVerifiedAt));
        });

        srv.route("POST", "api/update_email", AUTH, r -> {
            String email = email(r);
            Store.User other = s.byEmail(email);
            if (other != null && other != r.user) throw fail(400, "The email has already been taken.");
            // The address changes only when it differs ignoring case. A case-only change keeps the
            // stored spelling and its verified state.
            if (!email.equalsIgnoreCase(r.user.email)) {
                r.user.previousEmail = r.user.email;
                r.user.email = email;
                r.user.emailVerifiedAt = null;
                r.user.updatedAt = s.nowStr();
            }
            // A verification mail is sent whenever the address is still unverified, even if it did
            // not change.
            if (r.user.emailVerifiedAt == null) s.sendVerification(r.user, r.base);
            return ok("Email updated. A verification link has been sent to " + email + ".", s.userJson(r.user));
        });

        srv.route("POST", "api/deleteUser", AUTH, r -> {
            s.deleteUser(r.user);
            return ok("Your account has been deleted.", null);
        });

        srv.route("POST", "api/updateSessionTime", AUTH, r -> {
            // Negative times add nothing.
            r.user.sessionMinutes += Math.max(0, r.i("session_time", 0));
            // Dropping the token makes this call a logout as well.
            s.tokens.remove(r.token);
            return ok("Session time saved, you are logged out.", obj("total_session_time", r.user.sessionMinutes));
        });

        srv.route("POST", "api/changePassword", AUTH, r -> {
            // The old password is checked before the new one is validated.
            if (!s.checkPassword(r.user, r.need("oldPassword"))) throw fail(400, "Your old password is incorrect.");
            // The confirmation field here is c_password, not password_confirmation.
            newPassword(r.need("password"), r.s("c_password"));
            s.setPassword(r.user, r.s("password"));
            return ok("Password changed successfully.", null);
        });

        srv.route("GET", "api/user", AUTH, r -> {
            JsonArray plans = new JsonArray();
            // Only plans of currently valid memberships are listed. Two valid memberships on one
            // plan list it twice.
            for (Store.Membership m : r.user.memberships) if (s.valid(m)) plans.add(s.planJson(s.plan(m.planId)));
            return ok(obj("success", "User details", "data", s.userJson(r.user), "membership", plans));
        });

        srv.route("POST", "api/updateProfile", AUTH, r -> {
            Store.User u = r.user;
            u.name = r.need("name");
            if (r.s("phone") != null) u.phone = r.s("phone");
            if (r.s("countryCode") != null) u.countryCode = r.s("countryCode");
            if (r.s("countryIsoCode") != null) u.countryIsoCode = r.s("countryIsoCode");
            // Only file parts named "image" are used. Each one is stored, and the last one becomes
            // the profile image.
            for (StubServer.FilePart f : r.files) if (f.field().equals("image")) u.profileImage = upload("profile_" + u.id, f);
            u.updatedAt = s.nowStr();
            return ok("Profile updated successfully.", s.userJson(u));
        });

        srv.route("POST", "api/complete_profile", AUTH, r -> {
            Store.User u = r.user;
            // Unlike update_email, a changed address here keeps its verified state and no
            // verification mail is sent.
            if (r.s("email") != null && !r.s("email").equalsIgnoreCase(u.email)) {
                String email = email(r);
                if (s.byEmail(email) != null) throw fail(400, "The email has already been taken.");
                u.previousEmail = u.email;
                u.email = email;
            }
            if (r.s("phone") != null) u.phone = r.s("phone");
            if (r.s("countryCode") != null) u.countryCode = r.s("countryCode");
            if (r.s("countryIsoCode") != null) u.countryIsoCode = r.s("countryIsoCode");
            u.updatedAt = s.nowStr();
            return ok("Profile completed.", s.userJson(u));
        });

        srv.route("POST", "api/save_fcm_token", AUTH, r -> {
            // An absent fcm_token clears the saved token.
            r.user.fcmToken = r.s("fcm_token");
            return ok("FCM token saved.", null);
        });
    }

    private StubServer.Res registerNative(StubServer.Req r) {
        String name = r.need("name"), email = email(r), password = r.need("password");
        // The password is validated before the duplicate-address check.
        newPassword(password, r.s("c_password"));
        if (s.byEmail(email) != null) throw fail(400, "The email has already been taken.");
        Store.User u = s.createUser(name, email, password, "native");
        u.phone = r.s("phone");
        u.countryCode = r.s("countryCode");
        u.countryIsoCode = r.s("countryIsoCode");
        u.deviceType = r.s("device_type") == null ? "android" : r.s("device_type");
        u.utmSource = r.s("utm_source");
        u.utmMedium = r.s("utm_medium");
        u.referralCode = r.s("referral_code");
        // A new native account is unverified, so its token goes out as partial_token.
        String token = signIn(u);
        s.sendVerification(u, r.base);
        return ok(obj("success", obj("name", u.name, "partial_token", token, "register_type", u.registerType,
                "created_at", u.createdAt, "isEmailVerified", "false", "has_suggested_journey", false,
                "user_unique_custom_id", u.uniqueId)));
    }

    /**
     * Sign-in with Google or Facebook: the provider vouches for the address, so it counts as verified. A Facebook
     * account may share no address: it is then known by its social id, and the app asks for the address later.
     */
    private StubServer.Res socialLogin(StubServer.Req r, String type) {
        // The email may be absent only for Facebook. Any other type goes through email(), so a
        // missing or malformed address is rejected.
        String socialId = r.need("socialID"), email = "facebook".equals(type) && r.s("email") == null ? null : email(r);
        // Without an address the account is found by social id alone.
        Store.User u = email == null ? s.bySocialId(socialId) : s.byEmail(email);
        if (u != null) {
            // An account with no social id yet, such as a native one with the same address, is
            // linked to this social id rather than rejected.
            if (u.socialId != null && !u.socialId.equals(socialId))
                throw fail(400, "This email address is linked to another " + u.registerType + " account.");
            u.socialId = socialId;
            // Signing in through the provider marks a still-unverified address as verified.
            if (u.emailVerifiedAt == null) u.emailVerifiedAt = s.nowStr();
            String token = signIn(u);
            return ok(obj("success", obj("token", token), "data", s.userJson(u), "membershipDetail", s.membershipRows(u),
                    "isEmailVerified", "true"));
        }
        u = s.createUser(r.s("name") == null && email != null ? email.substring(0, email.indexOf('@')) : r.need("name"), email, null, type);
        u.socialId = socialId;
        u.emailVerifiedAt = u.createdAt;
        u.deviceType = r.s("device_type") == null ? "android" : r.s("device_type");
        u.utmSource = r.s("utm_source");
        u.utmMedium = r.s("utm_medium");
        u.referralCode = r.s("referral_code");
        String token = signIn(u);
        return ok(obj("success", obj("name", u.name, "token", token, "created_at", u.createdAt)));
    }

    private String signIn(Store.User u) {
        LocalDateTime last = u.lastLoginTime == null ? null : LocalDateTime.parse(u.lastLoginTime, Store.TS);
        // lastLoginTime must be read before it is overwritten below. welcomeBack is true only when
        // the previous sign-in was more than 7 days ago, and false on a first sign-in.
        u.welcomeBack = last != null && last.isBefore(s.now().minusDays(7));
        u.lastLoginTime = s.nowStr();
        return s.issueToken(u);
    }

    /** Keeps an uploaded file in memory; it is served at /uploads/<name>. */
    private String upload(String prefix, StubServer.FilePart f) {
        // The extension runs from the last dot. Anything but the dot, letters and digits is then
        // stripped: "pic.final.PNG" gives ".PNG", and "a.j pg" gives ".jpg". A name with no dot
        // gets ".jpg".
        String ext = f.fileName().contains(".") ? f.fileName().substring(f.fileName().lastIndexOf('.')) : ".jpg";
        String name = prefix + "_" + Store.randomHex(4) + ext.replaceAll("[^.A-Za-z0-9]", "");
        s.uploads.put(name, f.bytes());
        return name;
    }

    // ---------------------------------------------------------------- B. journeys

    private JsonObject journeyRow(JsonObject j, Store.Membership m) {
        // "id" and "journeyID" both carry the journey id. status is always "ACTIVE", and the
        // membership fields are null when m is null.
        return obj("id", j.get("journeyID").getAsInt(), "journeyID", j.get("journeyID").getAsInt(), "journeyName", str(j, "journeyName"),
                "journey_title", str(j, "journey_title"), "journey_description", str(j, "journey_description"), "status", "ACTIVE",
                "membershipID", m == null ? null : m.planId, "membershipName", m == null ? null : str(s.plan(m.planId), "name"),
                "journey_type", str(j, "journey_type"), "journey_background_type", str(j, "journey_background_type"),
                "icon", str(j, "icon"), "image_url", str(j, "image_url"), "free_plan_limit", num(j, "free_plan_limit", 0),
                "free_trial_session_consumption_days", num(j, "free_trial_session_consumption_days", 0));
    }

    private JsonObject statusJson(Store.User u, JsonObject j, JourneyEngine.State st) {
        // A statusId of 0 means the status was never saved, so id is null. A null status is
        // reported as "NotStarted".
        return obj("id", st.statusId == 0 ? null : st.statusId, "userID", String.valueOf(u.id), "journeyId", st.journeyId,
                "journey_status", st.status == null ? "NotStarted" : st.status, "journey_started_on", st.startedOn,
                "name", str(j, "journeyName"), "journey_type", str(j, "journey_type"),
                "journey_background_type", str(j, "journey_background_type"), "created_at", st.startedOn, "updated_at", st.statusUpdatedAt);
    }

    private void journeys() {
        srv.route("POST", "api/myMemberShipJourney", AUTH, r -> {
            // A user with memberships that are all expired gets 200 with an empty list, not this
            // error.
            if (r.user.memberships.isEmpty()) throw fail(400, "No membership found for this user.");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : s.journeys.values()) {
                Store.Membership m = s.current(r.user, j.get("journeyID").getAsInt());
                if (m != null && s.valid(m)) rows.add(journeyRow(j, m));
            }
            return ok("Journeys of your membership", arr(rows));
        });

        srv.route("GET", "api/get_journeys_status", AUTH, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject j : s.journeys.values()) {
                JourneyEngine.State st = r.user.journeys.get(j.get("journeyID").getAsInt());
                if (st != null && st.status != null) rows.add(statusJson(r.user, j, st));
            }
            // When no journey has a saved status, the route fails instead of returning an empty
            // list.
            if (rows.isEmpty()) throw fail(400, "No journey has been started yet.");
            return ok("Journey statuses", arr(rows));
        });

        srv.route("POST", "api/save_user_journey_status", AUTH, r -> {
            JsonObject j = je.journey(journeyId(r));
            JourneyEngine.State st = je.state(r.user, journeyId(r));
            st.status = r.need("journey_status");
            // The first save stamps startedOn and takes a new id from the shared s.nextId counter.
            // Later saves keep both and update only the status and its timestamp.
            if (st.startedOn == null) {
                st.startedOn = s.nowStr();
                st.statusId = s.nextId++;
            }
            st.statusUpdatedAt = s.nowStr();
            return ok("Journey status saved", statusJson(r.user, j, st));
        });

        srv.route("GET", "api/get_user_journey_status", AUTH, r ->
                ok("Journey status", statusJson(r.user, je.journey(journeyId(r)), je.state(r.user, journeyId(r)))));

        srv.route("GET", "api/get_journey_details_by_id", AUTH, r -> {
            JsonObject j = je.journey(journeyId(r));
            return ok("Journey details", journeyRow(j, s.current(r.user, journeyId(r))));
        });

        srv.route("GET", "api/getJourneyRoute", AUTH, r -> ok(je.route(r.user, journeyId(r))));
        srv.route("GET", "api/getNextJourneyRoute", AUTH, r -> ok(je.next(r.user, r)));
        // Only journey_id is read here, not journeyId, and it defaults to 30.
        srv.route("GET", "api/jw_first_question", OPTIONAL, r -> ok(je.firstQuestion(r.i("journey_id", 30))));
        srv.route("GET", "api/get_question_count_for_day", AUTH, r -> ok(je.questionCount(r.user, journeyId(r))));
        srv.route("GET", "api/get_phase_data", AUTH, r -> ok(je.phaseData(r.user, journeyId(r), false)));
        srv.route("GET", "api/get_progress_data", AUTH, r -> ok(je.phaseData(r.user, journeyId(r), true)));
        srv.route("GET", "api/get_phase_details", AUTH, r -> ok(je.phaseDetails(journeyId(r), r.need("phase_name"))));

        srv.route("GET", "api/get_display_decree_popup_days", AUTH, r -> {
            JsonObject j = je.journey(journeyId(r));
            boolean done = false;
            // done turns true if any assessment answer belongs to this journey.
            for (JsonObject a : s.records(r.user, "assessment")) done |= num(a, "journey_id", 0) == journeyId(r);
            return ok("Decree popup", obj("display_decree_popup", num(j, "decree_popup_day", 0), "assessment_done", done));
        });

        srv.route("POST", "api/switch_routes", AUTH, r -> {
            je.switchRoute(r.user, journeyId(r));
            return ok("Route switched", null);
        });

        srv.route("POST", "api/save_session_response", AUTH, r -> ok("Session response saved", s.add(r.user, "session_responses",
                obj("session_id", r.need("session_id"), "journey_id", journeyId(r), "session_response", r.need("session_response")))));

        srv.route("POST", "api/save_user_feel", AUTH, r -> {
            String session = r.need("feel_session_id");
            // This route works in two steps. Without session_end_response it creates a new start
            // record. With it, it completes the record whose id equals feel_id.
            if (r.s("session_end_response") == null) {
                JsonObject feel = s.add(r.user, "feelings", obj("userID", r.user.id, "journey_id", String.valueOf(journeyId(r)),
                        "feel_session_id", session, "session_start_response", r.need("session_start_response"), "session_end_response", null));
                return ok("Feeling saved", feel);
            }
            for (JsonObject f : s.records(r.user, "feelings"))
                if (f.get("id").getAsInt() == r.i("feel_id", -1)) {
                    f.addProperty("session_end_response", r.s("session_end_response"));
                    f.addProperty("updated_at", s.nowStr());
                    return ok("Feeling saved", f);
                }
            // If no record has the id sent in feel_id, the request fails and nothing is changed.
            throw fail(404, "No feeling was saved at the start of this session.");
        });

        // not declared in RetrofitApi.kt; FeelingHowActivity calls checkFeelExists(session, journeyId)
        srv.route("GET,POST", "api/check_feel_exists", AUTH, r -> {
            String session = r.need("feel_session_id");
            JsonObject found = null;
            // The loop keeps overwriting found, so the last matching record wins. The journey id
            // is compared as a string, the form in which save_user_feel stores it.
            for (JsonObject f : s.records(r.user, "feelings"))
                if (session.equals(str(f, "feel_session_id")) && str(f, "journey_id").equals(String.valueOf(journeyId(r)))) found = f;
            // feel_id is given only while the record still has no end response, so a finished
            // session yields "".
            boolean open = found != null && str(found, "session_end_response") == null;
            return ok("Feeling of the session", obj("journey_id", String.valueOf(journeyId(r)), "feel_session_id", session,
                    "feel_id", open ? found.get("id").getAsString() : "", "record_exists", String.valueOf(found != null),
                    "session_start_response", found == null ? null : str(found, "session_start_response"),
                    "session_end_response", found == null ? null : str(found, "session_end_response")));
        });

        srv.route("GET", "api/get_smiley_answers", AUTH, r -> ok("Smiley answers", s.content.get("smileys")));

        srv.route("GET", "api/get_mood_video", AUTH, r -> {
            String mood = r.need("mood");
            // The first media item in s.media order whose moods contain the exact string wins.
            for (JsonObject m : s.media.values())
                if (m.get("moods") != null && m.getAsJsonArray("moods").contains(new JsonPrimitive(mood)))
                    return ok("Mood video", s.mediaItem(m, r.user));
            throw fail(404, "No video for this mood.");
        });
    }

    // ---------------------------------------------------------------- C. end of journey and assessment

    private void endOfJourney() {
        srv.route("GET", "api/get_end_of_journey_questions", AUTH, r -> {
            // The result is unused. The lookup runs only so an unknown journey id is handled as
            // je.journey handles it, since the questions are the same for every journey.
            je.journey(journeyId(r));
            return ok("End of journey questions", s.content.get("end_of_journey_questions"));
        });

        srv.route("POST", "api/save_end_of_journey_responses", AUTH, r -> {
            int journey = journeyId(r);
            je.journey(journey);
            List<JsonObject> rows = new ArrayList<>();
            // Reads indexed form fields responses[0][...], responses[1][...] and so on, stopping
            // at the first missing question_id. Indexes 0 and 2 with no 1 keep only the first row.
            for (int i = 0; r.s("responses[" + i + "][question_id]") != null; i++)
                rows.add(obj("journey_id", journey, "question_id", r.i("responses[" + i + "][question_id]", 0),
                        "review_question", r.s("responses[" + i + "][review_question]"),
                        "review_answer_1", r.f.get("responses[" + i + "][review_answer_1]"), "review_answer_2", null, "review_answer_3", null));
            // The empty check comes before the removal, so a request with no responses leaves the
            // earlier answers for this journey in place.
            if (rows.isEmpty()) throw fail(400, "The responses field is required.");
            // Answers for this journey replace earlier ones; answers for other journeys stay.
            s.records(r.user, "end_of_journey").removeIf(e -> num(e, "journey_id", 0) == journey);
            rows.forEach(e -> s.add(r.user, "end_of_journey", e));
            return ok("End of journey responses saved", arr(rows));
        });

        // Reviews are appended to the end-of-journey records; nothing is replaced.
        srv.route("POST", "api/add_user_review", AUTH, r -> ok("Review saved", s.add(r.user, "end_of_journey",
                obj("journey_id", journeyId(r), "question_id", r.i("question_id", 0), "review_question", r.need("review_question"),
                        "review_answer_1", r.s("review_answer_1"), "review_answer_2", r.s("review_answer_2"), "review_answer_3", r.s("review_answer_3")))));

        srv.route("GET", "api/get_user_end_of_journey_responses", AUTH, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : s.records(r.user, "end_of_journey")) if (num(e, "journey_id", 0) == journeyId(r)) rows.add(e);
            if (rows.isEmpty()) throw fail(404, "No end of journey responses yet.");
            return ok(obj("success", "End of journey responses", "new", true, "data", arr(rows)));
        });

        srv.route("GET", "api/get_end_of_journey_video", AUTH, r -> {
            // A journey without end_of_journey_media_id looks up -1 and so gets the 404 below.
            JsonObject m = s.media.get(num(je.journey(journeyId(r)), "end_of_journey_media_id", -1));
            if (m == null) throw fail(404, "This journey has no end of journey video.");
            JsonObject item = s.mediaItem(m, r.user);
            item.addProperty("id", m.get("id").getAsInt());
            item.addProperty("name", str(m, "media_name"));
            item.addProperty("url", s.vimeoUrl(m));
            item.addProperty("type", str(m, "type"));
            item.addProperty("journey_ids", String.valueOf(journeyId(r)));
            item.addProperty("status", "Active");
            return ok("End of journey video", item);
        });

        srv.route("GET", "api/assessment_questions", AUTH, r -> ok("Assessment questions", s.content.get("assessment_questions")));

        srv.route("POST", "api/save_assessment_answers", AUTH, r -> {
            int n = 0;
            // Same indexed-field rule as the end-of-journey responses, but answers are appended,
            // so saving twice keeps both sets.
            for (int i = 0; r.s("responses_array[" + i + "][question_id]") != null; i++, n++)
                s.add(r.user, "assessment", obj("journey_id", journeyId(r), "question_id", r.i("responses_array[" + i + "][question_id]", 0),
                        "subjective_answer", r.f.get("responses_array[" + i + "][subjective_answer]")));
            if (n == 0) throw fail(400, "The responses array field is required.");
            return ok("Assessment answers saved", null);
        });

        srv.route("POST", "api/journeys_suggested_to_users", AUTH, r -> {
            r.user.hasSuggestedJourney = "true";
            return ok("Journey suggested", obj("has_suggested_journey", r.user.hasSuggestedJourney));
        });

        srv.route("GET", "api/get_assessment_answers_for_users", AUTH, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement q : s.content.getAsJsonArray("assessment_questions")) {
                int qid = q.getAsJsonObject().get("id").getAsInt();
                List<JsonObject> answers = new ArrayList<>();
                for (JsonObject a : s.records(r.user, "assessment")) if (num(a, "question_id", 0) == qid) answers.add(a);
                if (answers.isEmpty()) continue;
                // created_at comes from the earliest saved answer to the question.
                JsonObject row = obj("question_id", qid, "name", str(q.getAsJsonObject(), "name"), "created_at", str(answers.get(0), "created_at"));
                // Only the first three answers per question, in saving order, fill
                // subjective_answer_1..3; unused slots are null and later answers are dropped.
                // With two answers, slots 1 and 2 are set and slot 3 is null. Answers are not
                // filtered by journey.
                for (int i = 1; i <= 3; i++) row.add("subjective_answer_" + i, i <= answers.size() ? answers.get(i - 1).get("subjective_answer") : null);
                rows.add(row);
            }
            return ok("Assessment answers", arr(rows));
        });
    }

    // ---------------------------------------------------------------- D/E/F. library, media, recordings

    /** The milestone videos this user has unlocked in a journey, newest first, one per video. */
    private List<JsonObject> unlocked(Store.User u, int journey) {
        Map<Integer, JsonObject> latest = new LinkedHashMap<>();
        List<JsonObject> saved = new ArrayList<>(s.records(u, "user_videos"));
        Collections.reverse(saved);
        for (JsonObject v : saved) if (num(v, "journey_id", 0) == journey) latest.putIfAbsent(num(v, "videoID", 0), v);
        return new ArrayList<>(latest.values());
    }

    private JsonObject journalEntry(JsonObject v) {
        JsonObject m = s.media.get(num(v, "videoID", 0));
        return obj("uservideo_id", v.get("id").getAsInt(), "videoID", num(v, "videoID", 0), "journey_id", num(v, "journey_id", 0),
                "video_name", m == null ? null : str(m, "media_name"), "video_url", str(v, "video_url"),
                "user_takeaways", v.get("user_takeaways"), "calrito_takeaways", m == null || m.get("takeaways") == null ? new JsonArray() : m.get("takeaways"),
                "last_viewed", str(v, "last_viewed"), "created_at", str(v, "created_at"));
    }

    private StubServer.Res vimeoOf(String key) {
        JsonObject m = s.media.get(s.content.get(key).getAsInt());
        return ok(obj("success", "Video", "data", s.vimeoUrl(m)));
    }

    private void library() {
        srv.route("GET", "api/get_library_videos", AUTH, r -> {
            String type = r.need("library_video_type");
            int journey = journeyId(r);
            // "insights" lists the user's unlocked milestone videos and bypasses LIBRARY_TYPES.
            if (type.equals("insights")) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject v : unlocked(r.user, journey)) {
                    JsonObject m = s.media.get(num(v, "videoID", 0)), item = s.mediaItem(m, r.user),
                            flow = s.media.get(num(m, "recommended_flow", -1));
                    item.addProperty("uservideo_id", v.get("id").getAsInt());
                    // mediaItem gives the view count as a string, and this field repeats it as a
                    // number.
                    item.addProperty("videos_view_count", Integer.parseInt(item.get("video_view_count").getAsString()));
                    item.addProperty("recommended_flow_video_id", flow == null ? null : flow.get("id").getAsInt());
                    item.addProperty("recommended_flow_video_name", flow == null ? null : str(flow, "media_name"));
                    item.addProperty("recommended_flow_video_url", flow == null ? null : s.vimeoUrl(flow));
                    rows.add(item);
                }
                return ok("Insights", arr(rows));
            }
            if (!LIBRARY_TYPES.contains(type)) throw fail(400, "The selected library video type is invalid.");
            List<JsonObject> free = new ArrayList<>(), premium = new ArrayList<>();
            for (JsonObject m : s.media.values())
                if (type.equals(str(m, "type")) && s.inJourney(m, journey))
                    (num(m, "available_for_free_members", 1) == 1 ? free : premium).add(s.mediaItem(m, r.user));
            return ok(obj("success", "Library videos", "free_data", arr(free), "premium_data", arr(premium)));
        });

        srv.route("POST", "api/save_user_videos", AUTH, r -> {
            int videoId = r.i("videoID", 0);
            if (!s.media.containsKey(videoId)) throw fail(400, "The selected video is invalid.");
            JsonArray takeaways;
            // If the answer text is not a JSON array, it is kept as a one-element array holding
            // the raw text.
            try {
                takeaways = JsonParser.parseString(r.need("user_video_ans")).getAsJsonArray();
            } catch (Exception e) {
                takeaways = new JsonArray();
                takeaways.add(r.s("user_video_ans"));
            }
            // last_viewed defaults to now. Every save appends a new record, so the journal keeps
            // its history.
            String viewed = r.s("last_viewed") == null ? s.nowStr() : r.s("last_viewed");
            JsonObject v = s.add(r.user, "user_videos", obj("videoID", videoId, "journey_id", journeyId(r),
                    "video_url", r.s("videoURL") == null ? s.vimeoUrl(s.media.get(videoId)) : r.s("videoURL"),
                    "user_takeaways", takeaways, "last_viewed", viewed));
            s.view(r.user, videoId, viewed);
            return ok("Video saved to your library", journalEntry(v));
        });

        srv.route("GET", "api/get_user_journal", AUTH, r -> {
            List<JsonObject> saved = s.records(r.user, "user_videos");
            // The loop walks backwards, so the newest saved video for the journey is returned.
            for (int i = saved.size() - 1; i >= 0; i--)
                if (num(saved.get(i), "journey_id", 0) == journeyId(r)) return ok("Journal", journalEntry(saved.get(i)));
            throw fail(404, "Your journal is empty for this journey.");
        });

        srv.route("GET", "api/get_user_journal_history", AUTH, r -> {
            List<JsonObject> rows = new ArrayList<>();
            // Inserting at 0 returns the history newest first.
            for (JsonObject v : s.records(r.user, "user_videos")) if (num(v, "journey_id", 0) == journeyId(r)) rows.add(0, journalEntry(v));
            return ok("Journal history", arr(rows));
        });

        srv.route("POST", "api/update_user_videos", AUTH, r -> {
            int videoId = r.i("videoID", 0);
            if (!s.media.containsKey(videoId)) throw fail(400, "The selected video is invalid.");
            String viewed = r.s("last_viewed") == null ? s.nowStr() : r.s("last_viewed");
            for (JsonObject v : s.records(r.user, "user_videos"))
                if (v.get("id").getAsInt() == r.i("uservideo_id", -1)) v.addProperty("last_viewed", viewed);
            // s.view must run before the response line, which reads this video's entry in
            // r.user.views.
            s.view(r.user, videoId, viewed);
            return ok("Video view saved", obj("videoID", videoId, "video_view_count", r.user.views.get(videoId).get("count")));
        });

        srv.route("POST", "api/save_flow_video_logs_for_user", AUTH, r -> {
            int videoId = r.i("videoID", 0);
            if (!s.media.containsKey(videoId)) throw fail(400, "The selected video is invalid.");
            // Unlike the other video routes, last_viewed is not defaulted to now here and may be
            // null.
            JsonObject log = s.add(r.user, "flow_logs", obj("videoID", videoId, "journey_id", journeyId(r), "last_viewed", r.s("last_viewed")));
            s.view(r.user, videoId, r.s("last_viewed"));
            return ok("Flow log saved", log);
        });

        srv.route("POST", "api/save_flow_later_time", AUTH, r -> ok("Reminder saved", s.add(r.user, "flow_later",
                obj("flow_video_id", r.need("flow_video_id"), "journey_id", journeyId(r),
                        "reminder_time_est", r.s("reminder_time_est"), "reminder_time_utc", r.s("reminder_time_utc")))));

        srv.route("GET", "api/get_media_details", AUTH, r -> {
            JsonObject m = s.media.get(r.i("media_id", -1));
            if (m == null) throw fail(404, "Media not found.");
            JsonArray data = new JsonArray();
            data.add(s.mediaItem(m, r.user));
            return ok("Media details", data);
        });

        srv.route("GET", "api/tutorial_video", AUTH, r -> {
            JsonObject m = s.media.get(num(je.journey(journeyId(r)), "tutorial_media_id", -1));
            return ok("Tutorial video", obj("video_url", s.vimeoUrl(m), "media_name", str(m, "media_name")));
        });

        srv.route("POST", "api/save_tutorial_watched", AUTH, r -> {
            r.user.tutorialWatched.add(je.journey(journeyId(r)).get("journeyID").getAsInt());
            return ok("Tutorial marked as watched", r.user.tutorialWatched);
        });

        srv.route("GET", "api/today_inspirational_quote", OPTIONAL, r -> {
            JsonArray quotes = s.content.getAsJsonArray("quotes");
            // The quote is picked by day of year modulo the number of quotes, so it changes daily
            // and cycles. Day 45 with 10 quotes picks index 5. The deepCopy keeps the fields added
            // below out of the stored content.
            JsonObject q = quotes.get(s.today().getDayOfYear() % quotes.size()).getAsJsonObject().deepCopy();
            String today = s.today().toString();
            q.addProperty("published", 1);
            q.addProperty("notification_type", "daily_inspiration");
            q.addProperty("notification_published_date", today);
            q.addProperty("created_at", today + " 00:00:00");
            q.addProperty("updated_at", today + " 00:00:00");
            return ok("Today's inspiration", q);
        });

        srv.route("GET", "api/onboarding_33_seconds_video", OPTIONAL, r -> vimeoOf("onboarding_33_seconds_video"));
        srv.route("GET", "api/onboarding_flow_video", OPTIONAL, r -> vimeoOf("onboarding_flow_video"));
        srv.route("GET", "api/ventbox_tutorial_video", OPTIONAL, r -> vimeoOf("ventbox_tutorial_video"));
        srv.route("GET", "api/heartbox_tutorial_video", OPTIONAL, r -> vimeoOf("heartbox_tutorial_video"));
        srv.route("GET", "api/get_vent_heart_video", OPTIONAL, r -> ok("Tutorial videos", obj(
                "heartbox_tutorial", s.vimeoUrl(s.media.get(s.content.get("heartbox_tutorial_video").getAsInt())),
                "ventbox_tutorial", s.vimeoUrl(s.media.get(s.content.get("ventbox_tutorial_video").getAsInt())))));

        srv.route("POST", "api/save_recording_data", AUTH, r -> ok("Recording saved", s.add(r.user, "recordings",
                obj("recording_type", r.need("recording_type"), "recording_medium", r.s("recording_medium"),
                        "recording_action", r.s("recording_action"), "file_name", r.s("file_name")))));
    }

    // ---------------------------------------------------------------- G. notifications

    private void notifications() {
        srv.route("GET", "api/get_notifications_list", AUTH, r ->
                ok("Notifications", s.page(s.publishedNotifications(), r.i("page", 1), r.base + "api/get_notifications_list")));

        srv.route("POST", "api/clear_user_notification_count", AUTH, r -> {
            // The client sends the new count rather than a decrement, and negative values become
            // 0.
            r.user.unreadNotifications = Math.max(0, r.i("notifications_unread_count", 0));
            return ok("Notification count updated", obj("notifications_unread_count", r.user.unreadNotifications));
        });

        srv.route("GET", "api/get_user_notifications_unread_count", AUTH, r ->
                ok("Unread notifications", obj("notifications_unread_count", r.user.unreadNotifications)));

        srv.route("GET", "api/user_ev_notification_list", AUTH, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : unlocked(r.user, journeyId(r))) {
                JsonObject m = s.media.get(num(v, "videoID", 0));
                rows.add(obj("id", v.get("id").getAsInt(), "videoID", m.get("id").getAsInt(), "journey_id", journeyId(r),
                        "media_name", str(m, "media_name"), "notification_text", str(m, "notification_text"),
                        "video_url", s.vimeoUrl(m), "created_at", str(v, "created_at")));
            }
            return ok("Insight notifications", s.page(rows, r.i("page", 1), r.base + "api/user_ev_notification_list"));
        });

        srv.route("GET", "api/get_releases_notifications_list", AUTH, r -> {
            List<JsonObject> rows = new ArrayList<>();
            // Inserting at 0 lists the stored releases last-first.
            for (JsonElement e : s.notifications.getAsJsonArray("releases")) rows.add(0, e.getAsJsonObject());
            return ok("Release notes", s.page(rows, r.i("page", 1), r.base + "api/get_releases_notifications_list"));
        });
    }

    // ---------------------------------------------------------------- H. membership and payments

    private void membership() {
        srv.route("GET", "api/get_membership", AUTH, r -> {
            Store.User u = r.user;
            Store.Membership m = s.current(u, journeyId(r));
            if (m == null) throw fail(400, "No membership found for this user.");
            JsonObject plan = s.plan(m.planId);
            boolean valid = s.valid(m), free = s.isFree(m);
            JsonObject details = obj("membership_id", m.planId, "membership_name", str(plan, "name"),
                    "membership_start_date", m.validFrom, "membership_end_date", m.validTo,
                    "membership_frequency", str(plan, "membership_frequency"), "subscription_status", valid ? "ACTIVE" : "EXPIRED",
                    "is_grouped", num(plan, "is_grouped", 0), "includes_trial", num(plan, "includes_trial", 0),
                    "no_of_grouped_accounts", num(plan, "no_of_grouped_accounts", 0), "google_actual_plan_id", str(plan, "google_actual_plan_id"),
                    "apple_actual_plan_id", str(plan, "apple_actual_plan_id"), "membership_description", str(plan, "description"), "user_id", u.id);
            // free_trial and not_upgraded always carry the same value, and account_type and
            // trial_taken are fixed.
            return ok(obj("success", "Membership details", "membership_validity", valid, "free_trial", free, "not_upgraded", free,
                    "non_upgrading_reason_exists", !s.records(u, "not_upgrading").isEmpty(),
                    "scholarship_exists", !s.records(u, "scholarship").isEmpty(), "account_type", "parent",
                    "payment_platform", m.paymentPlatform, "tutorial_watched", u.tutorialWatched, "welcome_back", u.welcomeBack,
                    "trial_taken", false, "current_membership_details", details));
        });

        srv.route("POST", "api/buyMembership", AUTH, r -> {
            int planId = r.i("membershipID", -1);
            JsonObject plan = s.plan(planId);
            if (plan == null) throw fail(400, "The selected membership is invalid.");
            // A missing amountPaid counts as 0, so any plan with a positive price is rejected.
            double paid = r.s("amountPaid") == null ? 0 : Double.parseDouble(r.s("amountPaid"));
            if (paid < plan.get("price").getAsDouble()) throw fail(400, "The amount paid does not cover this membership.");
            // The membership is tied to a journey only when journey_id is positive; otherwise null
            // is passed.
            Store.Membership m = s.buy(r.user, planId, r.i("journey_id", 0) > 0 ? journeyId(r) : null, r.s("transactionNo"), paid, "google-inapp");
            return ok("Membership purchased", s.membershipRow(m));
        });

        srv.route("GET", "api/get_one_time_payment_plan", AUTH, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.plans.values()) if ("one_time".equals(str(p, "membership_frequency"))) rows.add(s.planJson(p));
            return ok("One-time payment plans", arr(rows));
        });

        srv.route("GET", "api/membershipdetail", AUTH, r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : s.plans.values()) rows.add(s.planJson(p));
            return ok("Memberships", arr(rows));
        });

        srv.route("POST", "api/initialize_payment", AUTH, r -> {
            if (s.plan(r.i("membership_id", -1)) == null) throw fail(400, "The selected membership is invalid.");
            JsonObject p = s.add(r.user, "payments", obj("membership_id", r.i("membership_id", -1), "plan_id", r.s("plan_id"),
                    "platform", r.s("platform"), "data_sent", r.s("data_sent"), "status", "INITIALIZED"));
            return ok("Payment initialized", obj("payment_id", p.get("id").getAsInt()));
        });

        srv.route("POST", "api/save_one_time_payment", AUTH, r -> {
            int planId = r.i("membership_id", -1);
            if (s.plan(planId) == null) throw fail(400, "The selected membership is invalid.");
            String status = r.need("status");
            JsonObject p = s.add(r.user, "payments", obj("membership_id", planId, "journey_id", journeyId(r),
                    "systemTransactionNo", r.s("systemTransactionNo"), "paypalTransactionNo", r.s("paypalTransactionNo"), "status", status,
                    "payment_platform", r.s("payment_platform"), "pricePaid", r.s("pricePaid"), "currency", r.s("currency"),
                    "purchase_token", r.s("purchase_token")));
            // Every call records a payment, but only the exact status "PAID" grants a membership.
            if (!status.equals("PAID")) return ok("Payment recorded as " + status, p);
            // Everything but digits and dots is stripped before parsing: "$1,299.00" becomes
            // 1299.00. A missing price counts as 0.
            double paid = r.s("pricePaid") == null ? 0 : Double.parseDouble(r.s("pricePaid").replaceAll("[^0-9.]", ""));
            Store.Membership m = s.buy(r.user, planId, journeyId(r) > 0 ? journeyId(r) : null,
                    r.s("paypalTransactionNo") != null ? r.s("paypalTransactionNo") : r.s("systemTransactionNo"), paid,
                    r.s("payment_platform") == null ? "google-inapp" : r.s("payment_platform"));
            return ok("Payment saved", s.membershipRow(m));
        });

        // Card payments (BraintreePaymentActivity): Braintree can't be had here, so the client token only has a client
        // token's shape, and a card payment is always declined: nothing is charged and no membership changes.
        srv.route("POST", "api/get_braintree_token", AUTH, r -> {
            // This payment record, keyed by systemTransactionNo, is what braintree_payment looks
            // up, so this call must come first.
            s.add(r.user, "payments", obj("membership_id", r.i("journey_id", -1), "systemTransactionNo", r.need("systemTransactionNo"),
                    "pricePaid", r.s("pricePaid"), "payment_platform", "braintree", "status", "INITIALIZED"));
            // The token is Base64 of a small JSON object holding version 2, a random fingerprint
            // and a configUrl on this server.
            String token = java.util.Base64.getEncoder().encodeToString(obj("version", 2, "authorizationFingerprint", Store.randomHex(16),
                    "configUrl", r.base + "braintree/configuration").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return ok(obj("success", "Client token", "token", token));
        });

        srv.route("POST", "api/braintree_payment", AUTH, r -> {
            String transaction = r.need("systemTransactionNo");
            // pay_token must be present but its value is not used.
            r.need("pay_token");
            JsonObject payment = null;
            // If several payments share the transaction number, the last one is marked.
            for (JsonObject p : s.records(r.user, "payments")) if (transaction.equals(str(p, "systemTransactionNo"))) payment = p;
            if (payment == null) throw fail(400, "No payment was started with this transaction number.");
            payment.addProperty("status", "DECLINED");
            return ok(obj("success", "Payment declined.", "message", "The card was not charged."));
        });

        // Records here make non_upgrading_reason_exists true in get_membership.
        srv.route("POST", "api/save_not_upgrading_user_response", AUTH, r -> ok("Thank you for telling us", s.add(r.user, "not_upgrading",
                obj("reason", r.need("reason"), "reason_detail", r.s("reason_detail"), "scholarship_needed", r.s("scholarship_needed")))));
    }

    // ---------------------------------------------------------------- I. scholarship, public profile, support, feedback

    private void settings() {
        srv.route("GET", "api/get_scholarship_questions", AUTH, r -> ok("Scholarship questions", s.content.get("scholarship_questions")));

        srv.route("POST", "api/save_scholarship_questions", AUTH, r -> {
            JsonArray answers;
            try {
                // getAsJsonArray throws IllegalStateException for valid JSON that is not an array,
                // which is why that exception is caught too. Both cases give 400.
                answers = JsonParser.parseString(r.need("scholarship_response")).getAsJsonArray();
            } catch (IllegalStateException | com.google.gson.JsonParseException e) {
                throw fail(400, "The scholarship response must be a JSON list of answers.");
            }
            return ok("Scholarship application received", s.add(r.user, "scholarship",
                    obj("email", email(r), "alternate_email", r.s("alternate_email"), "scholarship_response", answers)));
        });

        srv.route("GET", "api/get_user_public_information", AUTH, r -> ok("Public information", publicInfo(r.user)));

        srv.route("GET", "api/get_public_avatars", AUTH, r -> ok("Avatars", s.content.get("avatars")));

        srv.route("POST", "api/save_public_information", AUTH, r -> {
            JsonObject info = publicInfo(r.user);
            String username = r.s("username");
            // A username can be set once. Sending the same value again is allowed.
            if (username != null && str(info, "username") != null && !username.equals(str(info, "username")))
                throw fail(400, "The username can't be changed once it is set.");
            // The taken check ignores case and skips the user's own profile. Both checks run
            // before any field changes.
            if (username != null)
                for (Store.User other : s.users.values())
                    if (other != r.user && other.publicInfo != null && username.equalsIgnoreCase(str(other.publicInfo, "username")))
                        throw fail(400, "The username has already been taken.");
            if (username != null) info.addProperty("username", username);
            for (String k : new String[]{"gender", "location", "age", "gender_status", "location_status", "age_status"})
                if (r.s(k) != null) info.addProperty(k, r.s(k));
            if (r.s("public_image_name") != null) info.addProperty("public_image", r.s("public_image_name"));
            // An uploaded public_image file is applied after public_image_name, so the file wins.
            for (StubServer.FilePart f : r.files)
                if (f.field().equals("public_image")) info.addProperty("public_image", upload("public_" + r.user.id, f));
            info.addProperty("updated_at", s.nowStr());
            r.user.publicInfo = info;
            return ok("Public information saved", info);
        });

        srv.route("POST", "api/save_need_support_data", OPTIONAL, r -> {
            JsonArray shots = new JsonArray();
            // Files are stored before name, email and issue are checked, so a rejected request
            // still leaves its uploads in s.uploads.
            for (StubServer.FilePart f : r.files) shots.add(upload("support", f));
            JsonObject req = s.add(r.user, "support", obj("name", r.need("name"), "email", email(r), "phone", r.s("phone"),
                    "country_code", r.s("country_code"), "countryIsoCode", r.s("countryIsoCode"), "issue", r.need("issue"), "screenshots", shots));
            return ok("Thank you, our support team will contact you soon.", req);
        });

        srv.route("POST", "api/send_feedback", AUTH, r -> {
            JsonObject fb = obj("feedback_message", r.need("feedback_message"));
            for (String k : new String[]{"device_type", "device_model", "device_manufacturer", "ram_available", "storage_available",
                    "os_version", "display_size", "hardware"})
                fb.addProperty(k, r.s(k));
            return ok("Thank you for your feedback", s.add(r.user, "feedback", fb));
        });
    }

    /** The user's public profile, created empty (all fields "public") the first time it is asked for. */
    private JsonObject publicInfo(Store.User u) {
        // The profile id comes from the shared s.nextId counter. The stored object itself is
        // returned, so callers edit the profile in place.
        if (u.publicInfo == null)
            u.publicInfo = obj("id", s.nextId++, "user_id", u.id, "username", null, "age", null, "gender", null, "location", null,
                    "public_image", null, "age_status", "public", "gender_status", "public", "location_status", "public",
                    "created_at", s.nowStr(), "updated_at", s.nowStr());
        return u.publicInfo;
    }
}
