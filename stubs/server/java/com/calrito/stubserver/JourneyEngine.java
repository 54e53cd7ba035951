/*
 * STAND-IN, NOT THE REAL BACKEND: the journey engine of the Calrito backend stand-in. It walks each
 * user's place in the question graph of journeys.json (getJourneyRoute / getNextJourneyRoute),
 * counts the day's sessions and answers the way JQRetrofitRequest expects: always HTTP 200, with
 * "success" = a question, "Daily Session Limit Reached", "Journey Finished" or "access_denied" and
 * a "reason".
 */
package com.calrito.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.calrito.stubserver.StubServer.obj;
import static com.calrito.stubserver.Store.num;
import static com.calrito.stubserver.Store.str;

final class JourneyEngine {

    /** One user's place in one journey. */
    static final class State {
        int journeyId, position, sessionsCompleted, sessionAnswers, answersToday, sessionsToday, lastQuestion, lastAnswer, statusId;
        boolean finished, switched;
        LocalDate answersDay, sessionsDay;
        String status, startedOn, statusUpdatedAt;
        final List<JsonObject> log = new ArrayList<>();
    }

    static final String DENIED = "access_denied";
    private final Store s;

    JourneyEngine(Store s) { this.s = s; }

    JsonObject journey(int id) {
        JsonObject j = s.journeys.get(id);
        if (j == null) throw new StubServer.HttpError(404, "Journey not found.");
        return j;
    }

    State state(Store.User u, int journeyId) {
        return u.journeys.computeIfAbsent(journeyId, id -> {
            State st = new State();
            st.journeyId = id;
            st.position = journey(id).get("start_question").getAsInt();
            return st;
        });
    }

    int answersToday(State st) { return s.today().equals(st.answersDay) ? st.answersToday : 0; }
    int sessionsToday(State st) { return s.today().equals(st.sessionsDay) ? st.sessionsToday : 0; }

    // ---------------------------------------------------------------- engine

    /** api/getJourneyRoute: where the user stands today, or why they can't go on. */
    JsonObject route(Store.User u, int journeyId) {
        if (!s.journeys.containsKey(journeyId)) return denied("Invalid Data");
        return view(u, journey(journeyId), state(u, journeyId), "Question");
    }

    /** api/getNextJourneyRoute: records the answer to the current question and moves on. */
    JsonObject next(Store.User u, StubServer.Req r) {
        int journeyId = r.i("journey_id", -1);
        if (!s.journeys.containsKey(journeyId)) return denied("Invalid Data");
        JsonObject j = journey(journeyId);
        State st = state(u, journeyId);
        int qid = r.i("currentQuestionID", -1), aid = r.i("currentAnswerID", -1);
        String type = r.s("type");
        if ("end_of_journey".equals(type)) {
            st.finished = true;
            st.position = 0;
            st.log.add(obj("question_id", qid, "answer_id", aid, "type", type, "at", s.nowStr()));
            return obj("success", "Journey Finished");
        }
        JsonObject answer = answer(qid, aid, journeyId);
        if (answer == null) return denied("Invalid Data");
        if (st.position != qid) {
            // the same answer sent twice (a retry): answer with where the user now stands
            if (st.lastQuestion == qid && st.lastAnswer == aid) return view(u, j, st, "Question");
            return denied("Invalid Data");
        }
        if (st.finished) return obj("success", "Journey Finished");
        if (st.sessionAnswers == 0) {
            JsonObject gate = gate(u, j, st);
            if (gate != null) return gate;
        }
        record(st, qid, aid, str(answer, "next_item_type"));
        int next = num(answer, "next_item_id", 0);
        if (!endsSession(j, answer)) {
            if (!s.questions.containsKey(next)) return denied("Invalid Data");
            st.position = next;
            st.sessionAnswers++;
            return question("Question", st.position);
        }
        st.sessionsCompleted++;
        st.sessionsToday = sessionsToday(st) + 1;
        st.sessionsDay = s.today();
        st.sessionAnswers = 0;
        st.position = next;
        if (next == 0) {
            st.finished = true;
            return obj("success", "Journey Finished");
        }
        return view(u, j, st, "Session Completed");
    }

