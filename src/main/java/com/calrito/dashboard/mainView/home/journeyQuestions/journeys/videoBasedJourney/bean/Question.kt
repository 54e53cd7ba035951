/*
 * Holds one question of a video-based journey, filled from JSON by Gson through the SerializedName
 * keys. It is Serializable, so it can travel inside a Bundle or Intent extra.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The description field is typed Any, so Gson keeps whatever JSON type arrives there, such as a
 * string, number, map or null. Readers must check its type before using it.
 */
data class Question(
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("created_by")
    val createdBy: Int,
    @SerializedName("description")
    val description: Any,
    @SerializedName("id")
    val id: Int,
    @SerializedName("journey_id")
    val journeyId: Int,
    @SerializedName("linked_media_id")
    val linkedMediaId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("question_audio_file")
    val questionAudioFile: String,
    @SerializedName("question_background_image")
    val questionBackgroundImage: String,
    @SerializedName("question_video_url")
    val questionVideoUrl: String,
    @SerializedName("full_video_session_length")
    val full_video_session_length:Int,
    @SerializedName("route_id")
    val routeId: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("updated_by")
    val updatedBy: Int,
    @SerializedName("verified")
    val verified: Int
): Serializable
