package com.calrito.others

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.calrito.base.App

/**
 * Reads resources through the application context, so it can be used where no Context is at
 * hand; it needs App.onCreate to have run.
 */
object ResourceUtils {

    /**
     * Resolved against the application context, so an activity's own configuration or theme is not
     * applied.
     */
    fun getString(@StringRes id: Int): String = App.get().getString(id)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(App.get(), id)

    /** Also accepts a color resource, which gives a ColorDrawable. */
    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(App.get(), id)

    /** The dimension in whole pixels, as padding and margins take it. */
    fun getDimen(@DimenRes id: Int): Int = App.get().resources.getDimensionPixelSize(id)
}
