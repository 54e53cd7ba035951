/*
 * Holds one answer option of a video based journey question: its label and the ids, types and urls
 * of the videos and items that choosing it leads to.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean

import java.io.Serializable

data class Answer(
    val answerID: Int,
    val flow_video_url: String,
    val milestone_next_item_type: String,
    val milestone_video_id: Int,
    val name: String,
    val next_item_id: Int,
    val next_item_type: String,
    val recommended_video_id: Int,
    val recommended_video_url: String,
    val video_info: String,
    val video_name: String,
    val video_type: String,
) : Serializable
