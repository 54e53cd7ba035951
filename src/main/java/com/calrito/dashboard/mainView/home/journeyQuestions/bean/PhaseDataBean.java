/*
 * Gson model for a response whose data object describes a phase: its name, its description, a day
 * count and the total days, all kept as Strings.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhaseDataBean {

    @SerializedName("data")
    @Expose
    public Data data;
    @SerializedName("success")
    @Expose
    public String success;

    /**
     * Static and Serializable, so a Data instance can be written out and restored on its own,
     * without an outer bean.
     */
    public static class Data implements Serializable{

        @SerializedName("phase_name")
        @Expose
        public String phaseName;

        @SerializedName("get_day_count")
        @Expose
        public String getDayCount;

        @SerializedName("total_days")
        @Expose
        public String totalDays;

        @SerializedName("phase_description")
        @Expose
        public String phaseDescription;

    }

}
