/*
 * Collects the old, new and confirmation passwords, checks them, and sends them to the server's
 * change-password call. A click on the reset button runs resetPassword. It does one of three
 * things: it marks the first failing field with an error, it opens a connectivity dialog, or it
 * shows a loading dialog and enqueues the request. The asynchronous callback hides that dialog. On
 * HTTP 200 it shows a toast and opens Dashboard, and error bodies go to ErrorUtils.parseError. The
 * connectivity dialog calls resetPassword again, so the checks rerun on the current field values.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.resetPassword

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.BaseActivity
import com.calrito.base.isInternetAvailable.InternetConnectionDialog
import com.calrito.dashboard.Dashboard
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_reset_password.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetPassword : BaseActivity(), View.OnClickListener {
    lateinit var retrofitApi: RetrofitApi
    lateinit var sharedPref: SharedPref
    /**
     * Reassigned on every attempt that passes validation, so it holds only the latest request.
     */
    lateinit var call: Call<JsonObject>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        sharedPref = SharedPref(this)
        back.setOnClickListener(this)
        ivReset.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Compares against the synthetic view references; clicks from any other view do nothing.
        if (v == back) {
            onBackPressed()
        } else if (v == ivReset) {
            resetPassword()
        }
    }

    private fun resetPassword() {
        // Only the first failing check gets an error per click; if the old and new fields are both
        // empty, only the old field is marked.
        if (Utils().isEmptyString(etPreviousPassword.text.toString())) {
            etPreviousPassword.error = ResourceUtils.getString(R.string.enter_password)
        } else if (Utils().isEmptyString(etConfirmPassword.text.toString())) {
            etConfirmPassword.error = getString(R.string.enter_confirm_password)

        } else if (Utils().isEmptyString(etNewPassword.text.toString())) {
            etNewPassword.error = ResourceUtils.getString(R.string.enter_password)
        } else if (etConfirmPassword.text.toString() != etNewPassword.text.toString()) {
            etNewPassword.error = ResourceUtils.getString(R.string.enter_valid_password)
        } else {
            // Connectivity is checked only after every field check passes.
            if (!App.get().isConnected()) {
                popUpInternetConnectionDialog()
            } else {
                // The loading dialog opens before the request, and both callback paths close it
                // with HideDialog.
                createDialogWithLayout(this, R.layout.dialog_loading)
                retrofitApi = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
                // Raw field text is sent untrimmed under the keys the request body uses.
                var params: HashMap<String, String> = HashMap()
                params["oldPassword"] = etPreviousPassword.text.toString()
                params["password"] = etNewPassword.text.toString()
                params["c_password"] = etConfirmPassword.text.toString()



                call = retrofitApi.changePassword(
                    params
                )

                // Runs asynchronously; Retrofit on Android delivers these callbacks on the main
                // thread, so views can be touched here.
                call.enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, ex: Throwable) {
                        HideDialog()
                        ErrorUtils.onFailure(ex)
                        Log.e("onFailure", ex.localizedMessage.toString())
                    }

                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        Log.e("onResponse", response.message())
                        HideDialog()
                        // isSuccessful covers any 2xx code, but only exactly 200 leads to the
                        // toast and navigation; a 204 just hides the dialog.
                        if (response.isSuccessful) {
                            if (response.code() == 200) {
                                Toaster.shortToast(getString(R.string.profile_update_successfully))
                                startActivity(
                                    Intent(
                                        applicationContext,
                                        Dashboard::class.java
                                    )
                                )

                            }
                        } else {
                            // errorBody can be null, in which case null is passed on.
                            ErrorUtils.parseError(response.errorBody()?.string())
                        }
                    }
                })
            }
        }

    }


    /**
     * Each time the dialog reports success, connectivity is rechecked; while still offline a fresh
     * dialog opens, so this repeats until the device is connected.
     */
    fun popUpInternetConnectionDialog() {
        InternetConnectionDialog(this, object : CallBack<Int>() {
            override fun onSuccess(model: Int) {
                if (!App.get().isConnected()) {
                    popUpInternetConnectionDialog()
                } else {
                    resetPassword()

                }
            }
        }).show()

    }
}
