package com.calrito.dashboard.mainView.library.bean

/**
 * Both lists hold FreeData, so free and premium entries share one item shape.
 */
data class _30SecondResponse(
    val free_data: ArrayList<FreeData>,
    val premium_data: ArrayList<FreeData>,
    val success: String
) {
    // The display name starts with the digits, without the leading underscore
    override fun toString(): String =
        "30SecondResponse(free_data=$free_data, premium_data=$premium_data, success=$success)"
}
