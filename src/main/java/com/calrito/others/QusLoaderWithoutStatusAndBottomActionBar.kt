package com.calrito.others

import android.content.Context
import androidx.annotation.RawRes
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The QusLoader with the status bar and the navigation bar hidden, so it covers the whole
 * display.
 */
class QusLoaderWithoutStatusAndBottomActionBar(context: Context, @RawRes gif: Int) :
    QusLoader(context, gif) {

    init {
        // This runs after QusLoader's init has set the content, so the decor view exists. With no
        // window, nothing is hidden.
        window?.let {
            WindowInsetsControllerCompat(it, it.decorView).hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}
