/*
 * Loads the end-of-journey review answers for the journey id kept in SharedPref and shows them in
 * a RecyclerView. Each resume shows a QusLoader and hides the list, then starts the Retrofit
 * request after a 1.5 s delay. A successful response is parsed with Gson into EndOfJourneyBean,
 * and its data list goes to a new EndOfJourneyAdapter. A non-successful response hides the list
 * and shows cvMain. A network failure only hides the loader and logs the error.
 */
package com.calrito.dashboard.mainView.journal.endofQuestion

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.mainView.journal.endofQuestion.adapter.EndOfJourneyAdapter
import com.calrito.dashboard.mainView.journal.endofQuestion.bean.EndOfJourneyBean
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.QusLoader
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EndOfJourneyJournalFragment : Fragment() {
    var TAG = "EndOfJourneyJournalFragment"
    lateinit var recyclerView: RecyclerView
    lateinit var sharedPref: SharedPref
    var qusLoader: QusLoader? = null
    lateinit var noReviewAvailable: ImageView
    lateinit var cvMain: CardView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_end_of_questions, container, false)
        recyclerView = view.findViewById(R.id.rvEndOfJourney)
        sharedPref = SharedPref(context)
        noReviewAvailable = view.findViewById(R.id.tvNoReviewAv)
        cvMain = view.findViewById(R.id.cvMain)


        // Glide loads the raw resource into the image once for each view creation, so later
        // resumes do not reload it.
        Glide.with(this)
                .load(R.raw.end_of_journey_not_data)
                .into(noReviewAvailable)
        return view
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the reviews are fetched again each time the fragment
        // returns to the foreground.
        getEndOfJourneyJournel()
    }

    private fun getEndOfJourneyJournel() {
        showQusLoader()
        // The request starts 1500 ms after the loader appears, so the loader stays up for at least
        // that long. The no-argument Handler posts to the looper of the calling thread, which is
        // the main thread when called from onResume.
        Handler().postDelayed({ getEndOfJourneyReviews() }, 1500)
    }

    private fun showQusLoader() {
        if (qusLoader != null && qusLoader!!.isShowing) qusLoader!!.dismiss()
        qusLoader = null
        // Any earlier loader is dismissed before its reference is dropped; a loader is only built
        // while the fragment has a context.
        qusLoader = context?.let { QusLoader(it, GetPercentGif.getPercentGif(context!!)) }
        if (qusLoader != null && !qusLoader!!.isShowing) qusLoader!!.show()
        // INVISIBLE keeps the list's layout space while the loader is shown.
        recyclerView.visibility = View.INVISIBLE
    }

    private fun hideQusLoader() {
        if (qusLoader != null && qusLoader!!.isShowing) qusLoader!!.dismiss()
        qusLoader = null
        recyclerView.visibility = View.VISIBLE
    }

    private fun getEndOfJourneyReviews() {
        val api = RetrofitClient.userDetails.create(RetrofitApi::class.java)
        // A journey id that was never saved is sent as 0.
        val cdApi = api.getEndOfJourneyReviews(sharedPref["journey_ID", 0])
        cdApi.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                try {
                    // The loader is hidden first, which makes the list visible again in every
                    // branch. The error branch then hides the list explicitly.
                    hideQusLoader()
                    if (response.isSuccessful) {
                        val bean = Gson().fromJson(response.body(), EndOfJourneyBean::class.java)
                        recyclerView.adapter = EndOfJourneyAdapter(bean.data)
                    } else {
                        Utils.viewGone(recyclerView)
                        Utils.viewVisible(cvMain)
                    }
                } catch (e: Exception) {
                    // Parsing or binding exceptions end here. The list stays visible with whatever
                    // adapter it had before.
                    Log.e(TAG, "onResponse: " + e.localizedMessage)
                }
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                // A failure changes neither the adapter nor cvMain, so the previous state stays on
                // screen.
                hideQusLoader()
                Log.e(TAG, "onFailure: " + t.localizedMessage)
            }
        })
    }
}
