/*
 * Lets the user change their password. A click on the reset icon validates the three fields,
 * checks connectivity, then sends the old, new and confirm values to the server through Retrofit.
 * Validation stops at the first failing field and puts the error on that field. With no
 * connection, a dialog is shown whose callback either reopens the dialog or reruns the whole flow,
 * so validation runs again before any request. On a 200 reply the app restarts at the home screen
 * and clears the current task.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.resetPassword

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.BaseFragment
import com.calrito.base.isInternetAvailable.InternetConnectionDialog
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.databinding.FragmentResetPasswordBinding
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPassword : BaseFragment() {

    /**
     * Inflated once on first use, so onCreateView returns the same root each time; the declared
     * return type means the layout's root is a LinearLayout.
     */
    private val binding by lazy {
        FragmentResetPasswordBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClicks()
    }

    private fun setClicks() {
        binding.ivReset.setOnClickListener {
            resetPassword()
        }
    }

    private fun resetPassword() {
        if (Utils().isEmptyString(binding.etPreviousPassword.text.toString())) {
            binding.etPreviousPassword.error = ResourceUtils.getString(R.string.enter_password)
        } else if (Utils().isEmptyString(binding.etConfirmPassword.text.toString())) {
            binding.etConfirmPassword.error = getString(R.string.enter_confirm_password)
        } else if (Utils().isEmptyString(binding.etNewPassword.text.toString())) {
            binding.etNewPassword.error = ResourceUtils.getString(R.string.enter_password)
        } else if (binding.etConfirmPassword.text.toString() != binding.etNewPassword.text.toString()) {
            binding.etNewPassword.error = ResourceUtils.getString(R.string.enter_valid_password)
        } else {
            // Checked before the loader is shown, so the early return leaves no loader to hide.
            if (!App.get().isConnected()) {
                popUpInternetConnectionDialog()
                return
            }
            showLoader()
            // The confirm value is sent along with the new one under its own key.
            val params = HashMap<String, String>()
            params["oldPassword"] = binding.etPreviousPassword.text.toString()
            params["password"] = binding.etNewPassword.text.toString()
            params["c_password"] = binding.etConfirmPassword.text.toString()
            RetrofitClient.request.changePassword(params)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        Log.e("onResponse", response.message())
                        hideLoader()
                        if (response.isSuccessful) {
                            // A successful reply other than 200, such as 204, only hides the
                            // loader and gives no feedback.
                            if (response.code() == 200) {
                                Toaster.shortToast(ResourceUtils.getString(R.string.profile_update_successfully))
                                // The toast is shown first, but navigation needs a host, so a
                                // detached fragment stops here.
                                if (!isAdded) return
                                startActivity(Intent(context, HomeScreenActivity::class.java))
                                // Finishing every activity in the affinity leaves the new home
                                // screen as the only one, so back cannot return to this form.
                                activity?.finishAffinity()
                            }
                        } else {
                            ErrorUtils.parseError(response.errorBody()?.string())
                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        hideLoader()
                        ErrorUtils.onFailure(t)
                        Log.e("onFailure", t.localizedMessage.toString())
                    }

                })
        }
    }

    fun popUpInternetConnectionDialog() {
        // With no context the dialog is skipped and nothing else happens.
        context?.let {
            InternetConnectionDialog(it, object : CallBack<Int>() {
                override fun onSuccess(t: Int?) {
                    if (!App.get().isConnected()) {
                        popUpInternetConnectionDialog()
                        return
                    }
                    resetPassword()
                }
            }).show()
        }
    }
}
