/*
 * Ends a journey by showing a thank-you GIF. When Done is tapped, it posts the journey's status to
 * the server and then returns to the Dashboard. sharedPref is set up in onCreate before the button
 * can be tapped, because saveUserJourneyStatus reads the journey ID from it. If the network call
 * fails, the failure is only logged and the screen stays open. Any reply from the server moves on
 * to the Dashboard.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney.level_2_calrito

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.Dashboard
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Level_EndOfJourney : AppCompatActivity() {
    /**
     * This is assigned in onCreate, and reading it before that throws an exception.
     */
    lateinit var sharedPref: SharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_level__end_of_journey)
        sharedPref = SharedPref(this)

        Log.e("TAG", "onCreate: ")
        Glide.with(this)
            .asGif()
            .load(R.raw.thankyou)
            .into(findViewById<View>(R.id.ivThankyouGif) as ImageView)
        findViewById<Button>(R.id.btnDone).setOnClickListener(View.OnClickListener {
            saveUserJourneyStatus("Completed")
        })

    }

    private fun saveUserJourneyStatus(status: String) {
        val input = HashMap<String, String>()
        // The stored value is looked up under the "journey_ID" key with 0 passed as the second
        // argument, and it is sent as its string form.
        input["journeyId"] = (sharedPref["journey_ID", 0]).toString()
        input["journey_status"] = status

        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).saveJourneyStatus(input)
            .enqueue(object : Callback<JsonObject> {
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Log.e("onSaveUserJourney ", t.localizedMessage ?: t.toString())
                }

                // This runs for any HTTP reply, error codes included, because the response status
                // is never checked before navigating.
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    val intent = Intent(applicationContext, Dashboard::class.java)
                    // This extra is passed with the intent so that Dashboard gets the GOTO_HOME
                    // key and value.
                    intent.putExtra("GOTO_HOME", "GOTO_HOME")
                    startActivity(intent)
                    // This closes this activity and the ones below it in the task, so pressing
                    // Back from the Dashboard does not return to the journey screens.
                    finishAffinity()
                }
            })

    }
}
