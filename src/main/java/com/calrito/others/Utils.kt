package com.calrito.others

import android.view.View
import com.calrito.R

/**
 * View visibility and string helpers. They live in the companion (Utils.viewGone(...)); a few
 * screens build a Utils() instance, so the instance forwards the same checks.
 */
class Utils {

    fun isEmptyString(text: CharSequence?): Boolean = Companion.isEmptyString(text)

    fun viewGone(view: View?) = Companion.viewGone(view)

    companion object {

        /** Backgrounds the daily inspiration quote picks from at random; never empty. */
        val inspirationBackground = listOf(
            R.drawable.inspiration_background_1,
            R.drawable.inspiration_background_2,
            R.drawable.inspiration_background_3
        )

        /** Null or "" only: whitespace and the text "null" are not empty, callers trim first. */
        fun isEmptyString(text: CharSequence?): Boolean = text == null || text.isEmpty()

        // A null view is ignored.
        fun viewGone(view: View?) {
            view?.visibility = View.GONE
        }

        fun viewVisible(view: View?) {
            view?.visibility = View.VISIBLE
        }

        // INVISIBLE keeps the view's space in the layout; viewGone frees it.
        fun viewInvisible(view: View?) {
            view?.visibility = View.INVISIBLE
        }

        // The JvmName is needed because this extension compiles to the same static signature as
        // viewGone(View?) above.
        @JvmName("viewGoneExt")
        fun View?.viewGone() = viewGone(this)

        @JvmName("viewVisibleExt")
        fun View?.viewVisible() = viewVisible(this)
    }
}
