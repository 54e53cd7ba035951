/*
 * Non-cancelable dialog shown when a journey is finished. It picks one of two GIFs based on the
 * stored journey_type and reports 1 through the callback when done is tapped.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common

import android.app.Activity
import android.os.Bundle
import android.view.Window
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogJourneycompleteBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack

class JourneyDoneDialog(
    private val mCtx: Activity,
    private val value: Int,
    private val callback: CallBack<in Int>
) :
    BaseDialog(mCtx) {
    private lateinit var binding: DialogJourneycompleteBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close this dialog, so the done button is the
        // only way forward.
        setCancelable(false)
        // requestWindowFeature must be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = DialogJourneycompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)
        // The match is exact and case-sensitive. Only "Video_Based" gets the circle GIF, while any
        // other value, including null, gets the default GIF.
        if (SharedPref.get().getStringValue("journey_type").equals("Video_Based")) {
            Glide.with(mCtx!!).asGif()
                .load(R.raw.i_socreated_33_circle)
                .listener(null)
                .into(binding.image)
        } else {
            Glide.with(mCtx!!).asGif()
                .load(R.raw.i_socreated_33)
                .listener(null)
                .into(binding.image)
        }

        // The click handler only calls the callback, with 1, which is the value saveLastAnswer
        // checks for.
        binding.done.setOnClickListener {
            callback.onSuccess(1)
        }
    }
}
