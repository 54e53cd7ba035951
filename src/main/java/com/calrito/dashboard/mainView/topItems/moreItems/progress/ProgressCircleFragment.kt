/*
 * Shows the user's journey progress. On view creation it logs a page visit, wires the click
 * handlers, reads a tooltip flag from the arguments and requests progress for the journey id
 * stored in shared preferences. The asynchronous response fills the percent, session count, phase
 * name and underlined description, and saves the day count back to preferences. It shows the phase
 * tooltip only when the flag was set. Tapping the phase row or the description opens the phase
 * detail screen, and a floating button scrolls to the bottom and is hidden once the bottom is
 * reached.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.progress

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calrito.R
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.home.bean.ProgressBean
import com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.PhaseDetailActivity
import com.calrito.dashboard.tooltip.CalritoSession4Tooltip
import com.calrito.databinding.FragmentProgressBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Cons
import com.calrito.others.ErrorUtils
import com.calrito.others.GoogleAnalyticsTriggers
import com.calrito.others.Toaster
import com.calrito.retrofit.RetrofitApi
import com.calrito.retrofit.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProgressCircleFragment : HomeBaseFragment() {

    var TAG = ProgressCircleFragment::class.java.name
    lateinit var v: View
    private lateinit var binding: FragmentProgressBinding
    /**
     * Set by parseBundle whenever the arguments contain a "Tooltip" key, whatever its value. It is
     * read in the response callback to decide whether the phase tooltip appears.
     */
    var isToolTipAvailable = false
    lateinit var sharedPref: SharedPref
    /**
     * Stays null until a successful response is parsed. The click handlers read it with safe
     * calls, so a tap before then passes a null phase name.
     */
    var progressBean: ProgressBean? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        v = inflater.inflate(R.layout.fragment_progress, container, false)
        binding = FragmentProgressBinding.bind(v)
        //Analytics page visit
        GoogleAnalyticsTriggers.eventTrigger(requireContext(), "PROGRESS_PAGEVISIT")

        sharedPref = SharedPref(requireContext())

        binding.tvKeepGoing.text = getString(R.string.keep_going_ttv)
        setClicks()

        //checking for tooltip
        parseBundle()
        getProgressInfo()




        return v
    }

    private fun setClicks() {
        binding.layoutPhase.setOnClickListener {
            val intent = Intent(context, PhaseDetailActivity::class.java)

            intent.putExtra(Cons.PHASE_NAME, progressBean?.data?.phaseName)
            startActivity(intent)
        }
        binding.tvSessionName.setOnClickListener {
            val intent = Intent(context, PhaseDetailActivity::class.java)

            intent.putExtra(Cons.PHASE_NAME, progressBean?.data?.phaseName)
            startActivity(intent)
        }

        binding.rlShare.setOnClickListener {
            shareApp()
        }
        binding.fbScroll.setOnClickListener {
            // Posting the scroll queues it on the view, so it runs after work already pending
            // there.
            binding.main.post {
                binding.main.fullScroll(View.FOCUS_DOWN)
            }
        }
        // Re-evaluated on each scroll callback: the button is hidden only while the view reports
        // it has reached the bottom.
        binding.main.setListener {
            if (binding.main.isReachedBottom()) {
                binding.fbScroll.visibility = View.GONE
            } else
                binding.fbScroll.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the button's visibility on every resume, so content that cannot scroll never shows
        // it.
        if (binding.main.canScroll()) {
            binding.fbScroll.visibility = View.VISIBLE
        } else {
            binding.fbScroll.visibility = View.GONE
        }
    }

    private fun parseBundle() {
        // Checking arguments for null first keeps requireArguments from throwing when no bundle
        // was supplied.
        if (arguments != null && requireArguments().containsKey("Tooltip")) {
            isToolTipAvailable = true
        }
    }

    override fun onStart() {
        super.onStart()
        addBadge(v)
    }

    private fun getProgressInfo() {
        showLoader()
        val api: RetrofitApi = RetrofitClient.getUserDetails().create(
            RetrofitApi::class.java
        )
        // Falls back to journey id 0 when none has been saved.
        val journeyId = sharedPref.get("journey_ID", 0)

        //Calling the api
        api.getProgressData(journeyId).enqueue(object : Callback<JsonObject> {
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                hideLoader()
                Log.e(TAG, "onFailure: " + t.localizedMessage)
            }

            override fun onResponse(
                call: Call<JsonObject>,
                response: Response<JsonObject>
            ) {
                hideLoader()
                // Any exception while parsing or binding is only logged, so the views keep
                // whatever they showed before.
                try {
                    Log.e(TAG, "onResponse: " + response.message())
                    if (response.isSuccessful) {
                        progressBean = Gson().fromJson(
                            response.body(),
                            ProgressBean::class.java
                        )
                        if (progressBean != null) {
                            val percentage = progressBean?.data?.dayProgressPercentage?.toInt()
                            binding.tvPercent.text = percentage.toString() + "%"

                            // The same day count is stored under two keys.
                            sharedPref.save("day_count", progressBean?.data?.getDayCount)
                            sharedPref.save("journey_day", progressBean?.data?.getDayCount)

                            val day = progressBean?.data?.getDayCount
                            val totalDays = progressBean?.data?.totalDays
                            // For example, a day count of 5 and 30 total days gives "Session" with
                            // " 5 of 30" on the next line.
                            binding.tvSessions.text = "Session\n $day of $totalDays"
                            binding.tvPhase.text = progressBean?.data?.phaseName


                            val content: SpannableString =
                                SpannableString(progressBean?.data?.phaseDescription)
                            // Underlines the whole description, from index 0 to its length.
                            content.setSpan(UnderlineSpan(), 0, content.length, 0)
                            binding.tvSessionName.text = content
                            // The tooltip is anchored to the description view, so it appears only
                            // after that text has been set.
                            if (isToolTipAvailable) showTooltip()
                        }
                    } else {
                        // The raw error body is read as a string and handed to ErrorUtils for
                        // parsing.
                        val error: String? = response.errorBody()?.string()
                        ErrorUtils.parseError(error)
                    }
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, "onException: ${e.localizedMessage}")
                }
            }
        })
    }

    private fun showTooltip() {
        // The context is null once the fragment is detached, and the callback can arrive after
        // that.
        if (context != null)
            CalritoSession4Tooltip.showToolTipForPhase(binding.tvSessionName, context!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun shareApp() {
        try {
            // The chooser starts only while an activity is attached. Any exception while building
            // it shows a generic toast.
            activity?.let {
                ShareCompat.IntentBuilder.from(it)
                    .setType("text/plain")
                    .setChooserTitle("Share with")
                    .setText(getString(R.string.share_app))
                    .startChooser()
            }
        } catch (e: Exception) {
            Toaster.somethingWentWrong()
        }

    }
}
