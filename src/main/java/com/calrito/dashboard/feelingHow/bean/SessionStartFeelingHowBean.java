/*
 * Gson model for the response to starting a feel session; its data object returns a record with
 * its id, user ID, journey ID, start response, feel session ID and timestamps.
 */
package com.calrito.dashboard.feelingHow.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionStartFeelingHowBean {

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("success")
    @Expose
    public String success;

    public class Data {

        @SerializedName("id")
        @Expose
        public Integer id;
        @SerializedName("userID")
        @Expose
        public Integer userID;
        /**
         * A String here although id and userID are Integers, matching how the other feel-session
         * bean keeps journey and session IDs as text.
         */
        @SerializedName("journey_id")
        @Expose
        public String journeyId;
        @SerializedName("session_start_response")
        @Expose
        public String sessionStartResponse;
        @SerializedName("feel_session_id")
        @Expose
        public String feelSessionId;
        @SerializedName("created_at")
        @Expose
        public String createdAt;
        @SerializedName("updated_at")
        @Expose
        public String updatedAt;

    }

}
