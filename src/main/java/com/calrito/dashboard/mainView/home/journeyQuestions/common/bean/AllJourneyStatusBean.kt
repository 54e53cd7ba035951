/*
 * Holds a parsed JSON response that lists journeys, each with its status, type, background type,
 * start time and user. The SerializedName annotations tie each property to its JSON key, so a
 * renamed property still reads the same field.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.bean

import com.google.gson.annotations.SerializedName

data class AllJourneyStatusBean(
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("success")
    val success: String
) {
    /**
     * One journey entry, in which journeyId is parsed as an Int while userID stays a String, as
     * the JSON supplies them.
     */
    data class Data(
        @SerializedName("journey_background_type")
        val journeyBackgroundType: String,
        @SerializedName("journeyId")
        val journeyId: Int,
        @SerializedName("journey_started_on")
        val journeyStartedOn: String,
        @SerializedName("journey_status")
        val journeyStatus: String,
        @SerializedName("journey_type")
        val journeyType: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("userID")
        val userID: String
    )
}
