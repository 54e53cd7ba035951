/*
 * Describes one media item: text details, file and teaser locations, an Int id, and two
 * availability values as Int.
 */
package com.calrito.dashboard.mainView.library.bean

data class BonusFreeData(
    val audio_file: String,
    val available_for_free_members: Int,
    val available_for_premium_members: Int,
    val description: String,
    val media_name: String,
    val media_teaser_url: String,
    val media_type: String,
    val pdf_file: String,
    val videoID: Int,
    val video_url: String
)
