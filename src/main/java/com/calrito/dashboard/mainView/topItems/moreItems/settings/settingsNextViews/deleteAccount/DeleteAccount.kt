/*
 * Runs the account deletion screen. A typed email is checked for being empty, then for
 * connectivity, then against the stored user_email. Only a match opens a confirmation dialog, and
 * only its delete button sends the delete request. A 200 reply with a success key leads to
 * updateSession, which reports the session length in minutes. It then clears preferences (keeping
 * BASEURL) and Room tables, opens UserActivity and closes this task. The loader is shown before
 * each request and hidden in every callback.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.deleteAccount

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager

import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.BaseFragment
import com.calrito.base.isInternetAvailable.InternetConnectionDialog
import com.calrito.databinding.DialogAlertDeleteuserBinding
import com.calrito.databinding.FragmentDeleteAccountBinding
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.LogoutFromApp
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.UserActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccount : BaseFragment() {
    private val TAG = "DeleteAccount"
    lateinit var binding: FragmentDeleteAccountBinding
    /**
     * Shared format for the stored login time and the current time, so both become whole-second
     * dates in the device's default locale.
     */
    val formatter :  SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
        Locale.getDefault())

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_delete_account, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDeleteAccountBinding.bind(view)
        this.binding = binding
        // The adapter builds its own fixed list of three lines, so nothing is passed in.
        binding.rvDeleteAccount.adapter= DeleteAdapter()
        setClicks()
    }

    private fun setClicks() {
        binding.delete.setOnClickListener{
            checkValidation()
        }
        binding.cancel.setOnClickListener {
            onBackPressed()
        }
    }

    fun onBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * The email must equal the stored user_email exactly, case included; an empty field or a
     * mismatch only sets an error on the field.
     */
    private fun checkValidation() {
        if (Utils().isEmptyString(binding.etEmail.text.toString())){
            binding.etEmail.error= ResourceUtils.getString(R.string.enteremail)
        }else{
            if (!App.get().isConnected()){
                popUpInternetConnectionDialog()
            }else{
                if (SharedPref.get().getStringValue("user_email")==binding.etEmail.text.toString()){
                    showDialog()
                }else{
                    binding.etEmail.error= ResourceUtils.getString(R.string.entervalidemail)
                }
            }

        }
    }

    private fun showDialog() {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so it closes only through one of its two buttons.
        dialog.setCancelable(false)
        val dialogBinding = DialogAlertDeleteuserBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogBinding.btDelete.setOnClickListener {
            dialog.dismiss()
            deleteAccount()
        }
        dialogBinding.btNo.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Local data is wiped only after HTTP 200 with a body holding a success key. Other success
     * codes, a null body or a body without that key just hide the loader. Error responses go to
     * ErrorUtils.parseError and network failures to ErrorUtils.onFailure.
     */
    private fun deleteAccount() {
        showLoader()
        RetrofitClient.getRequest().deleteUser().enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideLoader()
                ErrorUtils.onFailure(t)
            }

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                hideLoader()
                if (response.isSuccessful) {
                    when (response.code()) {
                        200 -> {
                            response.body() ?:return
                            if (response.body()!!.has("success")){
                                // The finally block makes updateSession run even if reading
                                // success as a string throws, as Gson does when the value is not a
                                // primitive.
                                try {
                                    Toaster.shortToast(response.body()!!.get("success").asString)
                                }finally {
                                    updateSession()
                                }
                            }
                        }
                    }
                } else {
                    ErrorUtils.parseError(response.errorBody()?.string())
                }
            }
        })
    }

    /**
     * Minutes are truncated, and a zero is raised to one. Login at 10:00:00 and now 10:00:40 gives
     * 40000 ms and 0 minutes, so 1 is sent. Now at 10:05:59 gives 5.
     */
    private fun updateSession() {
        showLoader()
        val startTime = SharedPref.get().getStringValue("app_login_time")
        val currentTime = formatter.format(Calendar.getInstance().time).toString()
        try {
            val d1 =  formatter.parse(currentTime)
            // A missing or malformed login time makes parsing throw; the catch below then skips
            // the report but still wipes local data.
            val d2 =  formatter.parse(startTime)
            //in milliseconds
            val diff = d1.time - d2.time
            var minutes: Long = TimeUnit.MILLISECONDS.toMinutes(diff)
            if (minutes.toInt()==0) minutes = 1L
            val map = HashMap<String, String>()
            map.put("session_time", minutes.toString())
            RetrofitClient.getRequest().updateSessionTime(map)
                .enqueue(object : Callback<JsonObject> {
                    // On network failure only the loader is hidden; preferences, tables and the
                    // current screen stay as they are.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        Log.e("onFailure ", t.localizedMessage)
                        hideLoader()
                    }

                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        Log.e("onResponse ", response.toString())
                        hideLoader()
                        try {
                            // The base URL is read before clearAll and saved back after it, so it
                            // is the one preference that survives the wipe.
                            val baseUrl = SharedPref.get().getStringValue("BASEURL")
                            SharedPref.get().clearAll()
                            DatabaseClient.getInstance(App.get()).appDatabase.clearAllTables()
                            SharedPref.get().save("BASEURL",baseUrl)
                            Log.d(TAG,"Baseurl ==> ${SharedPref.get().getStringValue("BASEURL")}")
                            // UserActivity starts before finishAffinity closes this task's
                            // activities. Pending work and notifications are cancelled in between,
                            // and any exception in this block is only logged.
                            startActivity(Intent(context,UserActivity::class.java))
                            context?.let { WorkManager.getInstance(it).cancelAllWork() }
                            context?.let { NotificationManagerCompat.from(it).cancelAll() }
                            activity?.finishAffinity()
                        }catch (e : java.lang.Exception){
                            Log.e(TAG, "onResponse: "+e.localizedMessage )
                        }
                    }
                })
        }catch (e : Exception){
            Log.e(TAG, "updateSession: "+e.localizedMessage )
            hideLoader()
            // On this path the activity goes to LogoutFromApp.logout with false instead of the
            // in-place wipe in the response callback.
            activity?.let { LogoutFromApp.logout(it, false) }
        }
    }

    /**
     * Keeps reopening the dialog until a connection exists, then runs the email match and the
     * confirmation dialog again before any deletion.
     */
    fun popUpInternetConnectionDialog() {
        context?.let {
            InternetConnectionDialog(
                it, object : CallBack<Int>() {
                    override fun onSuccess(data: Int) {
                        if (!App.get().isConnected()) {
                            popUpInternetConnectionDialog()
                            return
                        }
                        checkValidation()
                    }
                }
            ).show()
        }
    }
}
