/*
 * Parses a reply that carries only a success flag, kept as text.
 */
package com.calrito.dashboard.mainView.home.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JourneyCompletedResponse {

    @SerializedName("success")
    @Expose
    public String success;
}
