/*
 * Shows the user's submitted assessment answers as swipeable pages or, when fewer than three
 * exist, asks them to finish the assessment. Each resume shows a loader, waits 1.5 seconds, then
 * fetches the answers. The callback either installs the pager adapter and wires the arrows through
 * bind(), or hides the arrows and opens the finish dialog. Page selection drives handleVisibility,
 * which swaps the scroll image and arrow visibility by position. The loader reference is shared by
 * show and hide, so onPause can dismiss what the fetch callback would otherwise close.
 */
package com.calrito.dashboard.mainView.journal.decree

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.base.GetPercentGif
import com.calrito.dashboard.mainView.home.journeyQuestions.common.JourneyDoneDialog
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean.AssessmentResponse
import com.calrito.dashboard.mainView.journal.decree.viewpager.adapter.TabAssessmentSubmittedAdapter
import com.calrito.dashboard.tooltip.CalritoSession5Tooltip
import com.calrito.dashboard.tooltip.CalritoToolTipHelper
import com.calrito.databinding.FragmentAsessmentJournalFeedBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.others.CallBack
import com.calrito.others.QusLoader
import com.calrito.others.ResourceUtils
import com.calrito.others.Utils
import com.calrito.retrofit.RetrofitClient
import com.calrito.userAction.assessment.Assessment
import com.calrito.userAction.assessment.fragment.SkipAssessmentDialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Binding is lateinit and assigned in onViewCreated, so any member that touches binding must run
 * after that.
 */
class AsessmentJournalFeedFragment: Fragment() {
    var qusLoader: QusLoader? = null
    var TAG = "AsessmentJournalFeedFragment"
    var utils = Utils()
    private lateinit var binding: FragmentAsessmentJournalFeedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates the view; the binding is built from this view later in onViewCreated.
        return inflater.inflate(R.layout.fragment_asessment_journal_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAsessmentJournalFeedBinding.bind(view)

        // Opens the same finish confirmation that the short-data path opens automatically.
        binding.btnSetCompass.setOnClickListener {
            attemptToSubmitAssesment()
        }

        binding.btnStartSession.setOnClickListener {

            // When the stored flag says the journey is already completed, only a done dialog with
            // an empty callback appears and no activity starts.
            if(SharedPref.get().get("isJourneyCompletedWithin", false) == true){
                JourneyDoneDialog(context as Activity, 0, object : CallBack<Int?>(){
                    override fun onSuccess(data: Int?) {

                    }
                }).show()
                return@setOnClickListener
            }

            // The journey id defaults to 0 when none is stored; the goto extra asks
            // JourneyQuestions to open straight on its questions screen.
            var intent = Intent(context, JourneyQuestions::class.java)
            intent.putExtra(
                "extra_selected_journey_id",
                SharedPref.get().get("journey_ID", 0)
            )
            intent.putExtra(
                "extra_selected_journey_name",
                SharedPref.get().getStringValue("journeName")
            )
            intent.putExtra("goto", "GOTO_QUESTIONS_SCREEN")
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, so the pages reload after returning from any launched
        // screen.
        getInfo()
    }

    private fun getInfo() {
        showQusLoader()
        // Keep the loader up briefly before fetching the submitted assessment
        Handler().postDelayed(Runnable {
            getAssessmentResponseQuestions()
        }, 1500)
    }

    private fun showQusLoader() {
        // Reset first so nothing is shown when the fragment has no context; each call builds a new
        // loader rather than reusing the old one.
        qusLoader = null
        context?.let {
            qusLoader = QusLoader(it, GetPercentGif.getPercentGif(requireContext()))
        }
        // Shows the loader only when it exists and is not already visible.
        if (qusLoader != null && !qusLoader?.isShowing!!) {
            qusLoader?.show()
        }
    }

    private fun hideQusLoader() {

        if (qusLoader != null) {
            if (qusLoader != null && qusLoader?.isShowing!!)
                qusLoader?.dismiss()
        }
        // Dropping the reference makes the next showQusLoader build a new loader.
        qusLoader = null
    }

    /**
     * With three pages: position 0 hides the previous arrow and loads image 1; position 1 loads
     * image 2 with both arrows visible; position 2 loads image 3 and hides the next arrow. A
     * middle page beyond index 1 keeps whichever image was last loaded.
     */
    private fun handleVisibility() {
        if (isFirstPage()) {
            binding.ivPrevious.visibility = View.INVISIBLE
            binding.ivScroll.let {
                Glide.with(requireContext()).asBitmap()
                    .load(R.mipmap.i_decree_1)
                    .into(it)
            }
        } else {
            binding.ivPrevious.visibility = View.VISIBLE
        }
        if (isSecondPage()) {
            binding.ivScroll.let {
                Glide.with(requireContext()).asBitmap()
                    .load(R.mipmap.i_decree_2)
                    .into(it)
            }
        }
        if (isLastPage()) {
            binding.ivScroll.let {
                Glide.with(requireContext()).asBitmap()
                    .load(R.mipmap.i_decree_3)
                    .into(it)
            }
            binding.ivNext.visibility = View.INVISIBLE
        } else {
            binding.ivNext.visibility = View.VISIBLE
        }
    }

    /**
     * Must run after the adapter is set. The arrows move the pager one page with smooth scrolling,
     * guarded by the first and last checks. handleVisibility runs only when a page is selected,
     * not when the listener is added.
     */
    fun bind() {

        binding.ivPrevious.setOnClickListener {
            if(!isFirstPage()){
                binding.viewPager?.setCurrentItem(binding.viewPager.currentItem - 1, true)
            }
        }

        binding.ivNext.setOnClickListener {
            if(!isLastPage()){
                binding.viewPager?.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                handleVisibility()
            }

        })

    }

