/*
 * Maps a reply with a success flag, a day count and a data field that is a bare number rather than
 * an object.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionSessionCount {

    @SerializedName("success")
    @Expose
    public String success;
    @SerializedName("day_count")
    @Expose
    public Integer day_count;

    @SerializedName("data")
    @Expose
    public Integer data;

}
