/*
 * Models a parsed JSON response whose data holds an assessment-done flag and a decree popup
 * setting.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.checkDecree

import com.google.gson.annotations.SerializedName

data class ShowDecree(
    @SerializedName("data")
    val data: Data,
    @SerializedName("success")
    val success: String
) {
    /**
     * displayDecreePopup is read as an Int, unlike the Boolean assessmentDone.
     */
    data class Data(
        @SerializedName("assessment_done")
        val assessmentDone: Boolean,
        @SerializedName("display_decree_popup")
        val displayDecreePopup: Int
    )
}
