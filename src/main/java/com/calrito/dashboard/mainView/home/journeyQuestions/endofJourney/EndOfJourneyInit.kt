/*
 * Shows the opening End of Journey screen, with inter-word justified text and a next button that
 * adds AssessmentResponseFragment to the flEndofJourney container. The views are bound in
 * onCreateView and kept in fields. Each click of the button builds a new assessment fragment.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney

import android.os.Build
import android.os.Bundle
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Utils

import kotlin.random.Random

/**
 * First screen of the End of Journey.
 * The next button opens the assessment responses.
 */
class EndOfJourneyInit : BaseFragment(){
    companion object {
        /**
         * Seeded with the current time when the companion is first used, so its sequence changes
         * from run to run.
         */
        var mRandom : Random = Random(System.currentTimeMillis())
        /**
         * This fun is used to launch this fragment
         */
        fun nextEndOfJourneyInstance() : EndOfJourneyInit {
            val eOJInit = EndOfJourneyInit()
            return eOJInit
        }
    }
    lateinit var questionnumber: TextView
    var utils: Utils = Utils()
    lateinit var vew: View
    lateinit var question: TextView
    lateinit var btnNext: Button
    lateinit var sharedPref: SharedPref
    /**
     * Binds the views and sets up the next button.
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_end_of_journey_init, container, false)
        vew = view
        question = vew.findViewById(R.id.question)
        btnNext = vew.findViewById(R.id.btnNext)
        sharedPref = SharedPref(context)
        // Justification mode is available only from API 26 (O), so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            question.justificationMode = JUSTIFICATION_MODE_INTER_WORD
        }
        btnNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var bundle =Bundle()
               // The assessment fragment is added on top without removing this one, so both stay
               // in the container. It gets an empty bundle and no back stack entry is made.
               activity?.supportFragmentManager?.beginTransaction()?.add(R.id.flEndofJourney, AssessmentResponseFragment.assessmentResponse(bundle))?.commit()
            }
        })

        return vew
    }

}
