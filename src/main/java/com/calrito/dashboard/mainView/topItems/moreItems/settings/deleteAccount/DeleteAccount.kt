/*
 * Implements the account-deletion screen. A delete tap runs checkValidation, which checks that the
 * email is non-empty, that there is a connection, and that the email matches the stored one, then
 * asks for confirmation. deleteAccount calls the delete endpoint, and a 200 reply carrying a
 * "success" key leads to updateSession. updateSession reports the session length, wipes local
 * preferences, database tables, scheduled work and notifications, then restarts at UserActivity
 * and finishes every activity in the task. The loading and confirm dialogs share the single dialog
 * slot from BaseActivity, so each createDialogWithLayout call is paired with a HideDialog.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.deleteAccount

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.App
import com.calrito.base.BaseActivity
import com.calrito.base.isInternetAvailable.InternetConnectionDialog
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.ErrorUtils
import com.calrito.others.ResourceUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.UserActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class DeleteAccount : BaseActivity(), View.OnClickListener {
    /**
     * The same pattern is used to format the current time and to parse the stored login time, so
     * "app_login_time" must be saved in this exact layout.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Both this field and retrofitApi are reassigned on every deleteAccount call, so they only
     * ever hold the latest request.
     */
    lateinit var call: Call<JsonObject>
    lateinit var retrofitApi: RetrofitApi
    /**
     * Assigned in onCreate; checkValidation and the session cleanup depend on it being set first.
     */
    lateinit var sharedPref: SharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete_account)
        findViewById<RecyclerView>(R.id.rvDeleteAccount).adapter = DeleteAdapter()
        sharedPref = SharedPref(this)
        findViewById<ImageView>(R.id.back).setOnClickListener(this@DeleteAccount)
        findViewById<MaterialButton>(R.id.delete).setOnClickListener(this@DeleteAccount)
        findViewById<MaterialButton>(R.id.cancel).setOnClickListener(this@DeleteAccount)
    }

    /**
     * Finishes directly, so the back arrow, the cancel button and the system back key all close
     * the screen the same way.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity against fresh findViewById lookups; any other view
        // falls through and nothing happens.
        when (v) {
            findViewById<ImageView>(R.id.back) -> {
                onBackPressed()
            }
            findViewById<MaterialButton>(R.id.delete) -> {
                checkValidation()
            }
            findViewById<MaterialButton>(R.id.cancel) -> {
                onBackPressed()
            }
        }
    }

    private fun checkValidation() {
        // The checks run in a fixed order: empty, then offline, then mismatch. When offline, the
        // connection dialog appears before any email-mismatch error.
        if (Utils().isEmptyString(findViewById<EditText>(R.id.etEmail).text.toString())) {
            findViewById<EditText>(R.id.etEmail).error = ResourceUtils.getString(R.string.enteremail)
        } else if (!App.get().isConnected()) {
            popUpInternetConnectionDialog()
        } else if (sharedPref.getStringValue("user_email") != findViewById<EditText>(R.id.etEmail).text.toString()) {
            findViewById<EditText>(R.id.etEmail).error = ResourceUtils.getString(R.string.entervalidemail)
        } else {
            createDialogWithLayout(this, R.layout.dialog_alert_deleteuser)
            // The confirm dialog is hidden before deleteAccount opens the loading dialog in the
            // same slot.
            getDialogLoader().findViewById<MaterialButton>(R.id.btDelete).setOnClickListener {
                HideDialog()
                deleteAccount()
            }
            getDialogLoader().findViewById<Button>(R.id.btNo).setOnClickListener {
                HideDialog()
            }
        }
    }


    private fun deleteAccount() {
        // The loading dialog is hidden first in both onResponse and onFailure.
        createDialogWithLayout(this, R.layout.dialog_loading)

        retrofitApi = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        call = retrofitApi.deleteUser()

        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                HideDialog()
                if (response.isSuccessful) {
                    // Only a 200 whose body contains "success" moves on; any other 2xx, or a body
                    // without that key, leaves the user here with no message.
                    if (response.code() == 200) {
                        if (response.body()?.has("success") == true) {
                            // The finally block makes updateSession run even if reading or showing
                            // the success text throws.
                            try {
                                Toaster.shortToast(response.body()!!.get("success").asString)
                            } finally {
                                updateSession()
                            }
                        }
                    }

                } else {
                    ErrorUtils.parseError(response.errorBody()?.string())
                }

            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                HideDialog()
                ErrorUtils.onFailure(t)
            }
        })
    }

    private fun updateSession() {
        createDialogWithLayout(this, R.layout.dialog_loading)

        // Elapsed minutes are computed from the stored login time; if it is missing or malformed,
        // parsing fails and the outer catch logs it and clears the local session.
        val login = SharedPref(this).getStringValue("app_login_time")

        // Formatting now and parsing it back truncates both times to whole seconds before
        // subtracting.
        val currentdate = formatter.format(Calendar.getInstance().time)
        try {
            val date1 = formatter.parse(currentdate)
            val date2 = formatter.parse(login)

            // Worked example: login 10:00:00 and now 10:02:30 give 150000 ms, and toMinutes
            // truncates that to 2.
            val differenceinminute = date1!!.time - date2!!.time
            var difference = TimeUnit.MILLISECONDS.toMinutes(differenceinminute)
            // report at least one minute of session time
            if (difference.toInt() == 0) {
                difference = 1
            }

            // The minutes are sent as a string under "session_time".
            val sessionTime = HashMap<String, String>()
            sessionTime["session_time"] = (difference).toString()
            RetrofitClient.getRequest().updateSessionTime(sessionTime)
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(
                        call: Call<JsonObject?>,
                        response: Response<JsonObject?>
                    ) {
                        // Any HTTP reply, success or error status, leads to the full local wipe
                        // below; only a network failure leaves the session data in place.
                        Log.e("onResponse ", response.toString())
                        HideDialog()
                        try {
                            sharedPref.clearAll()
                            DatabaseClient.getInstance(App.get()).appDatabase.clearAllTables()
                            startActivity(Intent(this@DeleteAccount, UserActivity::class.java))
                            WorkManager.getInstance(this@DeleteAccount).cancelAllWork()
                            NotificationManagerCompat.from(this@DeleteAccount).cancelAll()
                            // finishAffinity closes this screen and the ones beneath it in the
                            // task, so UserActivity is what remains.
                            finishAffinity()
                        } catch (e: Exception) {
                            Log.e("BaseActivity", "onResponse: " + e.localizedMessage)
                        }
                    }

                    // On failure the dialog is hidden but nothing is cleared, and the user stays
                    // on this screen.
                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        Log.e("onFailure ", t.localizedMessage)
                        HideDialog()
                    }
                })
        } catch (e: Exception) {
            Log.e("BaseActivity", "updateSession: " + e.localizedMessage)
            HideDialog()
            try {
                sharedPref.clearAll()
                DatabaseClient.getInstance(App.get()).appDatabase.clearAllTables()
                startActivity(Intent(this@DeleteAccount, UserActivity::class.java))
                WorkManager.getInstance(this@DeleteAccount).cancelAllWork()
                NotificationManagerCompat.from(this@DeleteAccount).cancelAll()
                finishAffinity()
            } catch (ex: Exception) {
                Log.e("BaseActivity", "updateSession: " + ex.localizedMessage)
            }
        }
    }

    /**
     * Each retry re-checks connectivity and shows the dialog again until a connection exists, then
     * reruns the email checks and the confirm dialog.
     */
    fun popUpInternetConnectionDialog() {
        InternetConnectionDialog(this, object : CallBack<Int?>() {
            override fun onSuccess(model: Int?) {
                if (!App.get().isConnected()) {
                    popUpInternetConnectionDialog()
                } else {
                    checkValidation()
                }
            }
        }).show()
    }
}
