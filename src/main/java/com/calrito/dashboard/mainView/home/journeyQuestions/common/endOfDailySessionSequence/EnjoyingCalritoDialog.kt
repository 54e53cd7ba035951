/*
 * Shows a yes/no dialog and reports the choice to the callback as an Int: 1 for yes, 2 for no.
 * Because it is not cancelable, back presses and outside touches do nothing, and only one of the
 * two buttons closes it.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence

import android.content.Context
import android.os.Bundle
import android.view.Window
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogEnjoyingCalritoBinding
import com.calrito.others.CallBack

class EnjoyingCalritoDialog(context: Context, private val callBack: CallBack<Int>) :
    BaseDialog(context) {
    private lateinit var binding: DialogEnjoyingCalritoBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        // Must run before setContentView, or Android throws when the window feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogEnjoyingCalritoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)
        binding.mBtnYes.setOnClickListener {
            // The dialog is cancelled before the callback, so it is already closing when the
            // caller reacts to the choice.
            cancel()
            this.callBack.onSuccess(1)
        }
        binding.mBtnNo.setOnClickListener {
            cancel()
            this.callBack.onSuccess(2)
        }
    }
}
