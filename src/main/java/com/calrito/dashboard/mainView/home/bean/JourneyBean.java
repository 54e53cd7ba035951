/*
 * Wraps the reply for a single journey: a success flag kept as text plus one nested Data with ids,
 * names, type, visuals and free-plan counts. Its inner class is also named Data but is not the
 * top-level Data in this package, so code must name the one it means.
 */
package com.calrito.dashboard.mainView.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JourneyBean {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("journeyID")
        @Expose
        public Integer journeyID;
        @SerializedName("journeyName")
        @Expose
        public String journeyName;
        @SerializedName("journey_type")
        @Expose
        public String journeyType;
        @SerializedName("icon")
        @Expose
        public String icon;
        @SerializedName("image_url")
        @Expose
        public String imageUrl;
        /**
         * The field says Trail while the key says trial, and parsing follows only the annotation.
         */
        @SerializedName("free_trial_session_consumption_days")
        @Expose
        public Integer freeTrailSessionConsumptionDays;
        @SerializedName("journey_background_type")
        @Expose
        public String journeyBackgroundType;
        @SerializedName("free_plan_limit")
        @Expose
        public Integer freePlanLimit;
    }
}
