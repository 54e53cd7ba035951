/*
 * Holds one membership record that Gson fills from snake_case JSON keys through the SerializedName
 * annotations, and implements Serializable so the whole record can go through Java serialization.
 */
package com.calrito.membership.detailRepository

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Flags such as includesTrial and isGrouped stay as Int and both dates stay as raw String, so any
 * parsing happens where the record is read.
 */
data class CurrentMembershipDetails(
    @SerializedName("apple_actual_plan_id")
    val appleActualPlanId: String,
    @SerializedName("google_actual_plan_id")
    val googleActualPlanId: String,
    @SerializedName("includes_trial")
    val includesTrial: Int,
    @SerializedName("is_grouped")
    val isGrouped: Int,
    @SerializedName("membership_description")
    val membershipDescription: String,
    @SerializedName("membership_end_date")
    val membershipEndDate: String,
    @SerializedName("membership_frequency")
    val membershipFrequency: String,
    @SerializedName("membership_id")
    val membershipId: Int,
    @SerializedName("membership_name")
    val membershipName: String,
    @SerializedName("membership_start_date")
    val membershipStartDate: String,
    @SerializedName("subscription_status")
    val subscriptionStatus: String,
    @SerializedName("no_of_grouped_accounts")
    val noOfGroupedAccounts: Int,
    @SerializedName("user_id")
    val userId: Int
) : Serializable