    /** An answer ends the day's session when it leads to the end-of-session media. */
    private boolean endsSession(JsonObject j, JsonObject answer) {
        String t = str(answer, "next_item_type");
        return "end_of_daily_session".equals(t) || "video".equals(t) && !"Video_Based".equals(str(j, "journey_type"));
    }

    private void record(State st, int qid, int aid, String type) {
        st.answersToday = answersToday(st) + 1;
        st.answersDay = s.today();
        st.lastQuestion = qid;
        st.lastAnswer = aid;
        st.log.add(obj("question_id", qid, "answer_id", aid, "type", type, "at", s.nowStr()));
    }

    /** The user's current item: finished, not allowed now, or the question they stand at. */
    private JsonObject view(Store.User u, JsonObject j, State st, String success) {
        if (st.finished || st.position == 0) return obj("success", "Journey Finished");
        if (st.sessionAnswers == 0) {
            JsonObject gate = gate(u, j, st);
            if (gate != null) return gate;
        }
        return question(success, st.position);
    }

    /** Whether the membership and the day's count allow a new session; null if they do. */
    private JsonObject gate(Store.User u, JsonObject j, State st) {
        Store.Membership m = s.current(u, st.journeyId);
        if (m == null || !s.valid(m)) return denied("Membership is Invalid");
        boolean free = s.isFree(m);
        if (free && num(j, "free_trial_session_consumption_days", 0) < 0) return denied("Negative Value for Binge consumption Free Trial Days");
        if (sessionsToday(st) >= num(j, "daily_session_limit", 1))
            return free ? denied("Free Trial Daily Session limit Reached") : obj("success", "Daily Session Limit Reached");
        if (free && st.sessionsCompleted >= num(j, "free_plan_limit", 0)) return denied("Membership is Invalid");
        return null;
    }

    private static JsonObject denied(String reason) {
        return obj("success", DENIED, "reason", reason);
    }

    private JsonObject answer(int qid, int aid, int journeyId) {
        JsonObject q = s.questions.get(qid);
        if (q == null || !journeyQuestions(journeyId).contains(q)) return null;
        for (JsonElement a : q.getAsJsonArray("answers"))
            if (a.getAsJsonObject().get("answerID").getAsInt() == aid) return a.getAsJsonObject();
        return null;
    }

    private List<JsonObject> journeyQuestions(int journeyId) {
        List<JsonObject> l = new ArrayList<>();
        journey(journeyId).getAsJsonArray("questions").forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** {success, question, answers} for one question (journeys.bean.JourneyBean / Question / Answer keys). */
    JsonObject question(String success, int qid) {
        JsonObject q = s.questions.get(qid);
        int journeyId = 0;
        for (JsonObject j : s.journeys.values()) if (j.getAsJsonArray("questions").contains(q)) journeyId = j.get("journeyID").getAsInt();
        JsonObject video = s.media.get(num(q, "question_media_id", -1));
        JsonObject question = obj("id", qid, "name", str(q, "name"), "description", str(q, "description"), "journey_id", journeyId,
                "route_id", num(q, "route_id", 1), "question_video_url", video == null ? null : s.vimeoUrl(video),
                "question_audio_file", str(q, "question_audio_file"), "question_background_image", str(q, "question_background_image"),
                "full_video_session_length", num(q, "full_video_session_length", 0),
                "linked_media_id", video == null ? null : String.valueOf(num(q, "question_media_id", 0)),
                "status", "Active", "verified", 1, "created_by", 1, "updated_by", 1,
                "created_at", "2023-01-01 00:00:00", "updated_at", "2023-01-01 00:00:00");
        JsonArray answers = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject m = s.media.get(num(a, "media_id", -1)), rec = s.media.get(num(a, "recommended_video_id", -1)),
                    flow = s.media.get(num(a, "flow_video_id", -1));
            answers.add(obj("answerID", a.get("answerID").getAsInt(), "name", str(a, "name"), "next_item_type", str(a, "next_item_type"),
                    "next_item_id", num(a, "next_item_id", 0), "video_info", m == null ? "" : s.vimeoUrl(m),
                    "video_name", m == null ? "" : str(m, "media_name"), "video_type", m == null ? "" : str(m, "media_type"),
                    "milestone_video_id", m == null ? 0 : m.get("id").getAsInt(), "milestone_next_item_type", m == null ? "" : "video",
                    "flow_video_url", flow == null ? "" : s.vimeoUrl(flow),
                    "recommended_video_id", rec == null ? 0 : rec.get("id").getAsInt(),
                    "recommended_video_url", rec == null ? "" : s.vimeoUrl(rec)));
        }
        return obj("success", success, "question", question, "answers", answers);
    }

