/*
 * Destinations a dashboard tooltip reports through its callback.
 */
package com.calrito.dashboard.tooltip

object CalritoToolTipHelper {

    enum class TooltipNavigation {
        Library,
        MoreItemsProgress,
        Journal,
        Settings,
        HeartFulness,
        impectSurvey
    }
}