    private fun isLastPage(): Boolean {
        // Compares the current item with count minus one, so with 3 pages the last index is 2;
        // with no adapter it returns false.
        return binding.viewPager.adapter?.count?.minus(1)?.let { binding.viewPager.currentItem == it }
            ?: false
    }

    private fun isFirstPage(): Boolean {
        return binding.viewPager.currentItem == 0
    }

    private fun isSecondPage(): Boolean {
        return binding.viewPager.currentItem == 1
    }

    override fun onPause() {
        super.onPause()
        // Closes the loader dialog so it does not stay up while the fragment is paused.
        hideQusLoader()
    }

    /**
     * Asynchronous request; its result decides whether the pager or the finish prompt is shown.
     */
    private fun getAssessmentResponseQuestions() {
        RetrofitClient
            .getRequest()
            .getAssessmentResponseQuestions()
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject?>,
                    response: Response<JsonObject?>
                ) {
                    try {
                        // Hidden before parsing, so the loader closes even if parsing throws.
                        hideQusLoader()
                        if (response.isSuccessful) {
                            var data = Gson().fromJson(response.body(), AssessmentResponse::class.java)

                            // Fewer than three answers counts as unfinished: 2 entries show the
                            // finish prompt and open the dialog, while 3 or more fill the pager.
                            if (data.data.isEmpty() || data.data.size < 3) {
                                Utils.viewVisible(binding.tvWantToFinish)
                                Utils.viewVisible(binding.llButton)
                                Utils.viewGone(binding.ivNext)
                                Utils.viewGone(binding.ivPrevious)
                                attemptToSubmitAssesment()
                            } else {
                                Utils.viewVisible(binding.ivScroll)
                                Utils.viewVisible(binding.viewPager)
                                Utils.viewGone(binding.tvWantToFinish)
                                Utils.viewGone(binding.llButton)
                                // Uses childFragmentManager because the pages are fragments nested
                                // inside this one.
                                binding.viewPager.adapter = TabAssessmentSubmittedAdapter(childFragmentManager, data.data)
                                bind()
                            }

                            // Checked after either branch, but only for a successful response.
                            if (TooltipSharedPref.get()
                                    .get("PENDING_DECREE_TOOLTIP", false)) {
                                showToolTipForDecree()
                            }

                        }
                    } catch (e: Exception) {
                        // Any exception from parsing or view updates is logged and swallowed,
                        // leaving the views as they were.
                        Log.e(TAG, "onResponse: ${e.localizedMessage}")
                    }
                }

                // On a network failure the loader closes and the screen stays unchanged.
                override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                    hideQusLoader()
                    Log.e(TAG, "onFailure: ${t.localizedMessage}")
                }
            })
    }

    /**
     * Only a returned value of 1 acts. It starts Assessment with the tutorial skipped, and
     * finishAffinity closes this activity and the ones below it in the task. Null or any other
     * value does nothing.
     */
    private fun attemptToSubmitAssesment() {
        SkipAssessmentDialog(
            requireContext(),
            ResourceUtils.getString(R.string.want_to_finish_now_your_compass_to_a_new_you),
            object : CallBack<Int>() {
                override fun onSuccess(value: Int?) {
                    if(value != null && value == 1){
                        val intent = Intent(requireContext(), Assessment::class.java)
                        intent.putExtra("SKIP_TUTORIAL", true)
                        startActivity(intent)
                        activity?.finishAffinity()
                    }
                }
            }
        ).show()
    }

    private fun showToolTipForDecree() {
        // The flag is cleared before the tooltip is shown, so it appears at most once, even if
        // showing it fails.
        TooltipSharedPref.get().save("PENDING_DECREE_TOOLTIP", false)
        context?.let { CalritoSession5Tooltip.showTooltipForDecree(binding.viewPager, it, object : CallBack<CalritoToolTipHelper.TooltipNavigation>() {
            override fun onSuccess(value: CalritoToolTipHelper.TooltipNavigation?) {
            }
        }) }
    }
}
