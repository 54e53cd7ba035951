package com.calrito.others

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.calrito.databinding.DialogLoadingBinding

/**
 * A plain progress spinner over the screen while a request runs. It cannot be cancelled by the
 * user; the screen that shows it dismisses it.
 */
class Loader(context: Context) : Dialog(context) {

    init {
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(DialogLoadingBinding.inflate(LayoutInflater.from(context)).root)
        // Transparent so only the spinner shows, without the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back and outside taps do nothing, so the spinner stays until the screen dismisses it.
        setCancelable(false)
    }
}
