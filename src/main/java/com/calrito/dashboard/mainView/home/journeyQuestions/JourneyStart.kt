/*
 * Shows a greeting, an animated GIF and a start button that opens JourneyQuestions for a journey
 * id and name. parseBundleIntent takes the id from the intent extras, and a nonzero saved
 * "journey_ID" replaces it. If the id is still 0, getMyJourneys fetches the membership list and
 * saves an ACTIVE entry's id. With the FROMASSESMENT extra, getMyMembershipJourneys takes the
 * first entry's id and name, and goToJourneyQuestions forwards those values. A payment result with
 * request code 14566 posts a membership purchase; on success this activity relaunches itself.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.mainView.home.bean.JourneyBean
import com.calrito.dashboard.mainView.home.bean.MemberShipToJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.membership.bean.Data
import com.calrito.others.ErrorUtils
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class JourneyStart : AppCompatActivity() {

    /**
     * 0 means no journey is known yet, and onCreate starts a remote lookup in that case.
     */
    var journeyId = 0
    var journeyName: String? = null
    lateinit var sharedPref: SharedPref

    var TAG = "JourneyStart"
    var isActivityResult: Boolean = false
    var data: Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_journey_start)
        // This must be set before parseBundleIntent, because that method reads the saved
        // "journey_ID" from it.
        sharedPref= SharedPref(applicationContext)
        parseBundleIntent()

        // This runs after parseBundleIntent, so the lookup happens only when neither the extras
        // nor preferences gave a nonzero id.
        if(journeyId==0){
            getMyJourneys()
        }

        if (!Utils.isEmptyString(sharedPref.getStringValue("user_login"))) {
            // Capitalises the first letter of the stored login, so "sam" becomes "Hi, Sam". The
            // empty check above keeps substring(0, 1) from running on an empty string.
            findViewById<TextView>(R.id.user).text="Hi, "+sharedPref.getStringValue("user_login").substring(0, 1).uppercase(Locale.getDefault()) + sharedPref.getStringValue("user_login").substring(1)
        } else {
            findViewById<TextView>(R.id.user).text = "Hi"
        }

        Glide.with(this).asGif().load(R.raw.start_with_us).into(findViewById<ImageView>(R.id.gifImageView));
        findViewById<Button>(R.id.getstarted).setOnClickListener {
            goToJourneyQuestions()
        }

        findViewById<ImageView>(R.id.home).setOnClickListener{
            startActivity(Intent(this,Dashboard::class.java))
            finish()
        }

        // onStart makes this same request on every start, so a first launch with FROMASSESMENT
        // sends it twice.
        if(intent.hasExtra("FROMASSESMENT")){
            getMyMembershipJourneys()
        }
    }

    /**
     * When the intent has no extras, none of this runs and journeyId stays 0, even if preferences
     * hold a saved id.
     */
    private fun parseBundleIntent() {
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("extra_selected_journey_id")) { //check incoming extra journey id
                journeyId = bundle.getInt("extra_selected_journey_id") //get selected journey id from bundle
            }

            //check saved journey id in shared preferences
            val savedJourneyId = sharedPref.get("journey_ID", 0)
            // Any nonzero saved id wins. With bundle id 5 and saved id 9 the result is 9; with
            // saved id 0 the bundle's 5 is kept.
            if (savedJourneyId == null || savedJourneyId != 0) {
                // a saved journey id overrides the one from the bundle
                journeyId = sharedPref.get("journey_ID", 0)
            }

            if (bundle.containsKey("extra_selected_journey_name")) {
                journeyName = bundle.getString("extra_selected_journey_name")
            }
        }
    }

    private fun getMyJourneys() {
        showProgressBar()
        val retrofit = RetrofitClient.getUserDetails()
        val retrofitApi = retrofit.create(RetrofitApi::class.java)
        val api = retrofitApi.membershipToJourney()
        api.enqueue(object : Callback<MemberShipToJourney> {
            override fun onFailure(call: Call<MemberShipToJourney>, t: Throwable) {
                ErrorUtils.onFailure(t)
                hideProgressBar()
            }

            override fun onResponse(
                call: Call<MemberShipToJourney>,
                response: Response<MemberShipToJourney>
            ) {
                // The progress bar is hidden before the status check, so the start button comes
                // back even when the response code is not 200.
                hideProgressBar()
                Log.e(TAG, "on response")

                if (response.code() == 200) {


                    // Only a 200 response is read. Every ACTIVE entry overwrites both the saved
                    // and the in-memory id, so the last ACTIVE one wins. With [3 ACTIVE, 7
                    // INACTIVE, 8 ACTIVE] the result is 8.
                    for (i in 0 until response.body()?.data?.size!!) {

                        if (response.body()!!.data[i].status == "ACTIVE" ) {


                                sharedPref.save(
                                    "journey_ID",
                                    response.body()!!.data[i].journeyID
                                )
                            journeyId = response.body()!!.data[i].journeyID
                        }

                    }
                }
            }
        })
    }

    /**
     * This runs on each start, including returns from other activities, so the journey id and name
     * are fetched again every time.
     */
    override fun onStart() {
        super.onStart()
        if (intent.hasExtra("FROMASSESMENT")) {
            getMyMembershipJourneys()
        }
    }

    private fun getMyMembershipJourneys() {
       showProgressBar()
        val retrofit = RetrofitClient.getUserDetails()
        val retrofitApi = retrofit.create(RetrofitApi::class.java)
        val api = retrofitApi.membershipToJourney()
        api.enqueue(object : Callback<MemberShipToJourney> {
            override fun onFailure(call: Call<MemberShipToJourney>, t: Throwable) {
                Utils().viewGone(findViewById<ProgressBar>(R.id.progressBar))
                ErrorUtils.onFailure(t)
                hideProgressBar()
            }

            override fun onResponse(
                call: Call<MemberShipToJourney>,
                response: Response<MemberShipToJourney>
            ) {
                hideProgressBar()
                Log.e(TAG, "on response")
                // Takes the first membership entry whatever its status; an empty list changes
                // nothing.
                if (response.code() == 200 && response.body()!!.data.isNotEmpty()) {
                    journeyId = response.body()!!.data[0].journeyID
                    journeyName = response.body()!!.data[0].journeyName


                }
            }
        })
    }

    private fun getJourneyDetails() {
        showProgressBar()

        RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            .getJourneyDetails(journeyId.toString()).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideProgressBar()
                    Log.e(TAG, " onfailure " + t.localizedMessage)
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    hideProgressBar()
                    try {
                        if (response.code() == 200) {
                            val responseStr = response.body()
                            val journeyBean = Gson().fromJson(responseStr, JourneyBean::class.java)
                            journeyName = journeyBean.data.journeyName

                        } else {
                            Toaster.somethingWentWrong()
                        }
                    } catch (e: Exception) {
                        e.message?.let { Log.e(TAG, it) }
                    }
                }
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three conditions must hold; a cancelled result or a missing data intent leaves the
        // screen unchanged.
        if (requestCode == 14566 && resultCode == RESULT_OK && data != null) {
            isActivityResult = true
            if (data.getBooleanExtra("com.calrito.success", false)) {

               // These extra keys are read with their exact casing, so the sender must use the
               // same spelling.
               val tranxnId = data.getStringExtra("TRANSACTIONID")
                // A missing membership id falls back to 0 and becomes "0", which is non-empty, so
                // it passes the check in addMembership.
                val memberShipId = data.getIntExtra("MembershipiD",0).toString()
                val amount = data.getFloatExtra("AMOUNt",0.00f)
                addMembership(tranxnId, memberShipId, amount)
            }
        }
    }

    private fun addMembership(transactionId: String?, memberShipid: String?, amount: Float) {
        showProgressBar()
        val params = HashMap<String, Any>()
        // The fields are filled only when both ids are non-empty; otherwise the request is still
        // sent with an empty map.
        if (!Utils.isEmptyString(transactionId) && !Utils.isEmptyString(memberShipid)) {
            params["membershipID"] = memberShipid as String
            params["transactionNo"] = transactionId as String
            params["amountPaid"] = amount
        }



        RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
            .purchaseMemberShip(params).enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideProgressBar()
                    ErrorUtils.onFailure(t)
                    Log.e(TAG, "on failure " + t.localizedMessage)
                }

                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    hideProgressBar()
                    Log.e(TAG, "on response ")
                    // On success the free-plan flag is cleared and this screen restarts with the
                    // incoming journey extras; finish() removes the old instance from the back
                    // stack.
                    if (response.code() == 200 && response.isSuccessful) {
                        Toaster.shortToast("Premium Membership Purchased")
                        sharedPref.save("ismemberShipFreePlan", false)
                        val intent= Intent(this@JourneyStart, JourneyStart::class.java)
                        intent.putExtra("extra_selected_journey_id", getIntent().getStringExtra("extra_selected_journey_id"))//journey id
                        intent.putExtra("extra_selected_journey_name", getIntent().getStringExtra("extra_selected_journey_name"))//journey name
                        intent.putExtra("extra_selected_journey_image", getIntent().getStringExtra("extra_selected_journey_image"))//journey image
                        startActivity(intent)
                           finish()
                    } else {
                        // The server's error body is handed to ErrorUtils, then the screen closes
                        // as if back were pressed.
                        ErrorUtils.parseError(response.errorBody()?.string()) //parse error
                        onBackPressed()
                    }
                }
            })
    }


    private fun goToJourneyQuestions() {
        // From an assessment, the id and name held in the fields are sent. These may be the ones
        // fetched by getMyMembershipJourneys.
        if(intent.hasExtra("FROMASSESMENT")) {
            val intent1 = Intent(this@JourneyStart, JourneyQuestions::class.java)
            intent1.putExtra("extra_selected_journey_id", journeyId)//journey id
            intent1.putExtra("extra_selected_journey_name", journeyName)//journey name
            startActivity(intent1)
            finish()
        }else{
            val intent1 = Intent(this@JourneyStart, JourneyQuestions::class.java)
            // Otherwise all incoming extras are copied unchanged, so a journeyId changed by
            // preferences or getMyJourneys is not passed on.
            intent.extras?.let { intent1.putExtras(it) }
            startActivity(intent1)
            // finish() closes this screen, so pressing back in JourneyQuestions does not return
            // here.
            finish()
        }
    }
    /**
     * The start button and GIF are hidden while a request is pending. Every response and failure
     * path above calls hideProgressBar to bring them back.
     */
    private fun showProgressBar() {
        Utils.viewGone(findViewById(R.id.getstarted))
        Utils.viewVisible(findViewById(R.id.progressBar))
        Utils.viewGone(findViewById<ImageView>(R.id.gifImageView))
    }
    /**
     * This reverses showProgressBar view by view. Calling it twice, as the getMyMembershipJourneys
     * failure path effectively does, is harmless.
     */
    private fun hideProgressBar() {
        Utils.viewVisible(findViewById(R.id.getstarted))
        Utils.viewGone(findViewById(R.id.progressBar))
        Utils.viewVisible(findViewById<ImageView>(R.id.gifImageView))
    }
}
