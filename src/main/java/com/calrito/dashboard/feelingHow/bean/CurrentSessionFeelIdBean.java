/*
 * Gson model for a response whose data object links a journey to a feel session: the journey, feel
 * session and feel IDs, the responses recorded at session start and end, and a record-exists
 * value.
 */
package com.calrito.dashboard.feelingHow.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentSessionFeelIdBean {

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("success")
    @Expose
    public String success;

    public class Data {

        @SerializedName("journey_id")
        @Expose
        public String journeyId;
        @SerializedName("session_start_response")
        @Expose
        public String sessionStartResponse;
        @SerializedName("feel_session_id")
        @Expose
        public String feelSessionId;
        @SerializedName("feel_id")
        @Expose
        public String feelId;
        @SerializedName("session_end_response")
        @Expose
        public String sessionEndResponse;
        /**
         * A String rather than a Boolean, so callers compare its text.
         */
        @SerializedName("record_exists")
        @Expose
        public String recordExists;

    }

}
