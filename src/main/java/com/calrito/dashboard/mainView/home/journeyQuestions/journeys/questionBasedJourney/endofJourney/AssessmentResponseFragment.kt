/*
 * Shows the user's assessment responses at the end of a journey and offers a way on to the reviews
 * screen. onCreateView finds the views, registers this fragment as the click listener for three of
 * them, sets up the top bar and starts the request. When the request succeeds, the parsed list
 * fills the RecyclerView. An empty list makes the next button unclickable, shows the finish prompt
 * text, hides the question number and opens the finish dialog through JourneyHelperClass. A scroll
 * listener shows the down arrow until the bottom is reached, and tapping the arrow scrolls to the
 * end.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.base.CustomNestedScrollView
import com.calrito.dashboard.mainView.home.journeyQuestions.common.EndOfJourney
import com.calrito.dashboard.mainView.home.journeyQuestions.helper.JourneyHelperClass
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.adapter.AssessmentResponseAdapter
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean.AssessmentResponse
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.questions.EndOfJourneyReviewsFragment
import com.calrito.others.ResourceUtils
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssessmentResponseFragment : BaseFragment(), View.OnClickListener {

    companion object {

        fun assessmentResponse(bundle: Bundle): AssessmentResponseFragment {
            val fragmentEndOfJourney = AssessmentResponseFragment()
            fragmentEndOfJourney.arguments = bundle

            return fragmentEndOfJourney
        }
    }

    lateinit var nextBtn: Button
    lateinit var ivNextContent: ImageView
    lateinit var recyclerView: RecyclerView
    /**
     * These two views are nullable and are always used through safe calls, unlike the lateinit
     * views.
     */
    private var textToAttempt: TextView? = null
    private var tvQues: TextView? = null
    lateinit var nestedScrollView: CustomNestedScrollView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every view must be looked up before the listeners and the scroll callback below use
        // them.
        val view = inflater.inflate(R.layout.fragment_assessment_response, container, false)
        nextBtn = view.findViewById(R.id.btnNext)
        ivNextContent = view.findViewById(R.id.ivNextContent)
        textToAttempt = view.findViewById(R.id.tvWantToFinish)
        recyclerView = view.findViewById(R.id.rvAssessmentResponse)
        nestedScrollView = view.findViewById(R.id.nestedScrollView)
        tvQues = view.findViewById(R.id.questionnumber)

        // One onClick handles all three views and tells them apart by reference.
        textToAttempt?.setOnClickListener(this)
        nextBtn.setOnClickListener(this)
        ivNextContent.setOnClickListener(this)
        setTopBar()
        getAssessmentResponseQuestions()
        // Hide the "more content" arrow once the list is scrolled to the bottom
        nestedScrollView.setListener {
            if (nestedScrollView.isReachedBottom()) {
                ivNextContent.visibility = View.GONE
            } else {
                ivNextContent.visibility = View.VISIBLE
            }
        }
        return view
    }

    private fun setTopBar() {
        activity?.let {
            // The top bar changes only under EndOfJourney: the title is blanked, the home icon is
            // shown and the other icons are hidden.
            if (it is EndOfJourney) {
                val journey = it
                journey.setTitleEOJ("")
                journey.homeIconVisibility(true)
                journey.othersIconVisibility(false)
            }
        }
    }

    private fun getAssessmentResponseQuestions() {
        // Each callback hides this loader, so it never stays visible after the call ends.
        showLoader()

        RetrofitClient.getRequest().getAssessmentResponseQuestions()
            .enqueue(object : Callback<JsonObject> {
                // On failure the list stays empty, and the next button keeps its click handling
                // because the empty-list branch never runs.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    hideLoader()
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    try {
                        // The loader is hidden before parsing, so an exception caught below cannot
                        // leave it on screen.
                        hideLoader()
                        if (response.isSuccessful) {
                            val assessmentResponse =
                                Gson().fromJson(response.body(), AssessmentResponse::class.java)
                            // The adapter is built from the parsed data list as it is, and it is
                            // set before the empty check, so an empty list gives an empty
                            // RecyclerView.
                            recyclerView.adapter =
                                AssessmentResponseAdapter(assessmentResponse.data)
                            if (assessmentResponse.data.isEmpty()) {
                                // The listener was set in onCreateView, so clearing clickable
                                // afterwards stops the button from reporting taps while the empty
                                // state lasts.
                                nextBtn.isClickable = false
                                textToAttempt?.let { Utils.viewVisible(it) }
                                tvQues?.let { Utils.viewGone(it) }
                                // The finish dialog opens here at once, and the visible text can
                                // open it again through onClick.
                                requireActivity().let {
                                    JourneyHelperClass.attemptToSubmitAssesment(
                                        it,
                                        ResourceUtils.getString(R.string.want_to_finish_now_your_compass_to_a_new_you)
                                    )
                                }
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                    }
                }
            })
    }

    override fun onClick(v: View?) {
        // The checks use ===, so only the exact view instances stored in onCreateView match.
        if (v === nextBtn) {
            // The next screen gets a new empty bundle, not this fragment's arguments.
            val bundleNextQues = Bundle()
            // This fragment is removed and the reviews fragment is added to fragment_container in
            // one transaction, which is skipped if there is no activity.
            activity?.supportFragmentManager?.beginTransaction()
                ?.remove(this)?.add(
                    R.id.fragment_container, EndOfJourneyReviewsFragment.nextQuesInstance(
                        bundleNextQues
                    )
                )?.commit()
        } else if (v === ivNextContent) {
            // Posting defers the scroll until queued layout work has run, so fullScroll sees the
            // final content height.
            nestedScrollView.post(Runnable {
                nestedScrollView.fullScroll(View.FOCUS_DOWN)
            })
        } else if (v === textToAttempt) {
            // The dialog uses the same message as the empty-list case, so both ways in show the
            // same prompt.
            requireActivity().let {
                JourneyHelperClass.attemptToSubmitAssesment(
                    it,
                    ResourceUtils.getString(R.string.want_to_finish_now_your_compass_to_a_new_you)
                )
            }
        }
    }
}
