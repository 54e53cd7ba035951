/*
 * Shows the closing screen of a video-based journey: a scrollable text over an animated
 * background, and a button that opens the assessment response screen. A down-arrow image follows
 * the scroll state. onResume shows it when the text can scroll, the scroll listener hides it at
 * the bottom, and tapping it jumps there. The lateinit views are bound in onCreateView, so they
 * are usable only after it has run.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb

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

class VBEndOfJourneyInit : BaseFragment(),View.OnClickListener {

    lateinit var questionnumber: TextView
    lateinit var vew: View
    var utils: Utils = Utils()
    lateinit var sharedPref: SharedPref
    lateinit var question: TextView
    lateinit var ivNextContent :ImageView
    lateinit var btnNext: Button
    lateinit var gifbackground: ImageView
    lateinit var  svText:CustomNestedScrollView

    companion object{

        /**
         * Nested fragment
         * returning instance
         * */
        fun nextEndOfJourneyInstance(): VBEndOfJourneyInit {
            return VBEndOfJourneyInit()
        }

    }


    /* onCreateView() method is called to inflat the view of specific fragments*/
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vew = inflater.inflate(R.layout.fragment_end_of_journey_init_vb, container, false)

        question = vew.findViewById(R.id.question)
        btnNext = vew.findViewById(R.id.btnNext)
        svText = vew.findViewById(R.id.svText)
        ivNextContent = vew.findViewById(R.id.ivNextContent)
        gifbackground = vew.findViewById(R.id.gifbackground)
        Glide.with(requireContext()).load(R.raw.end_of_jouney).into(gifbackground);
        sharedPref = SharedPref(context)
        // Inter-word justification exists only from API 26 (O); older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            question.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
        setTopBar()

        // Runs on each scroll event, so the arrow is hidden exactly while the bottom is reached
        // and shown again once the user scrolls back up.
        svText.setListener {
            if (svText.isReachedBottom()){
                ivNextContent.visibility = View.GONE
            }else{
                ivNextContent.visibility = View.VISIBLE
            }

        }

        svText.setOnClickListener(this)
        btnNext.setOnClickListener(this)
        ivNextContent.setOnClickListener(this)

        return vew
    }

    override fun onResume() {
        super.onResume()

        // This only ever makes the arrow visible; text that fits without scrolling leaves the
        // visibility set by the layout.
        if (canScroll(svText)){
            ivNextContent.visibility = View.VISIBLE
        }
    }


    private fun setTopBar() {
        val activity = activity
        // The top bar is changed only when the host is EndOfJourney; any other activity is left
        // untouched.
        if (activity is EndOfJourney) {
            val mActivity: EndOfJourney = activity
            mActivity.setTitleEOJ("")
            mActivity.homeIconVisibility(true)
            mActivity.othersIconVisibility(false)
        }
    }





    override fun onClick(v: View?) {

        if (v == btnNext){

            val args = Bundle()
            // add, not replace, stacks the response fragment over this one in fragment_container,
            // so this screen stays underneath. The Bundle is empty, and without an activity the
            // safe calls skip the transaction.
            activity?.supportFragmentManager?.beginTransaction()?.add(
                R.id.fragment_container,
                VBAssessmentResponseFragment.assessmentResponse(args))?.commit()
        }

        else if (v == ivNextContent){
            // Posting defers the scroll until pending layout is done, so fullScroll works on
            // measured content.
            svText.post {
                svText.fullScroll(View.FOCUS_DOWN) }
        }

    }
}
