/*
 * Fetches the user's assessment answers when the view is created and lists them, with a loader
 * shown for the length of the request. If the list comes back empty, the Next button stops
 * responding to taps, a "finish now" text replaces the question number, and the finish prompt is
 * shown at once. The same prompt can be opened later from that text. Next replaces this fragment
 * with the reviews fragment. A down arrow scrolls to the bottom and hides itself once the bottom
 * is reached.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb

import android.app.Activity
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
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean.AssessmentResponse
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.adapter.VBAssessmentResponseAdapter
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.questions.VBEndOfJourneyReviewsFragment
import com.calrito.others.ResourceUtils
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VBAssessmentResponseFragment : BaseFragment(), View.OnClickListener {

    /**
     * Becomes visible only when the fetched list is empty, and opens the same finish prompt when
     * tapped.
     */
    private var textToAttempt: TextView? = null
    private var tvQues: TextView? = null
    /**
     * The lateinit views are assigned in onCreateView. The scroll listener and click handler need
     * them, so reading them earlier throws.
     */
    lateinit var nextBtn: Button
    lateinit var ivNextData: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var scrollView: CustomNestedScrollView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_assessment_response_vb, container, false)
        nextBtn = view.findViewById(R.id.btnNext)
        ivNextData = view.findViewById(R.id.ivNextContent)
        scrollView = view.findViewById(R.id.scrollView)
        recyclerView = view.findViewById(R.id.rvAssessmentResponse)
        textToAttempt = view?.findViewById(R.id.tvWantToFinish)
        tvQues = view.findViewById(R.id.questionnumber)
        textToAttempt?.setOnClickListener(this)

        nextBtn.setOnClickListener(this)
        ivNextData.setOnClickListener(this)

        // Hide the scroll-down arrow once the bottom of the content is reached
        scrollView.setListener {
            if (scrollView.isReachedBottom()) {
                ivNextData.visibility = View.GONE
            } else {
                ivNextData.visibility = View.VISIBLE
            }
        }
        // The top bar is set before the request is made, so the title and icons show while the
        // loader is up.
        setTopBar()
        getAssessmentResponseQuestions()
        return view
    }

    private fun setTopBar() {
        val activity: Activity? = activity
        // Other host activities keep their own top bar unchanged.
        if (activity is EndOfJourney) {
            activity.setTitleEOJ("")
            activity.homeIconVisibility(true)
            activity.othersIconVisibility(false)
        }
    }

    private fun getAssessmentResponseQuestions() {
        // Each path through the callback calls hideLoader, so the loader never stays up after the
        // request ends.
        showLoader()
        RetrofitClient.getRequest().getAssessmentResponseQuestions().enqueue(object :
            Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                try {
                    // The loader is hidden before parsing, so it still goes away if parsing
                    // throws.
                    hideLoader()
                    if (response.isSuccessful) {
                        // Any exception in parsing or in the view updates is caught below, and the
                        // list stays as it was.
                        val json = Gson().fromJson(response.body(), AssessmentResponse::class.java)
                        recyclerView.adapter = VBAssessmentResponseAdapter(json.data)
                        // With zero items, three things happen: Next stops taking clicks, the
                        // question number gives way to the finish text, and the user is asked to
                        // finish now.
                        if (json.data.isEmpty()) {
                            nextBtn.isClickable = false
                            textToAttempt?.let { Utils.viewVisible(it) }
                            tvQues?.let { Utils.viewGone(it) }
                            val activity = requireActivity()
                            JourneyHelperClass.attemptToSubmitAssesment(activity, ResourceUtils.getString(R.string.want_to_finish_now_your_compass_to_a_new_you))
                        }

                    }
                } catch (ignored: Exception) {

                }
            }

            // A network failure only hides the loader, so the list stays empty with no message.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                hideLoader()
            }
        })
    }


    override fun onClick(view: View?) {
        // The reviews fragment gets an empty bundle. Because the swap is not added to the back
        // stack, Back does not bring this fragment back.
        if (view == nextBtn) {
            val bundle = Bundle()
            activity?.apply {
                supportFragmentManager.beginTransaction().remove(this@VBAssessmentResponseFragment)
                    .add(R.id.fragment_container, VBEndOfJourneyReviewsFragment.nextQuesInstance(bundle))
                    .commit()
            }
        } else if (view == textToAttempt) {
            // This is the same prompt the empty-list case shows automatically.
            val activity = requireActivity()
            JourneyHelperClass.attemptToSubmitAssesment(activity, ResourceUtils.getString(R.string.want_to_finish_now_your_compass_to_a_new_you))
        } else if (view == ivNextData) {
            // Posting the scroll lets it run after the pending layout pass, so it scrolls to the
            // real bottom of the content.
            scrollView.post(Runnable { scrollView.fullScroll(View.FOCUS_DOWN) })
        }
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments, which survive re-creation of the fragment.
         */
        fun assessmentResponse(bundle: Bundle): VBAssessmentResponseFragment {
            val fragment = VBAssessmentResponseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
