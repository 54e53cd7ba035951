package com.calrito.others

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the list so an item lines up with its start edge instead of its centre. Once the last
 * item is fully in view the list is left where it is, so the end of the list can be reached.
 */
class StartSnapHelper : LinearSnapHelper() {

    /**
     * The distance is from the item's decorated start (margins and decorations included) to the
     * padded start edge. Only the scrolling axis is set; the other stays 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        val helper = helper(layoutManager)
        // For example, an item starting at 40 px with 16 px start padding scrolls 24 px forward.
        val distance = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        if (layoutManager.canScrollHorizontally()) out[0] = distance else out[1] = distance
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Other layout managers keep LinearSnapHelper's centre snapping.
        if (layoutManager !is LinearLayoutManager) return super.findSnapView(layoutManager)
        val first = layoutManager.findFirstVisibleItemPosition()
        // The list is empty or nothing is laid out yet.
        if (first == RecyclerView.NO_POSITION) return null
        // Returning null means no snap, so the list rests at its end instead of being pulled back
        // to align an item.
        if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) return null
        val child = layoutManager.findViewByPosition(first) ?: return null
        val helper = helper(layoutManager)
        // The first item wins while at least half of it is still shown, otherwise the next one.
        return if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2) child
        else layoutManager.findViewByPosition(first + 1)
    }

    // Built per call: one instance is attached to several lists in turn, each with its own
    // layout manager.
    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper =
        if (layoutManager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(layoutManager)
        else OrientationHelper.createVerticalHelper(layoutManager)
}
