/*
 * Maps a JSON reply that has a success flag and one nested record about a journey: its name, type,
 * free-plan limit, numeric id and current answer id.
 */
package com.calrito.dashboard.chooseJourney.adapter.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RevisitJourneyResponse {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("name")
        @Expose
        public String name;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("free_plan_limit")
        @Expose
        public Integer freePlanLimit;
        @SerializedName("journeyID")
        @Expose
        public Integer journeyID;
        /**
         * Kept as text while journeyID is an Integer, so callers must parse it if they need a
         * number.
         */
        @SerializedName("currentAnswerID")
        @Expose
        public String currentAnswerID;

    }
}
