/*
 * Holds a progress reply: a success flag and a nested record with a phase's name, description,
 * colour values and day counts.
 */
package com.calrito.dashboard.mainView.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgressBean {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public Data data;

    public class Data {

        @SerializedName("phase_name")
        @Expose
        public String phaseName;
        @SerializedName("rgb")
        @Expose
        public String rgb;
        @SerializedName("hex_code")
        @Expose
        public String hexCode;
        @SerializedName("total_days")
        @Expose
        public Integer totalDays;
        /**
         * This is a plain field, not a method, and Gson fills it by reflection.
         */
        @SerializedName("get_day_count")
        @Expose
        public Integer getDayCount;
        /**
         * A primitive double, so a missing key leaves 0.0, which cannot be told apart from a real
         * zero, unlike the boxed day counts.
         */
        @SerializedName("day_progress_percentage")
        @Expose
        public double dayProgressPercentage;

        @SerializedName("phase_description")
        @Expose
        public String phaseDescription;

    }

}
