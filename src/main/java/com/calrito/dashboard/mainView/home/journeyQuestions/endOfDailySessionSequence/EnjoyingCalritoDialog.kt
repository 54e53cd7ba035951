/*
 * Yes/no dialog that closes itself and reports the answer to the caller as an integer code: 1 for
 * mBtnYes and 2 for mBtnNo.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence

import android.content.Context
import android.os.Bundle
import android.view.Window
import com.google.android.material.button.MaterialButton
import com.calrito.R
import com.calrito.base.BaseDialog
import com.calrito.others.CallBack

class EnjoyingCalritoDialog(
    context: Context,
    private val callBack: CallBack<Int>
): BaseDialog(context){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches do not close it, so the buttons are the way the user
        // closes it.
        setCancelable(false)

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.dialog_enjoying_calrito)

        setDimBlur(window)

        findViewById<MaterialButton>(R.id.mBtnYes).setOnClickListener {
            // cancel() runs before the callback, so the dialog is already closing when the caller
            // reacts to the choice.
            cancel()
            callBack.onSuccess(1)
        }

        findViewById<MaterialButton>(R.id.mBtnNo).setOnClickListener {
            cancel()
            callBack.onSuccess(2)
        }
    }
}
