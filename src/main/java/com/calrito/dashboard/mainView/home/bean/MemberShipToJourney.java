package com.calrito.dashboard.mainView.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response of api/myMemberShipJourney: the journeys the user's membership gives access to.
 */
public class MemberShipToJourney {

    /**
     * Kept as a String, not a boolean.
     */
    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("data")
    @Expose
    public List<Data> data = null;

    public List<Data> getData() {
        return data;
    }
}
