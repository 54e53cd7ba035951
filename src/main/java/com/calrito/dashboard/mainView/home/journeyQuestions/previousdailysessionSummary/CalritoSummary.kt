/*
 * Hosts the summary screen by inflating its layout and adding a CalritoSummaryFragment to
 * flCalritoSummary, which gets the launching intent's extras as its arguments.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.previousdailysessionSummary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calrito.R

class CalritoSummary : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calrito_summary)
        val journey: Bundle? = intent.extras
        supportFragmentManager.beginTransaction().add(R.id.flCalritoSummary, CalritoSummaryFragment.newInstance(journey)).commit()
    }
}
