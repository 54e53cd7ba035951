/*
 * Lets a user request a password reset by email. The send button trims and checks the entered
 * address, then posts it as a single "email" field through RetrofitClient's register Retrofit
 * instance to RetrofitApi.forgotPassword. A progress dialog from BaseFragment is shown before the
 * asynchronous call and hidden in both callbacks. A 200 reply shows the server message and goes
 * back, a 404 reply shows a not-registered message, and any other code or failure is only logged.
 */
package com.calrito.userAction.forgetPassword

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.databinding.FragmentForgetPasswordBinding
import com.calrito.others.Toaster
import com.calrito.others.loadGif
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.forgetPassword.bean.ForgotPassword
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgetPassword : BaseFragment() {
    companion object {
        fun newInstance() = ForgetPassword()
    }

    var vTAG: String = ForgetPassword::class.java.name
    private lateinit var binding: FragmentForgetPasswordBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated here but bound only in onViewCreated, so binding must not be
        // touched before that.
        return inflater.inflate(R.layout.fragment_forget_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentForgetPasswordBinding.bind(view)
        // ivWaves is nullable in the generated binding, so the safe call skips the animation where
        // the inflated layout lacks that view.
        binding.ivWaves?.loadGif(R.raw.waves)
        binding.ivBack.setOnClickListener {
            if (activity != null) {
                activity!!.onBackPressed()
            }
        }
        setClicks()

    }

    private fun setClicks() {
        binding.buttonSend.setOnClickListener {
            validateAndActionSendEmail()
        }
    }

    private fun validateAndActionSendEmail() {
        // Both checks use the trimmed text, but resetPassword receives the untrimmed text, so
        // surrounding spaces reach the request.
        if (!TextUtils.isEmpty(binding.etEmail.text.toString().trim()) && (isValidEmail() ) ) {
            resetPassword(binding.etEmail.text.toString())
        } else {
            binding.tilEmail.error = getString(R.string.enteremail)
        }
    }

    private fun isValidEmail(): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text.toString().trim())
            .matches()
    }

    private fun resetPassword(email: String) {
        // When no Retrofit instance is returned, an alert is shown and no request or progress
        // dialog is started.
        if (RetrofitClient.getRegisterRetrofit() == null) {
            AlertDialog.Builder(requireContext())
                .setMessage("Something went wrong. Please try again later.")
                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                .create()
                .show()
        } else {
            // Every callback path below must call hideDialogForFragment, because this dialog is
            // opened before the request is queued.
            showDialogForFragment()
            val params = HashMap<String, String>()
            params["email"] = email

            RetrofitClient.getRegisterRetrofit().create(RetrofitApi::class.java).forgotPassword(params)
                .enqueue(object : Callback<ForgotPassword?> {
                    override fun onFailure(call: Call<ForgotPassword?>, t: Throwable) {
                        hideDialogForFragment()
                        Log.e(vTAG, "onFailure " + t.localizedMessage)
                    }

                    override fun onResponse(
                        call: Call<ForgotPassword?>,
                        response: Response<ForgotPassword?>
                    ) {
                        try {
                            hideDialogForFragment()
                            Log.e(vTAG, "on response")
                            // Only 200 and 404 give feedback; for example a 500 reply logs "on
                            // response" and shows nothing.
                            if (response.code() == 200) {
                                response.body()?.message?.let { it1 -> Toaster.shortToast(it1) }
                                // The reply can arrive after the fragment has left its activity,
                                // so navigation is skipped when activity is null.
                                if (activity != null) {
                                    activity!!.onBackPressed()
                                }
                            } else if (response.code() == 404) {
                                Toaster.shortToast("Email you entered is not registered ,please register yourself")
                            }
                        } catch (e: Exception) {
                            // Exceptions thrown while handling the reply are logged at debug level
                            // and not rethrown.
                            e.localizedMessage?.let { Log.d(vTAG, it) }
                        }
                    }
                })
        }
    }
}
