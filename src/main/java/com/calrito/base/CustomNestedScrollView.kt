/*
 * A NestedScrollView that records whether the bottom of its last child is in view. It calls one
 * optional listener whenever a scroll reaches the bottom or returns to the top, and
 * isReachedBottom exposes the current state.
 */
package com.calrito.base

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

class CustomNestedScrollView : NestedScrollView {
    private var reachedBottom = false

    private var mContext: Context? = null
    private var listener: (() -> Unit)? = null
    /**
     * Only this constructor keeps mContext; the other two leave it null.
     */
    constructor(context: Context?) : super(context!!) {
        mContext = context
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!, attrs, defStyle
    )

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        val childView = getChildAt(childCount - 1)
        val scrollY = scrollY
        // For example, a child bottom of 2000, a height of 800 and scrollY of 1200 give a diff of
        // 0, so the bottom counts as reached.
        val diff = childView.bottom - (height + scrollY)

        if (diff <= 0) {
            reachedBottom = true
            listener?.invoke()
        }
        // When the content fits in the view, both branches can run in one call. The flag then ends
        // up false and the listener is called twice.
        if (scrollY <= 0) {
            reachedBottom = false
            listener?.invoke()
        }
    }

    fun isReachedBottom(): Boolean = reachedBottom

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /** True when the content is taller than the view, so that it can scroll at all. */
    fun canScroll(): Boolean {
        val child = getChildAt(0) ?: return false
        return child.height + paddingTop + paddingBottom > height
    }
}
