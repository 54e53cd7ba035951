/*
 * Shows a blocking yes/no dialog and reports the choice as an Int through the CallBack passed in
 * by the caller.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfDailySessionSequence

import android.content.Context
import android.os.Bundle
import android.view.Window

import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogSwitchToJourneyWithinBinding
import com.calrito.others.CallBack

class SwitchToJourneyWithinDialog(context: Context, private val callBack: CallBack<Int>) :
    BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside taps can't close the dialog, so the callback always receives an
        // answer from one of the two buttons.
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogSwitchToJourneyWithinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)
        // 1 = yes, 2 = no
        binding.mBtnYes.setOnClickListener {
            // The dialog closes first, so whatever the callback opens next is not covered by it.
            cancel()
            callBack.onSuccess(1)
        }
        binding.mBtnNo.setOnClickListener {
            cancel()
            callBack.onSuccess(2)
        }

    }
}
