/*
 * Hosts the journey question flow and handles a membership purchase result. onCreate loads the
 * first question fragment from the launching intent's extras. Back navigation opens Dashboard on
 * the home screen and clears this task. An OK result for request 14566 sends the purchase to the
 * server. Success marks the user as not on the free plan and opens Dashboard home; a server error
 * parses the error body and goes back.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ProgressBar
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseActivity
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.mainView.home.journeyQuestions.fragment.JourneyQuestionsFragment
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ErrorUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JourneyQuestions : BaseActivity() {
    lateinit var sharedPref: SharedPref
    var TAG: String = "JourneyQuestions"
    /**
     * Set to true once an OK result with data arrives for request 14566.
     */
    var isActivityResult = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_journey_questions)
        sharedPref = SharedPref(applicationContext)
        val bundle = intent.extras
        // The extras go to the fragment factory unchanged and may be null.
        supportFragmentManager
            .beginTransaction()
            .add(R.id.framelayout, JourneyQuestionsFragment.nextQuesInstance(bundle))
            .commit()
    }

    override fun onBackPressed() {
        // Default back handling runs first. The app then opens Dashboard home, and finishAffinity
        // closes this activity and any below it in the task. Any exception from these steps is
        // swallowed.
        super.onBackPressed()

        try {
            val bundle = Bundle()
            bundle.putString("goto", "GOTO_HOME")
            Dashboard.start(this, bundle)
            finishAffinity()
        }catch (e:Exception){}

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled results and null data are ignored.
        if (requestCode == 14566) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                isActivityResult = true
                addMembership(data)
            }
        }
    }

    private fun addMembership(data: Intent) {
        // Only a successful payment result registers the membership
        if (data.getBooleanExtra("com.calrito.success", false)) {
            val pROGRESSBAR = findViewById<ProgressBar>(R.id.progressBar)
            Utils.viewVisible(pROGRESSBAR)
            val map = HashMap<String, Any>()
            // A missing membership ID becomes "0" rather than null. A missing amount becomes 0f.
            val membershipId = data.getIntExtra("MembershipiD", 0).toString()
            val transactionId = data.getStringExtra("TRANSACTIONID")
            val amount = data.getFloatExtra("AMOUNt", 0f)

            // If either ID is empty, the map stays empty, but the request below is still sent.
            if (!Utils.isEmptyString(transactionId) && !Utils.isEmptyString(membershipId)) {
                map["membershipID"] = membershipId
                map["transactionNo"] = transactionId!!
                map["amountPaid"] = amount
            }
            RetrofitClient.getUserDetails().create(RetrofitApi::class.java).purchaseMemberShip(map).enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    Utils.viewGone(pROGRESSBAR)
                    Log.e(TAG, "on response ")
                    // Only an exact 200 counts as success. Other 2xx codes take the error branch.
                    if (response.code() == 200 && response.isSuccessful) {
                        Toaster.shortToast("Premium Membership Purchased")
                        // Records that the user is no longer on the free plan.
                        sharedPref.save("ismemberShipFreePlan", false)
                        val intentPremium = Intent(this@JourneyQuestions, Dashboard::class.java)
                        intentPremium.putExtra("goto", "GOTO_HOME")
                        startActivity(intentPremium)
                        finish()
                    } else {
                        val jsonObjectpost = response.errorBody()
                        ErrorUtils.parseError(jsonObjectpost?.string())
                        // Goes through the back override above, so the user still ends up on
                        // Dashboard home.
                        onBackPressed()
                    }
                }

                // A network failure only hides the progress bar and logs. The user stays on this
                // screen with no message.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Utils.viewGone(pROGRESSBAR)
                    Log.e(TAG, "on failure " + t.localizedMessage)
                }
            })
        }

    }


}
