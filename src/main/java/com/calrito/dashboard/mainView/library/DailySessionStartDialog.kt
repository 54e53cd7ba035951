package com.calrito.dashboard.mainView.library

import android.content.Context
import android.os.Bundle
import android.view.Window
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogDailySessionStartBinding
import com.calrito.others.CallBack

/**
 * Invites the user to start today's session; the button closes the dialog and reports 1. Back or
 * an outside tap closes it without a report.
 */
class DailySessionStartDialog(context: Context, private val callBack: CallBack<in Int>) :
    BaseDialog(context) {

    private lateinit var binding: DialogDailySessionStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogDailySessionStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)

        binding.mBtnYes.setOnClickListener {
            // Closed before reporting, so the callback can open another screen or dialog without
            // this one left on top.
            dismiss()
            callBack.onSuccess(1)
        }
    }
}
