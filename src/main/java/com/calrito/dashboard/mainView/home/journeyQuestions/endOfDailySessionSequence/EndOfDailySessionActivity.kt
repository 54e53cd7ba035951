/*
 * Hosts the end-of-daily-session flow. It sets a layout containing the flEndOfDailySession
 * container and adds an EndOfDailySequenceFragment into it, passing the launching intent's extras
 * through unchanged.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.endOfDailySessionSequence.screen1.EndOfDailySequenceFragment

class   EndOfDailySessionActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_end_of_daily_session)

        val intent = intent

        // Extras may be null, and newInstance receives them as they are.
        val bundle = intent.extras

        supportFragmentManager.beginTransaction()
            .add(R.id.flEndOfDailySession, EndOfDailySequenceFragment.newInstance(bundle)).commit()

    }
}
