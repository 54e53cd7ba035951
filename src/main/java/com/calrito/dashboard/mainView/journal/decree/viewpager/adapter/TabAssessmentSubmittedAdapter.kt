/*
 * Supplies the pager with one SubmittedAssessmentFragment per submitted assessment, so the page
 * count equals the list size.
 */
package com.calrito.dashboard.mainView.journal.decree.viewpager.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean.AssessmentResponse
import com.calrito.dashboard.mainView.journal.decree.viewpager.view.SubmittedAssessmentFragment

class TabAssessmentSubmittedAdapter(fragmentManager: FragmentManager,val data: List<AssessmentResponse.Datum>): FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int  = data.size
    /**
     * Every position maps to its own item.
     */
    override fun getItem(position: Int): Fragment {
        // Position n always builds a fragment for data[n]; getCount keeps n below data.size, so a
        // three-item list has pages 0 to 2.
        return when (position) {
            0 -> SubmittedAssessmentFragment(data[0])
            1 -> SubmittedAssessmentFragment(data[1])
            else -> {
                SubmittedAssessmentFragment(data[position])
            }
        }
    }

}
