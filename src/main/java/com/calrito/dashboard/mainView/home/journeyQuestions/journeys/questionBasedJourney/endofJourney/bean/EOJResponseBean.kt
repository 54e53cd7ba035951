/*
 * Holds one question's id, text and chosen answer as strings.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean

data class EOJResponseBean(
    val question_id: String,
    val question: String,
    val answer:String
)
