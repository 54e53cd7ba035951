/*
 * Gson model of a journey status response: a success string plus one Data record. SerializedName
 * keeps the JSON keys, which mix snake_case, camelCase and "userID", apart from the Kotlin names.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.journeyStatus

import com.google.gson.annotations.SerializedName

data class JourneyStatusBean(

    @SerializedName("data")
    val data: Data,

    @SerializedName("success")
    val success: String
) {
    /**
     * Gson fills these by reflection, so a missing key can leave a non-null field null despite its
     * type.
     */
    data class Data(

        @SerializedName("created_at")
        val createdAt: String,

        @SerializedName("id")
        val id: Int,

        @SerializedName("journeyId")
        val journeyId: Int,

        @SerializedName("journey_status")
        val journeyStatus: String,

        @SerializedName("updated_at")
        val updatedAt: String,

        @SerializedName("userID")
        val userID: Int

    )
}
