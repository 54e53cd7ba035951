/*
 * Gson model for a response whose data object describes a journey: its numeric ID, the current
 * answer ID, a type, a name and a free plan limit.
 */
package com.calrito.dashboard.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RevisitJourneyResponse {

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("success")
    @Expose
    public String success;

    public class Data {

        @SerializedName("journeyID")
        @Expose
        public Integer journeyID;
        /**
         * Kept as a String, unlike the Integer journeyID beside it.
         */
        @SerializedName("currentAnswerID")
        @Expose
        public String currentAnswerID;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("free_plan_limit")
        @Expose
        public Integer freePlanLimit;
        @SerializedName("name")
        @Expose
        public String name;


    }

}
