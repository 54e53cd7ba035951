package com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.calrito.R

class EndOfJourney : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_end_of_journey)
        // Added only on first creation, so a recreated activity keeps the restored
        // first screen.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction().add(R.id.flEndofJourney, EndOfJourneyInit.nextEndOfJourneyInstance())
                .commit()
        }
    }
}
