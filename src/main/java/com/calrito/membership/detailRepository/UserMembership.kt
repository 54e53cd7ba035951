/*
 * Carries a user's membership state decoded from JSON by Gson; each @SerializedName maps a
 * property to its snake_case key, so renaming a Kotlin property leaves parsing unchanged.
 */
package com.calrito.membership.detailRepository

import com.google.gson.annotations.SerializedName

/**
 * success is typed as a string rather than a boolean, and tutorialWatched as a list of ints; each
 * annotated key must match the JSON key exactly.
 */
data class UserMembership(
    @SerializedName("current_membership_details")
    val currentMembershipDetails: CurrentMembershipDetails,
    @SerializedName("free_trial")
    val freeTrial: Boolean,
    @SerializedName("membership_validity")
    val membershipValidity: Boolean,
    @SerializedName("non_upgrading_reason_exists")
    val nonUpgradingReasonExists: Boolean,
    @SerializedName("not_upgraded")
    val notUpgraded: Boolean,
    @SerializedName("success")
    val success: String,
    @SerializedName("account_type")
    val accountType: String,
    @SerializedName("payment_platform")
    val paymentPlatform: String,
    @SerializedName("tutorial_watched")
    val tutorialWatched: List<Int>,
    @SerializedName("welcome_back")
    val welcome_back:Boolean,
    @SerializedName("scholarship_exists")
    val scholarship_exists: Boolean,
    @SerializedName("trial_taken")
    val trial_taken:Boolean
)
