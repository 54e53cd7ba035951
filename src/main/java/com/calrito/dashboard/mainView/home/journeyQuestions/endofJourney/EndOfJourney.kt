package com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.calrito.R

class EndOfJourney : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_end_of_journey)
        // Added only here, without checking savedInstanceState, so a recreated activity stacks a
        // second first screen over the restored one.
        supportFragmentManager
            .beginTransaction().add(R.id.flEndofJourney, EndOfJourneyInit.nextEndOfJourneyInstance())
            .commit()
    }
}
