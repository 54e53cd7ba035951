/*
 * Carries BonusFreeData's fields plus last_viewed and video_view_count, both String, so any count
 * or time arithmetic first needs parsing.
 */
package com.calrito.dashboard.mainView.library.bean

data class SacredGeometryPulseFreeData(
    val audio_file: String,
    val available_for_free_members: Int,
    val available_for_premium_members: Int,
    val description: String,
    val last_viewed: String,
    val media_name: String,
    val media_teaser_url: String,
    val media_type: String,
    val pdf_file: String,
    val videoID: Int,
    val video_url: String,
    val video_view_count: String
)
