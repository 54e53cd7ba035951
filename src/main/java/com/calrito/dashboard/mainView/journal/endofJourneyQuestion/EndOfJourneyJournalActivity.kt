/*
 * Hosts the end-of-journey journal screen: onCreate inflates the binding, plays the waves GIF
 * behind the header, sets the heading to the end-of-journey string and places an
 * EndOfJourneyJournalFragment in fragment_container. setClicks then wires the home, menu and
 * notification buttons.
 */
package com.calrito.dashboard.mainView.journal.endofJourneyQuestion

import android.content.Intent
import android.os.Bundle

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.databinding.ActivityEndOfJourneyJournalBinding
import com.calrito.others.ResourceUtils

class EndOfJourneyJournalActivity : CalritoBaseActivity() {

    private lateinit var binding: ActivityEndOfJourneyJournalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEndOfJourneyJournalBinding.inflate(
            layoutInflater
        )
        setContentView(binding.getRoot())
        Glide.with(this).asGif()
            .load(R.raw.waves).into(binding.ivWaves)

        binding.headingD.text = ResourceUtils.getString(R.string.end_of_journey)

        // The fragment is added only when there is no saved state, because after recreation the
        // fragment manager restores the earlier one and a second add would stack two copies.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, EndOfJourneyJournalFragment()).commit()
        }

        setClicks()
    }

    private fun setClicks() {
        binding.ivHome.setOnClickListener() {
            gotoHome()
        }

        binding.menu.setOnClickListener() {
            moreItemsView(this@EndOfJourneyJournalActivity, binding.menu)
        }

        // Opens CommonViewActivityCalrito with NotificationList as the requested action, so that
        // screen shows the notification list.
        binding.notification.setOnClickListener() {
            var intent = Intent(this@EndOfJourneyJournalActivity, CommonViewActivityCalrito::class.java)
            // The key "UserActionType" must match what CommonViewActivityCalrito reads.
            intent.putExtra(
                "UserActionType",
                CommonViewActivityCalrito.ActionType.NotificationList
            )
            startActivity(intent)
        }
    }

}
