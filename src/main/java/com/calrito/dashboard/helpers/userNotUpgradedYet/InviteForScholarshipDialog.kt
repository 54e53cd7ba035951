/*
 * Shows a dialog with no title that cannot be cancelled, asking whether the user accepts a
 * scholarship invite. It reports the choice as an integer through the supplied callback, and each
 * button closes the dialog before the callback runs.
 */
package com.calrito.dashboard.helpers.userNotUpgradedYet

import android.content.Context
import android.os.Bundle
import android.view.Window

import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogInviteForScholarshipBinding
import com.calrito.others.CallBack

class InviteForScholarshipDialog(
    context: Context,
    val callback: CallBack<in Int>
) : BaseDialog(context) {

    private lateinit var binding: DialogInviteForScholarshipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close it, so the user leaves only through one of
        // the two buttons, and each button calls the callback.
        setCancelable(false)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogInviteForScholarshipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setDimBlur(window)

        // 1 = accepted the scholarship invite, 2 = declined
        binding.mBtnYes.setOnClickListener {
            dismiss()
            cancel()
            callback.onSuccess(1)
        }

        binding.mBtnNo.setOnClickListener {
            dismiss()
            cancel()
            callback.onSuccess(2)
        }
    }
}
