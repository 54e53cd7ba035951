/*
 * Models a Gson-parsed JSON reply: a success string plus a list of questions, each with a type,
 * id, text and answer options.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean

import com.google.gson.annotations.SerializedName

data class GetEndOfJourneyQuesBean(
    @SerializedName("success")
    val success: String,
    @SerializedName("data")
    val data: List<Data>
) {
    data class Data(
        @SerializedName("type")
        val type: String,
        @SerializedName("question_id")
        val questionId: String,
        @SerializedName("question")
        val question: String,
        @SerializedName("answers")
        val answers: List<String>
    )
}
