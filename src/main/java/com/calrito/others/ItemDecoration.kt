package com.calrito.others

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the cards of a list: a gap after every item but the last, to the right
 * in a horizontal list and below in a vertical one.
 */
class ItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION happens while an item is being removed. The last item gets no gap: of 5
        // items, positions 0 to 3 get one.
        if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) return
        // 10 dp in pixels: at density 2.75 that is 27.
        val space = (SPACE_DP * view.resources.displayMetrics.density).toInt()
        val layoutManager = parent.layoutManager
        if (layoutManager is LinearLayoutManager && layoutManager.orientation == RecyclerView.VERTICAL) {
            outRect.bottom = space
        } else {
            outRect.right = space
        }
    }

    private companion object {
        const val SPACE_DP = 10
    }
}
