/*
 * Lets a user pick a journey from a list loaded over the network. onCreate binds the views, starts
 * the waves animation and calls getJourneys. A 200 response with data fills the list with an
 * adapter whose item callback is loadAndSaveJourney. That method stores the chosen journey and
 * opens the home screen. A 401 logs the user out, and any other code shows an empty-state adapter.
 */
package com.calrito.userAction.startNewUsers

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.chooseJourney.adapter.JourneyAvailableAdapter
import com.calrito.dashboard.mainView.home.adapter.NoJourneyAvailable
import com.calrito.dashboard.mainView.home.bean.Data
import com.calrito.dashboard.mainView.home.bean.MemberShipToJourney
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.LogoutFromApp
import com.calrito.others.Toaster
import com.calrito.others.Utils
import com.calrito.others.loadGif
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChooseJourneyActivity : CalritoBaseActivity() {


    /**
     * Nullable view, so showChooseJourney and hideChooseJourney check it before changing its
     * visibility.
     */
    private var viewChooseJourney : View?= null
    var recyclerView: RecyclerView? = null
    var journeyListData: MemberShipToJourney? = null
    /**
     * Assigned in onCreate before its click listener is set.
     */
    lateinit var ivSettings : ImageView
    lateinit var ivWaves : ImageView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_start_new_user_daily_session)


            GoogleAnalyticsTriggers.eventTrigger(this, "CHOOSE_JOURNEY_PAGEVISIT")
        ivWaves = findViewById(R.id.ivWaves)
        viewChooseJourney = findViewById(R.id.viewChooseJourney)
        recyclerView = findViewById(R.id.rvJourneys)
        ivSettings = findViewById(R.id.ivSettings)
        // The settings icon acts as a back button here.
        ivSettings.setOnClickListener{
            onBackPressed()
        }

        ivWaves.loadGif(R.raw.waves)



            // call membershipToJourney
            getJourneys()

    


    }

    private fun showChooseJourney() {
        if (viewChooseJourney!=null) {
            Utils.viewVisible(viewChooseJourney!!)
        }

    }

    private fun hideChooseJourney() {
        if (viewChooseJourney!=null) {
            Utils.viewGone(viewChooseJourney!!)
        }
    }


    /**
     * Shows the container and loader before the request. Both callbacks hide the loader first, so
     * it is cleared on success, on error codes and on network failure.
     */
    private fun getJourneys() {
        showChooseJourney()
        showLoader()

        RetrofitClient.getRequest().membershipToJourney()
                .enqueue(object : Callback<MemberShipToJourney> {
                    override fun onFailure(call: Call<MemberShipToJourney>, t: Throwable) {
                        hideLoader()
                        Toaster.somethingWentWrong()
                    }

                    override fun onResponse(call: Call<MemberShipToJourney>, response: Response<MemberShipToJourney>) {
                        hideLoader()
                        // A 200 response with a null body or null data sets no adapter, so the
                        // list stays empty without a message.
                        if (response.code() == 200) {

                            if (response.body() != null && response.body()!!.data!= null) {

                                // available journeys
                                response.body()?.let { recyclerView?.adapter = JourneyAvailableAdapter(it.data!!, this@ChooseJourneyActivity) { d: Data ->
                                    loadAndSaveJourney(d)

                                } }

                                journeyListData = response.body()

                            }
                        } else if (response.code()==401){
                            // The true flag is passed unchanged to the logout helper.
                            LogoutFromApp.logout(this@ChooseJourneyActivity,true)
                        }
                        else {
                            // Reached for every code other than 200 and 401, such as 404 or 500.
                            recyclerView?.adapter = NoJourneyAvailable()
                        }
                    }
                })
    }


    /**
     * Saves four fields of the chosen item under fixed preference keys. Whatever reads these
     * values must use the same key strings.
     */
    fun loadAndSaveJourney(d: Data) {

        // save the chosen journey, then go to the home screen
        SharedPref.get().save("journey_ID", d.journeyID)
        SharedPref.get().save("journey_type", d.journeyType)
        SharedPref.get().save("journey_background_type", d.journeyBackgroundType)
        SharedPref.get().save("journeyAlreadyStartedName", d.journeyName)

        // The bundle carries goto=GOTO_HOME to the home screen. finishAffinity runs after the
        // start call, so this screen and the activities beneath it with the same affinity are
        // closed and cannot be reached with back.
        Bundle().apply {
            putString("goto", "GOTO_HOME")
            HomeScreenActivity.start(this@ChooseJourneyActivity, this)
            finishAffinity()
        }

    }

}
