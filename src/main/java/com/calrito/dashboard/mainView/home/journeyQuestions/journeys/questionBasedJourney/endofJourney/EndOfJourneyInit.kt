/*
 * A fragment for the end-of-journey screen that shows an animated background, justified text in a
 * scroll view, a floating down arrow and a next button. In onCreateView it binds the views, sets
 * up the host's top bar and wires the scroll and click listeners. The arrow's visibility is set in
 * two places: the scroll listener hides it once the view reports reaching the bottom, and onResume
 * sets its starting state from canScroll. Pressing next adds AssessmentResponseFragment on top of
 * this one, and tapping the arrow jumps to the bottom of the text.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney

import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.base.CustomNestedScrollView
import com.calrito.dashboard.mainView.home.journeyQuestions.common.EndOfJourney
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Utils

class EndOfJourneyInit : BaseFragment(), View.OnClickListener {

    lateinit var sharedPref: SharedPref


    lateinit var vew: View
    lateinit var question: TextView
    var utils = Utils()
    lateinit var questionnumber: TextView
    lateinit var svText: CustomNestedScrollView
    lateinit var btnNext: Button
    lateinit var ivNextContent: ImageView
    lateinit var gifImage: ImageView

    companion object {
        fun nextEndOfJourneyInstance(): EndOfJourneyInit {
            return EndOfJourneyInit()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vew = inflater.inflate(R.layout.fragment_end_of_journey_init, container, false)

        question = vew.findViewById(R.id.question)
        btnNext = vew.findViewById(R.id.btnNext)
        svText = vew.findViewById<CustomNestedScrollView>(R.id.svText)
        ivNextContent = vew.findViewById(R.id.ivNextContent) as ImageView
        gifImage = vew.findViewById(R.id.gifbackground) as ImageView
        // Glide plays the raw animation in the background view; requireContext is valid here
        // because onCreateView runs only while the fragment is attached.
        Glide.with(requireContext()).load(R.raw.end_of_jouney).into(gifImage)

        // The top bar is changed only when the host activity is an EndOfJourney; any other host
        // keeps its own bar.
        setTopBar()
        sharedPref = SharedPref(context)

        // justificationMode exists only from API 26, so older devices keep the default text
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            question.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }


        /*
         * Show/hide the floating arrow depending on the view height and position
         */
        svText.setListener {
            if (svText.isReachedBottom()
            ) {
                ivNextContent.visibility = View.GONE

            } else {
                ivNextContent.visibility = View.VISIBLE

            }
        }

        svText.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        ivNextContent.setOnClickListener(this)

        return vew
    }

    private fun setTopBar() {
        val activity = activity
        if (activity is EndOfJourney) {
            val homeScreenActivity = activity
            homeScreenActivity.setTitleEOJ("")
            homeScreenActivity.homeIconVisibility(true)
            homeScreenActivity.othersIconVisibility(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // This sets the arrow's starting state before any scroll event arrives, so the arrow shows
        // only when the content is taller than the view.
        if (canScroll(svText)) {
            ivNextContent.visibility = View.VISIBLE
        } else {
            ivNextContent.visibility = View.GONE
        }
    }


    override fun onClick(v: View?) {

        if (v == btnNext) {
            val bundle = Bundle()
            // add is used rather than replace, so this fragment stays underneath the response
            // screen; no back stack entry is recorded, and nothing happens if the fragment is
            // detached.
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                add(
                    R.id.fragment_container,
                    AssessmentResponseFragment.assessmentResponse(bundle)
                )
                commit()
            }
        } else if (v == ivNextContent) {
            // post delays the scroll until after the pending layout pass, so fullScroll measures
            // the final content height.
            svText.post(Runnable { svText.fullScroll(View.FOCUS_DOWN) })
        }
    }
}
