/*
 * Phase content: HTML description text plus an optional image path.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.bean

data class Data(
    val phase_description: String,
    val phase_description_image: String?
)
