/*
 * Holds two BonusFreeData lists plus a success value kept as String.
 */
package com.calrito.dashboard.mainView.library.bean

import java.util.ArrayList

data class BonusData(
    val free_data: ArrayList<BonusFreeData>,
    val premium_data: ArrayList<BonusFreeData>,
    val success: String
)
