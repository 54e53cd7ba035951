/*
 * Collects an email, phone number and country code in a dialog that back or outside taps cannot
 * close, checking only the email against the platform email pattern. On a valid email it packs the
 * values into a CompleteProfileBean, closes the dialog and passes the bean to the caller's
 * callback; skipping closes the dialog without calling it.
 */
package com.calrito.userAction.completeProfile

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.Window
import com.calrito.base.BaseDialog
import com.calrito.databinding.DialogUpdateCompleteUserInformationBinding
import com.calrito.others.CallBack

class CompleteProfileDialog(context: Context, private val callBack: CallBack<CompleteProfileBean>) : BaseDialog(context) {

    private lateinit var binding: DialogUpdateCompleteUserInformationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogUpdateCompleteUserInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        setDimBlur(window)

        // Skip closes the dialog and never calls callBack.
        binding.tvSkipForNow.setOnClickListener {
            hide()
            dismiss()
            cancel()
        }
        binding.btnSaveProfile.setOnClickListener {
            // Only the email is checked, so an empty phone number still passes; its error is
            // cleared below anyway.
            if (TextUtils.isEmpty(binding.etEmail.text) || Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text).matches().not()) {
                binding.etEmail.error = "Valid Email Required"
            } else {
                binding.etEmail.error = null
                binding.etPhoneNumber.error = null

                val profileBean = CompleteProfileBean()
                profileBean.countryCode = binding.ccp.selectedCountryCode
                profileBean.email = binding.etEmail.text.toString()
                profileBean.countryIsoCode = binding.ccp.selectedCountryNameCode
                profileBean.phone = binding.etPhoneNumber.text.toString()
                hide()
                dismiss()
                cancel()
                // The callback runs after dismissal, so the receiver sees the dialog already
                // closed.
                callBack.onSuccess(profileBean)
            }
        }
    }
}
