/*
 * Uses the same phase keys as ProgressBean but reads every value as a String, day counts included,
 * so numbers must be parsed where they are used.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhaseDataBean {
    @Expose
    @SerializedName("data")
    public Data data;
    @Expose
    @SerializedName("success")
    public String success;

    /**
     * Static and Serializable, so a Data can be created and serialized without a PhaseDataBean,
     * which is not Serializable itself.
     */
    public static class Data implements Serializable {
        @Expose
        @SerializedName("get_day_count")
        public String getDayCount;
        @Expose
        @SerializedName("total_days")
        public String totalDays;
        @Expose
        @SerializedName("phase_name")
        public String phaseName;
        @Expose
        @SerializedName("phase_description")
        public String phaseDescription;
    }
}
