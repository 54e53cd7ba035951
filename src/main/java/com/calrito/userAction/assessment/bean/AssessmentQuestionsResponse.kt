/*
 * Gson model of a questions response: a success value and a list of entries, each an id with a
 * name.
 */
package com.calrito.userAction.assessment.bean

import com.google.gson.annotations.SerializedName

data class AssessmentQuestionsResponse(
    @SerializedName("data")
    val data: List<Data>,
    @SerializedName("success")
    val success: String
) {
    data class Data(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String
    )
}
