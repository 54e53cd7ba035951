/*
 * Shows a completion dialog that has no title and cannot be cancelled, with a looping animated GIF
 * and one button. The button closes the dialog and reports the fixed value 1 through the supplied
 * callback.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.others.CallBack

class JourneyDoneDialog(private val mCtx: Activity, private val value: Int,  private val callback: CallBack<Int>) : BaseDialog(mCtx) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and outside taps do not close the dialog, so the done button is the only way
        // to reach the callback.
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_journeycomplete)
        setDimBlur(this.window)
        val image:ImageView= findViewById(R.id.image)
        Glide.with(mCtx).asGif().load(R.raw.i_socreated_33).listener(null).into(image)

        findViewById<MaterialButton>(R.id.done).setOnClickListener{
            dismiss()
            cancel()
            callback.onSuccess(1)
        }





    }



}
