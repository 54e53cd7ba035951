package com.calrito.userAction.login.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson body of a social sign-in by a user the server already has: the same parts as a login.
 */
data class SocialLoginBean(
    @SerializedName("success")
    val success: LoginData.Success,
    @SerializedName("data")
    val `data`: LoginData.Data,
    @SerializedName("membershipDetail")
    val membershipDetail: List<LoginData.MembershipDetail>
)
