/*
 * Gson model for a response where data is a bare Integer count rather than a nested object,
 * alongside a day_count and a success field.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionSessionCount {

    @SerializedName("data")
    @Expose
    public Integer data;

    @SerializedName("day_count")
    @Expose
    public Integer day_count;

    @SerializedName("success")
    @Expose
    public String success;

}
