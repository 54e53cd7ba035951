/*
 * Hosts the I Decree journal screen: onCreate inflates the binding, plays the waves GIF behind the
 * header, sets the heading text and places an AsessmentJournalFeedFragment in fragment_container,
 * then wires the header buttons in setClicks.
 */
package com.calrito.dashboard.mainView.journal.decree

import android.content.Intent
import android.os.Bundle

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.databinding.ActivityIdecreeBinding
import com.calrito.others.ResourceUtils

class IDecreeActivity : CalritoBaseActivity() {

    private lateinit var binding: ActivityIdecreeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdecreeBinding.inflate(
            layoutInflater
        )
        setContentView(binding.getRoot())
        Glide.with(this).asGif()
            .load(R.raw.waves).into(binding.ivWaves)

        binding.headingD.text = ResourceUtils.getString(R.string.i_decree)

        // Adding only on a fresh start keeps a second feed fragment from stacking over the one the
        // fragment manager restores after recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, AsessmentJournalFeedFragment()).commit()
        }

        setClicks()
    }

    private fun setClicks() {
        binding.ivHome.setOnClickListener() {
            gotoHome()
        }

        binding.menu.setOnClickListener() {
            moreItemsView(this@IDecreeActivity, binding.menu)
        }

        // Opens CommonViewActivityCalrito and passes NotificationList as the requested action.
        binding.notification.setOnClickListener() {
            var intent = Intent(this@IDecreeActivity, CommonViewActivityCalrito::class.java)
            // The receiver reads the action under this exact key.
            intent.putExtra(
                "UserActionType",
                CommonViewActivityCalrito.ActionType.NotificationList
            )
            startActivity(intent)
        }
    }

}
