/*
 * Pairs a string id with an Int icon value.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean

data class IconBean(
    val id: String,
    val icon: Int
)
