package com.calrito.userAction.login.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson body of a first social sign-in, which creates the account: only "success" comes back.
 */
data class FirstTimeSocialLogin(
    @SerializedName("success")
    val success: Success
) {
    /**
     * These are non-null Kotlin types, but Gson still leaves a field null when the reply omits it.
     */
    data class Success(
        @SerializedName("name")
        val name: String,
        @SerializedName("token")
        val token: String,
        @SerializedName("created_at")
        val createdAt: String
    )
}
