/*
 * Shows the given description in an untitled dialog that cannot be cancelled. Its only way out is
 * the Continue button, which dismisses the dialog and then reports 1 to the callback.
 */
package com.calrito.dashboard.mainView.heartbox.list.viewPager.shortPara

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack

class ShortParaDialog(context: Activity, val description: String, private val callBack: CallBack<Int>) :
    BaseDialog(
        context
    ) {
    private val mCtx: Activity = context
    lateinit var sharedPref: SharedPref
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so the callback is always
        // reached through the button.
        setCancelable(false)
        // Android requires window features to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_short_description)
        val tvDescription = findViewById<TextView>(R.id.tvDescription)

        tvDescription.text = description
        setDimBlur(window)
        findViewById<Button>(R.id.btnContinue).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                cancel()
                callBack.onSuccess(1)
            }
        })

    }
}
