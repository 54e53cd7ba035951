/*
 * Top-level Gson response: a list of Data plans plus a success value kept as a String.
 */
package com.calrito.membership.bean

import com.google.gson.annotations.SerializedName

data class MembershipBean(
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("success")
    val success: String
)
