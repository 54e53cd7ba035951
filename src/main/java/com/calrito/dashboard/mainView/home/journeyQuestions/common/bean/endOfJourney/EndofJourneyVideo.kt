/*
 * Top-level response: Gson fills data from the JSON "data" object and keeps success as text.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.endOfJourney

import com.google.gson.annotations.SerializedName

data class EndofJourneyVideo(
    @SerializedName("data")
    val data: Data,
    @SerializedName("success")
    val success: String
)
