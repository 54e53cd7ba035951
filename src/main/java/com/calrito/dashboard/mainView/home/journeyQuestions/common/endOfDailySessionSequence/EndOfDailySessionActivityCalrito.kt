/*
 * Hosts the end-of-daily-session screens in one container and picks the first screen from the
 * launching intent and the stored journey type. If the intent has an "extra_selected_journey_id"
 * extra, a feedback fragment is shown: the video-based one when "journey_type" is "Video_Based",
 * otherwise the question-based one, each with its own banner. Without that extra, the
 * end-of-sequence fragment is built straight from the extras. Hosted fragments can set the header
 * through setTitleEOS.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.endOfDailySessionSequence

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen1.DailySessionFeedbackFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endOfDailySessionSequence.screen3.EndOfDailySequenceFragment
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfDailySessionSequence.screen1.VBDailySessionFeedbackFragment
import com.calrito.databinding.ActivityEndOfDailySessionBinding
import com.calrito.databinding.LayoutCommonWavesEodsBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Toaster

class EndOfDailySessionActivityCalrito : CalritoBaseActivity() {

    private lateinit var binding: ActivityEndOfDailySessionBinding
    private lateinit var topBinding: LayoutCommonWavesEodsBinding
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
     * press only shows the toast.
     */
    private var backPressTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEndOfDailySessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        topBinding = binding.topView
        Glide.with(this)
            .asGif()
            .load(R.raw.waves)
            .into(topBinding.ivWaves)

        // Finishing after starting the home screen keeps this screen off the back stack.
        topBinding.ivHome.setOnClickListener {
            startActivity(Intent(this, HomeScreenActivity::class.java))
            finish()
        }
        if (intent.hasExtra("extra_selected_journey_id")) {
            val fragment: BaseFragment
            // Any other value, including a missing one, falls to the question-based branch.
            if (SharedPref.get().getStringValue("journey_type") == "Video_Based") {
                topBinding.ivBannner.setImageResource(R.drawable.calrito_level_logo)
                fragment =
                    VBDailySessionFeedbackFragment()
            } else {
                topBinding.ivBannner.setImageResource(R.drawable.ic_socreatesbanner)
                fragment = DailySessionFeedbackFragment()
            }
            // All intent extras, including the journey id, reach the fragment as its arguments.
            fragment.arguments = intent.extras
            // The banner is set on every create, but the fragment is added only on the first one;
            // after recreation the fragment manager restores the earlier fragment, and adding it
            // again would stack a duplicate.
            if (savedInstanceState == null) goToFragment(fragment)
        } else if (savedInstanceState == null) {
            goToFragment(EndOfDailySequenceFragment.newInstance(intent.extras))
        }
    }


    /**
     * Uses add, not replace, so any fragment already in flEndOfDailySession stays underneath.
     */
    private fun goToFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.flEndOfDailySession, fragment)
            .commit()
    }

    /**
     * Public so hosted fragments can change the header text.
     */
    fun setTitleEOS(title: String) {
        topBinding.tvHeader.text = title
    }

    override fun onBackPressed() {
        // A second back press within 2000 ms closes the whole task; otherwise a toast is shown and
        // the timer restarts.
        if ((System.currentTimeMillis() - backPressTime) <= 2000)
            finishAffinity()
        else {
            Toaster.shortToast(R.string.exit)
            // Example: a press at 10,000 ms then one at 11,500 gives 1,500 ≤ 2,000 and exits,
            // while a second press at 12,500 only shows the toast again.
            backPressTime = System.currentTimeMillis()
        }
    }
}
