package com.calrito.userAction.assessment.fragment

import android.content.Context
import android.os.Bundle
import android.view.Window

import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogSkipAssessmentBinding
import com.calrito.others.CallBack

/**
 * Asks the given question about the assessment; reports 1 for yes and 0 for no. Back and outside
 * taps are disabled, so one of them always arrives.
 */
class SkipAssessmentDialog(
    context: Context,
    private val message: String,
    private val callBack: CallBack<in Int>
) : BaseDialog(context) {

    private lateinit var binding: DialogSkipAssessmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogSkipAssessmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Applied after the content is set, so the window already exists.
        setDimBlur(window)

        binding.tvMain.text = message
        binding.btnYes.setOnClickListener {
            // Dismissed before the callback, so the callback runs with this dialog already
            // closing.
            dismiss()
            callBack.onSuccess(1)
        }
        binding.btnNo.setOnClickListener {
            dismiss()
            callBack.onSuccess(0)
        }
    }
}
