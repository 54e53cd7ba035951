/*
 * Phase details response; a null data leaves the fragment unrendered.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.bean

data class PhaseDetailBean(
    val success: String ?,
    val data: Data ?
)
