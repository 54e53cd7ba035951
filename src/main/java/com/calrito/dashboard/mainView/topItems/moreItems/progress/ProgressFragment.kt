/*
 * Shows the user's journey progress. On view creation it logs a page-visit event, wires the click
 * listeners, reads from the arguments whether a tooltip was requested, and then fetches progress
 * data for the journey ID stored in shared preferences. The response is parsed with Gson into a
 * ProgressBean, which fills the percentage, session count, phase name and underlined phase
 * description, and the day count is written back to preferences. Tapping the phase row or the
 * description opens the phase detail screen with the phase name. A floating button scrolls the
 * page to the bottom and is hidden once the bottom is reached.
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

class ProgressFragment : HomeBaseFragment() {
    var TAG: String = ProgressFragment::class.java.name
    lateinit var v:View
    /**
     * Stays null until a successful response is parsed. The phase click listeners read it, so a
     * tap before then sends a null phase name extra.
     */
    var progressBean: ProgressBean? = null
    var isToolTipAvailable : Boolean = false


    private lateinit var binding: FragmentProgressBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_progress, container, false)
        // Bound to the already inflated view, so the same root is returned here and passed to
        // addBadge in onStart.
        binding = FragmentProgressBinding.bind(v)
        GoogleAnalyticsTriggers.eventTrigger(
            requireContext(),
            "PROGRESS_PAGEVISIT"
        )
        val getStarted = getString(R.string.keep_going_within)
        binding.tvKeepGoing.text = getStarted
        setClicks()
        // Runs before the request starts, so the tooltip flag is already set when the response
        // callback checks it.
        parseBundle()
        getProgressInfo()
        return v
    }

    private fun setClicks() {
        binding.layoutPhase.setOnClickListener {
            startActivity(
                Intent(context, PhaseDetailActivity::class.java).putExtra(
                    Cons.PHASE_NAME, progressBean?.data?.phaseName
                )
            )
        }

        binding.tvSessionName.setOnClickListener {
            startActivity(
                Intent(context, PhaseDetailActivity::class.java).putExtra(
                    Cons.PHASE_NAME, progressBean?.data?.phaseName
                )
            )
        }

        binding.rlShare.setOnClickListener {
            shareApp()
        }

        binding.fbScroll.setOnClickListener {
            // Posting defers the scroll until after the current message, once any pending layout
            // has run.
            binding.main.post {
                binding.main.fullScroll(View.FOCUS_DOWN)
            }
        }
        // Hide the scroll-down button once the bottom has been reached
        binding.main.setListener {
            when {
                binding.main.isReachedBottom() -> {
                    binding.fbScroll.visibility = View.GONE
                }
                else -> {
                    binding.fbScroll.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Sets the button's starting visibility: when the content fits without scrolling, the
        // button stays hidden.
        val canScroll = binding.main.canScroll()
        if (canScroll) {
            binding.fbScroll.visibility = View.VISIBLE
        } else
            binding.fbScroll.visibility = View.GONE
    }

    private fun parseBundle() {
        val args = arguments
        if (args != null) {
            // Only the presence of the "Tooltip" key matters; its value is never read.
            if (args.containsKey("Tooltip")) {
                isToolTipAvailable = true
            }
        }
    }


    override fun onStart() {
        super.onStart()
        addBadge(v)
    }

    private fun getProgressInfo() {
        showLoader()
        RetrofitClient.getUserDetails().create(RetrofitApi::class.java).getProgressData(
            SharedPref.get().get("journey_ID", 0)
        ).enqueue(object : Callback<JsonObject?> {
            // On failure the loader is hidden and the error is logged; the views keep their layout
            // defaults.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                hideLoader()
                Log.e(TAG, "onFailure: " + t.localizedMessage)
            }

            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                hideLoader()
                try {
                    Log.e(TAG, "onResponse: ${response.message()}")
                    if (response.isSuccessful) {
                        progressBean = Gson().fromJson(response.body(), ProgressBean::class.java)
                        if (progressBean != null) {
                            // For example, a dayProgressPercentage of 40 is shown as "40%".
                            val progressPercent = progressBean?.data?.dayProgressPercentage.toString() + "%"
                            binding.tvPercent.text = progressPercent
                            // The same day count is saved under two keys, "day_count" and
                            // "journey_day".
                            SharedPref.get().save("day_count", progressBean?.data?.getDayCount)
                            SharedPref.get().save("journey_day", progressBean?.data?.getDayCount)


                            // Day 3 of 21 gives "Session\n 3 of 21", which puts the label and the
                            // count on separate lines.
                            val sessionProgressString = "Session" + "\n" + " " + progressBean?.data?.getDayCount + " of " +progressBean?.data?.totalDays
                            binding.tvSessions.text = sessionProgressString
                            binding.tvPhase.text = progressBean?.data?.phaseName
                            val spanText = SpannableString(progressBean?.data?.phaseDescription)
                            // The underline spans the whole description, from index 0 to its
                            // length.
                            spanText.setSpan(UnderlineSpan(), 0, spanText.length, 0)
                            binding.tvSessionName.text = spanText;
                             // The tooltip is anchored to tvSessionName, so it is shown only after
                             // that text has been set.
                             if(isToolTipAvailable) showTooltip()
                        }
                    } else {
                        // For non-successful responses, the raw error body is handed to
                        // ErrorUtils.
                        ErrorUtils.parseError(response.errorBody()?.string())
                    }
                }
                catch (e: Exception) {
                Log.e(TAG, "onException: ${e.localizedMessage}")
            }
            }
        })
    }

    private fun showTooltip() {
        // Skipped when the fragment has no context, for example after it is detached.
        context?.let { CalritoSession4Tooltip.showToolTipForPhase(binding.tvSessionName, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun shareApp() {
        try {
            val fragmentActivity = activity
            // Without an attached activity, the share is silently skipped.
            if (fragmentActivity != null) {
                ShareCompat.IntentBuilder.from(fragmentActivity)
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
