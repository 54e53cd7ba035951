/*
 * Holds the payload of an end-of-journey video response, which Gson fills by matching each JSON
 * key named in @SerializedName to the constructor property beneath it.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.bean.endOfJourney

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any take whatever Gson builds for the JSON value: a String, a List for an
 * array, a LinkedTreeMap for an object, or a Double for any number, so a JSON 3 reads back as 3.0.
 * Typed properties are converted directly. The two availability flags come through as Int, and
 * journeyIds stays one unparsed String even if it lists several ids.
 */
data class Data(
    @SerializedName("api_keys")
    val apiKeys: Any,
    @SerializedName("api_secret")
    val apiSecret: Any,
    @SerializedName("audio_file")
    val audioFile: Any,
    @SerializedName("available_for_free_members")
    val availableForFreeMembers: Int,
    @SerializedName("available_for_premium_members")
    val availableForPremiumMembers: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("explainer_journal_answer_1")
    val explainerJournalAnswer1: Any,
    @SerializedName("explainer_journal_answer_2")
    val explainerJournalAnswer2: Any,
    @SerializedName("explainer_journal_answer_3")
    val explainerJournalAnswer3: Any,
    @SerializedName("full_video_name")
    val fullVideoName: Any,
    @SerializedName("full_video_url")
    val fullVideoUrl: Any,
    @SerializedName("id")
    val id: Int,
    @SerializedName("journey_ids")
    val journeyIds: String,
    @SerializedName("media_file")
    val mediaFile: Any,
    @SerializedName("media_mastercol")
    val mediaMastercol: Any,
    @SerializedName("media_teaser_url")
    val mediaTeaserUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("notification_text")
    val notificationText: Any,
    @SerializedName("pdf_file")
    val pdfFile: Any,
    @SerializedName("recommended_flow")
    val recommendedFlow: Any,
    @SerializedName("recommended_video")
    val recommendedVideo: Any,
    @SerializedName("recommended_video_type")
    val recommendedVideoType: Any,
    @SerializedName("status")
    val status: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("url")
    val url: String
)
