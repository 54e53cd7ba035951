/*
 * Groups one question with its list of answer options and the success and reason strings.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean

import java.io.Serializable

data class JourneyBean(
    val answers: List<Answer>,
    val question: Question,
    val success: String,
    val reason: String
) : Serializable
