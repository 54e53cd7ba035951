/*
 * Holds a media item with BonusFreeData's fields; only pdf_file differs.
 */
package com.calrito.dashboard.mainView.library.bean

data class FreeData(
    val audio_file: String,
    val available_for_free_members: Int,
    val available_for_premium_members: Int,
    val description: String,
    val media_name: String,
    val media_teaser_url: String,
    val media_type: String,
    val pdf_file: Any,
    val videoID: Int,
    val video_url: String
)
