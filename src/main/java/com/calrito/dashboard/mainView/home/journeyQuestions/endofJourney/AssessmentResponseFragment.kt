/*
 * Loads the user's end-of-journey assessment answers from the server and lists them in a
 * RecyclerView, then swaps itself for the reviews screen. onCreateView binds the views and starts
 * the request at once, so the list fills in asynchronously after the view is returned. The
 * Retrofit callback parses the JSON body with Gson into AssessmentResponse and hands its data to
 * AssessmentResponseAdapter. The next button replaces this fragment in the flEndofJourney
 * container with EndOfJourneyReviewsFragment.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney.adapter.AssessmentResponseAdapter
import com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney.bean.AssessmentResponse
import com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney.questions.EndOfJourneyReviewsFragment
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the user's assessment responses of the End of Journey.
 * The next button moves on to the End of Journey reviews.
 */

class AssessmentResponseFragment : BaseFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "LoginFragment"
        val mRandom: Int = 0

        /**
         * This fun is used to launch this fragment
         */
        fun assessmentResponse(bundle: Bundle): AssessmentResponseFragment {
            val assessmentFragment = AssessmentResponseFragment()
            val args = bundle
            assessmentFragment.arguments = args
            return assessmentFragment
        }
    }

    var utils: Utils = Utils()

    var randomvalue = 0
    lateinit var nextBtn: Button
    lateinit var sharedPref: SharedPref
    lateinit var gifview: ImageView
    lateinit var recyclerView: RecyclerView
    private var selectedColor: String? = null

    /**
     * Binds the views and loads the assessment responses.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_assessment_response, container, false)
        sharedPref = SharedPref(context)
        nextBtn = view.findViewById(R.id.btnNext)
        recyclerView = view.findViewById(R.id.rvAssessmentResponse)
        // Clicks are handled by this fragment's own onClick override.
        nextBtn.setOnClickListener(this)

        getAssessmentResponseQuestions()
        return view
    }


    /**
     * This fun is used for to get assessment response questions of this screen
     */

    private fun getAssessmentResponseQuestions() {
        // The loader shown here is hidden on every path of the callback, whether the request
        // fails, succeeds or returns an error status.
        showLoader()
        val retroInstance = RetrofitClient.getUserDetails().create(RetrofitApi::class.java)
        val response = retroInstance.getAssessmentResponseQuestions()

        // The request runs asynchronously, so these callbacks arrive after onCreateView has
        // already returned the view.
        response.enqueue(object : Callback<JsonObject?> {
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                hideLoader()
            }

            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                try {
                    hideLoader()
                    // Only a 2xx status sets an adapter; any other status leaves the RecyclerView
                    // without one, so no rows appear.
                    if (response.isSuccessful) {
                        // Gson maps the JsonObject body onto AssessmentResponse, whose data field
                        // supplies the rows to the adapter.
                        val result = Gson().fromJson(response.body(), AssessmentResponse::class.java)
                        recyclerView.adapter=AssessmentResponseAdapter(result.data)
                    }

                } catch (e: Exception) {

                }
            }
        })

    }

    /**
     * this fun is for handle onclick callback listener
     */
    override fun onClick(v: View?) {
        // The reviews screen gets an empty bundle, so nothing from this screen is passed on.
        val bundle = Bundle()

        // The remove and the add happen in one transaction, so only the reviews screen is left in
        // the container. No back stack entry is added.
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.add(
            R.id.flEndofJourney,
            EndOfJourneyReviewsFragment.nextQuesInstance(bundle)
        )?.commit()
    }


}
