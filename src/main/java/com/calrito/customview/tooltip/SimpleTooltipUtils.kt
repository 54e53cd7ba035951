/*
 * Helpers for placing the tooltip: they turn dp into pixels by the system display density and give
 * a view's rectangle in screen coordinates.
 */
package com.calrito.customview.tooltip

import android.content.res.Resources
import android.graphics.RectF
import android.view.View

object SimpleTooltipUtils {

    /**
     * At density 2.0, 10 dp gives 20 px.
     */
    @JvmStatic
    fun pxFromDp(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** Where view lies on the screen. */
    @JvmStatic
    fun calculateRectOnScreen(view: View): RectF {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Width and height come from the last measure pass.
        return RectF(
            location[0].toFloat(), location[1].toFloat(),
            (location[0] + view.measuredWidth).toFloat(), (location[1] + view.measuredHeight).toFloat()
        )
    }
}