    /** api/jw_first_question: the journey's first question, for the onboarding (no account yet). */
    JsonObject firstQuestion(int journeyId) {
        return question("Question", journey(journeyId).get("start_question").getAsInt());
    }

    /** api/switch_routes: once per journey, start the current session again on the other route. */
    void switchRoute(Store.User u, int journeyId) {
        JsonObject j = journey(journeyId);
        State st = state(u, journeyId);
        int alt = num(j, "switch_route_question", 0);
        if (st.switched) throw new StubServer.HttpError(400, "You can only switch route once.");
        if (alt == 0 || st.finished) throw new StubServer.HttpError(400, "This journey has no other route to switch to.");
        st.switched = true;
        st.position = alt;
        st.sessionAnswers = 0;
    }

    // ---------------------------------------------------------------- progress

    /** {data: answers given today, day_count: sessions completed} (QuestionSessionCount). */
    JsonObject questionCount(Store.User u, int journeyId) {
        State st = state(u, journeyId);
        return obj("success", "Question count for the day", "data", answersToday(st), "day_count", st.sessionsCompleted);
    }

    int totalDays(JsonObject j) {
        int total = 0;
        for (JsonElement p : j.getAsJsonArray("phases")) total += p.getAsJsonObject().get("days").getAsInt();
        return total;
    }

    /** The journey day the user is on: one per completed session, the day of today's session included. */
    int day(JsonObject j, State st) {
        int d = st.sessionsCompleted + (sessionsToday(st) > 0 ? 0 : 1);
        return Math.max(1, Math.min(totalDays(j), d));
    }

    JsonObject phaseOf(JsonObject j, int day) {
        int end = 0;
        JsonObject last = null;
        for (JsonElement p : j.getAsJsonArray("phases")) {
            last = p.getAsJsonObject();
            end += last.get("days").getAsInt();
            if (day <= end) return last;
        }
        return last;
    }

    /**
     * api/get_phase_data (counts as strings, PhaseDataBean) or api/get_progress_data (numbers, ProgressBean): the phase of
     * the day the user is on, get_day_count the sessions done (0 before the first), the description as plain text.
     */
    JsonObject phaseData(Store.User u, int journeyId, boolean progress) {
        JsonObject j = journey(journeyId);
        State st = state(u, journeyId);
        int done = st.sessionsCompleted, total = totalDays(j);
        JsonObject p = phaseOf(j, day(j, st));
        String description = str(p, "phase_description").replaceAll("<[^>]*>", "").trim();
        JsonObject data = progress
                ? obj("get_day_count", done, "total_days", total, "phase_name", str(p, "phase_name"), "rgb", str(p, "rgb"),
                    "hex_code", str(p, "hex_code"), "day_progress_percentage", Math.round(done * 10000.0 / total) / 100.0,
                    "phase_description", description)
                : obj("get_day_count", String.valueOf(done), "total_days", String.valueOf(total), "phase_name", str(p, "phase_name"),
                    "phase_description", description);
        return obj("success", progress ? "Progress data" : "Phase data", "data", data);
    }

    JsonObject phaseDetails(int journeyId, String phaseName) {
        for (JsonElement e : journey(journeyId).getAsJsonArray("phases")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "phase_name").equalsIgnoreCase(phaseName))
                return obj("success", "Phase details", "data", obj("phase_name", str(p, "phase_name"),
                        "phase_description", str(p, "phase_description"), "phase_description_image", str(p, "phase_description_image")));
        }
        throw new StubServer.HttpError(404, "Phase not found.");
    }
}
