/*
 * Loads the list of past reflection summaries for the journey id stored in shared preferences and
 * shows it in a RecyclerView. onCreate wires the back button, creates SharedPref and then starts
 * the request. getSummaryHistory calls showProgress first, sends the request through Retrofit's
 * asynchronous enqueue, and calls hideProgress in both callbacks. A successful response body is
 * parsed with Gson into SummaryHistoryBean, and its data list is handed to SummaryHistoryAdapter.
 */
package com.calrito.dashboard.mainView.journal.reflections.history

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.journal.reflections.history.adapter.SummaryHistoryAdapter
import com.calrito.dashboard.mainView.journal.reflections.history.bean.SummaryHistoryBean
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SummaryHistory : AppCompatActivity() {
    lateinit var sharedPref: SharedPref
    var TAG: String = "SummaryHistory"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_summary_history)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(View.OnClickListener {
            this@SummaryHistory.onBackPressed()
        })
        // sharedPref is lateinit and is read inside getSummaryHistory, so it must be assigned
        // before that call; swapping these two lines would throw
        // UninitializedPropertyAccessException.
        sharedPref = SharedPref(this)
        getSummaryHistory()

    }

    private fun getSummaryHistory() {
        showProgress()
        val api = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        // The journey id is read under the key "journey_ID" with 0 as the default argument;
        // enqueue returns at once and the result arrives later in one of the two callbacks.
        api.getSummaryHistory( sharedPref.get("journey_ID", 0)).enqueue(object :
            Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // This runs for every HTTP response, including error codes, so the list is shown
                // again even when no adapter gets bound.
                hideProgress()
                Log.e(TAG, "onResponse: "+response.code() )
                // isSuccessful is true only for codes 200 to 299; any other code is only logged
                // above.
                if (response.isSuccessful) {
                    try {
                        val fromJson: SummaryHistoryBean =
                            Gson().fromJson(response.body(), SummaryHistoryBean::class.java)
                        // A new adapter replaces any earlier one each time a successful response
                        // arrives.
                        findViewById<RecyclerView>(R.id.rvSummaryHistory).adapter =
                            SummaryHistoryAdapter(fromJson.data, this@SummaryHistory)
                    } catch (e: Exception) {
                    }


                }

            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Hiding the progress bar here too keeps it from staying on screen after a network
                // or conversion failure.
                hideProgress()
                Log.e(TAG, " onFailure: "+t.localizedMessage )
            }
        })
    }

    /**
     * showProgress and hideProgress swap the same two views in opposite directions, so the
     * progress bar and the list are not both made visible by these methods.
     */
    private fun showProgress() {
        Utils.viewVisible(findViewById<ProgressBar>(R.id.progressBar))
        Utils.viewGone(findViewById<RecyclerView>(R.id.rvSummaryHistory))
    }
    private fun hideProgress() {
        Utils.viewGone(findViewById<ProgressBar>(R.id.progressBar))
        Utils.viewVisible(findViewById<RecyclerView>(R.id.rvSummaryHistory))
    }

}
