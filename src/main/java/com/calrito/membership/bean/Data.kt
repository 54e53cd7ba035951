/*
 * Holds one membership plan parsed by Gson from JSON, with each property tied to its JSON key
 * through SerializedName; implementing Serializable lets a plan be written to Java serialization
 * streams.
 */
package com.calrito.membership.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All properties are read-only except alreadyOwned, which defaults to false and can be changed
 * after parsing; includesTrial, isGrouped, isRecurring and isScholarship are plain Ints, not
 * Booleans, and trialDays is a String, so any numeric use needs conversion.
 */
data class Data(
    @SerializedName("apple_actual_plan_id")
    val appleActualPlanId: String,
    @SerializedName("braintree_actual_plan_id")
    val braintreeActualPlanId: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("createdBy")
    val createdBy: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("display")
    val display: Int,
    @SerializedName("google_actual_plan_id")
    val googleActualPlanId: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("includes_trial")
    val includesTrial: Int,
    @SerializedName("is_grouped")
    val isGrouped: Int,
    @SerializedName("is_recurring")
    val isRecurring: Int,
    @SerializedName("is_scholarship")
    val isScholarship: Int,
    @SerializedName("membership_frequency")
    val membershipFrequency: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("no_of_grouped_accounts")
    val noOfGroupedAccounts: Int,
    @SerializedName("price")
    val price: Float,
    @SerializedName("status")
    val status: String,
    @SerializedName("trial_days")
    val trialDays: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("updatedBy")
    val updatedBy: String,
    @SerializedName("alreadyOwned")
    var alreadyOwned: Boolean = false
) : Serializable
