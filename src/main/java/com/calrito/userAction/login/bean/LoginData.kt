/*
 * Holds the parsed shape of a login response. Gson reads the JSON body into LoginData, whose
 * nested classes mirror the objects under the "success", "data" and "membershipDetail" keys. Each
 * property is bound to its JSON key through @SerializedName, so a Kotlin property can be renamed
 * freely, but the annotation string must match the server key exactly, case included. Values stay
 * as raw types: timestamps, dates and flags remain strings or integers, and nothing here parses or
 * checks them.
 */
package com.calrito.userAction.login.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson does not call the Kotlin constructor of a class that lacks a no-arg constructor, so a key
 * absent from the JSON leaves its property null even though the type is declared non-null.
 * membershipDetail maps a JSON array of any length, including an empty one.
 */
data class LoginData(
    @SerializedName("success")
    val success: Success,
    @SerializedName("data")
    val `data`: Data,
    @SerializedName("membershipDetail")
    val membershipDetail: List<MembershipDetail>,
    @SerializedName("isEmailVerified")
    val isEmailVerified: String
) {
    /**
     * Wraps only the token string found under "success"; nothing in this class stores or sends it.
     */
    data class Success(
        @SerializedName("token")
        val token: String
    )

    /**
     * Keys come in mixed styles, such as "is_active" in snake case, "countryCode" in camel case
     * and "Organization" capitalized, and each is matched exactly as written. The id, isActive,
     * role and notificationsUnreadCount properties are read as Int, and every other property is a
     * String.
     */
    data class Data(
        @SerializedName("id")
        val id: Int,
        @SerializedName("is_active")
        val isActive: Int,
        @SerializedName("user_unique_custom_id")
        val userUniqueCustomId: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("email")
        val email: String,
        @SerializedName("countryCode")
        val countryCode: String,
        @SerializedName("countryIsoCode")
        val countryIsoCode: String,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("dob")
        val dob: String,
        @SerializedName("profileImage")
        val profileImage: String,
        @SerializedName("Organization")
        val organization: String,
        @SerializedName("email_verified_at")
        val emailVerifiedAt: String,
        @SerializedName("fcm_token")
        val fcmToken: String,
        @SerializedName("socialLogID")
        val socialLogID: String,
        @SerializedName("register_type")
        val registerType: String,
        @SerializedName("device_type")
        val deviceType: String,
        @SerializedName("sign_up_platform")
        val signUpPlatform: String,
        @SerializedName("last_login_time")
        val lastLoginTime: String,
        @SerializedName("has_suggested_journey")
        val hasSuggestedJourney: String,
        @SerializedName("notifications_unread_count")
        val notificationsUnreadCount: Int,
        @SerializedName("role")
        val role: Int,
        @SerializedName("utm_source")
        val utmSource: String,
        @SerializedName("utm_medium")
        val utmMedium: String,
        @SerializedName("referral_code")
        val referralCode: String,
        @SerializedName("previous_email")
        val previousEmail: String,
        @SerializedName("previous_socialLogID")
        val previousSocialLogID: String,
        @SerializedName("braintree_customer_id")
        val braintreeCustomerId: String,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("updated_at")
        val updatedAt: String
    )

    /**
     * Each element of the membershipDetail array becomes one instance. validFrom, validTo and
     * trialEndDay stay as unparsed strings, while amountPaid is read as a Double, so a fractional
     * amount such as 9.99 keeps its decimals.
     */
    data class MembershipDetail(
        @SerializedName("id")
        val id: Int,
        @SerializedName("userID")
        val userID: Int,
        @SerializedName("membershipID")
        val membershipID: Int,
        @SerializedName("validFrom")
        val validFrom: String,
        @SerializedName("validTo")
        val validTo: String,
        @SerializedName("transactionNo")
        val transactionNo: String,
        @SerializedName("payment_status")
        val paymentStatus: String,
        @SerializedName("amountPaid")
        val amountPaid: Double,
        @SerializedName("status")
        val status: String,
        @SerializedName("trial_taken")
        val trialTaken: Int,
        @SerializedName("trial_taken_once")
        val trialTakenOnce: Int,
        @SerializedName("trial_end_day")
        val trialEndDay: String,
        @SerializedName("subscription_status")
        val subscriptionStatus: String,
        @SerializedName("subscription_cycle")
        val subscriptionCycle: String,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("updated_at")
        val updatedAt: String
    )
}
