package com.calrito.dashboard.mainView.library

import android.app.Activity
import android.os.Bundle
import android.view.Window
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogFlowsDescriptionBinding
import com.calrito.others.CallBack

/**
 * Shows a longer text (a flow's description, a notification, a thank-you) in a scrollable box.
 * Continue closes it and reports 1; back or an outside tap closes it without a report.
 */
class FlowsDescriptionDialog(
    activity: Activity,
    private val description: String?,
    private val callBack: CallBack<in Int>
) : BaseDialog(activity) {

    private lateinit var binding: DialogFlowsDescriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogFlowsDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setDimBlur(window)

        // A null description shows an empty box.
        binding.tvDescription.text = description
        binding.btnContinue.setOnClickListener {
            // Closed before reporting, so the callback can open what follows without this dialog
            // on top.
            dismiss()
            callBack.onSuccess(1)
        }
    }
}
