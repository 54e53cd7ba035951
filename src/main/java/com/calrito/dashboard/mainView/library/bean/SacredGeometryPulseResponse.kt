/*
 * Data holder pairing free and premium lists of SacredGeometryPulseFreeData with a success string.
 */
package com.calrito.dashboard.mainView.library.bean

data class SacredGeometryPulseResponse(
    val free_data: ArrayList<SacredGeometryPulseFreeData>,
    val premium_data: ArrayList<SacredGeometryPulseFreeData>,
    val success: String
)
