/*
 * Gson maps a response's "success" and "data" fields into two strings.
 */
package com.calrito.onboardingsequence.bean

import com.google.gson.annotations.SerializedName

data class GetVideoBean(
    @SerializedName("success") val success: String,
    @SerializedName("data") val data: String
)
