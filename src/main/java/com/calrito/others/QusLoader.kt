package com.calrito.others

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.RawRes
import com.calrito.databinding.DialogQusLoadingBinding

/**
 * Full-screen loader of the journey question screens. It plays the given GIF, which is the
 * session progress animation from GetPercentGif. It cannot be cancelled by the user.
 */
open class QusLoader(context: Context, @RawRes gif: Int) : Dialog(context) {

    /**
     * Window features must be requested before setContentView, or Android throws.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogQusLoadingBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // The transparent background and MATCH_PARENT layout leave only the GIF over the screen
        // beneath, with no dialog frame or margins.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCancelable(false)
        loadGif(binding.ivLoaderGif, gif)
    }
}
