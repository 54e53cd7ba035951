/*
 * Hosts the assessment question flow. onCreate inflates the binding, loads an animated GIF into
 * the header, picks the banner from the stored journey type, sets the heading, shows the header
 * views and wires their clicks, then adds the first AssessmentQuestion fragment. setTitle and
 * setVisibility stay public so the heading and header views can be changed later.
 */
package com.calrito.userAction.assessment

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.databinding.ActivityAssessmentBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.Utils
import com.calrito.userAction.assessment.fragment.AssessmentQuestion

class Assessment : CalritoBaseActivity() {
    var textView: TextView? = null
    private lateinit var binding: ActivityAssessmentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assessment)
        binding = ActivityAssessmentBinding.inflate(layoutInflater)
        // The binding's root replaces the layout set just above, so the views reached through
        // binding are the ones shown.
        setContentView(binding.getRoot())
        Glide.with(this)
            .asGif()
            .load(R.raw.waves)
            .into(binding.ivWaves)
        setLogo()
        setTitle("My Intentions")
        setVisibility(true)
        setClicks()

        val bundle = Bundle()
        val id = 7
        // Both the current and the next question keys start at the same id, 7.
        bundle.putInt("extra_current_question_id", id)
        bundle.putInt("NEXT_ASSESSMENT_QUESTION_ID", id)
        // SKIP_TUTORIAL is passed on as true whenever the launching intent has that extra,
        // whatever its value.
        if (intent.hasExtra("SKIP_TUTORIAL")) {
            bundle.putBoolean("SKIP_TUTORIAL",true)
        }

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fragment_container, AssessmentQuestion.nextQuesInstance(bundle)).commit()
    }

    private fun setLogo() {
        val isJourneyTypeEmpty = Utils.isEmptyString(SharedPref.get().getStringValue("journey_type"))
        // The level logo shows only when journey_type is exactly "Video_Based"; an empty or any
        // other value gives the default banner.
        if (!isJourneyTypeEmpty &&
            SharedPref.get().getStringValue("journey_type")=="Video_Based") {
            binding.ivBannner.setImageResource(R.drawable.calrito_level_logo
            )
        } else {
            binding.ivBannner.setImageResource( R.drawable.ic_socreatesbanner)
        }
    }



    private fun setClicks() {
        binding.home.setOnClickListener {
            startActivity(Intent(this, HomeScreenActivity::class.java))
            // Finishing takes this screen off the back stack, unlike the settings and notification
            // buttons.
            finish()
        }
        binding.settings.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        binding.menu.setOnClickListener{
            moreItemsView(this@Assessment,binding.menu)
        }
        binding.notification.setOnClickListener {
            val intent = Intent(this, CommonViewActivityCalrito::class.java)
            intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.NotificationList)
            startActivity(intent)
        }
    }

    fun setTitle(title: String?) {
        textView = findViewById(R.id.headingAssessment)
        textView?.text = title
    }

    fun setVisibility(isShow: Boolean) {
        if (!isShow) {
            Utils.viewGone(binding.home)
            Utils.viewGone(binding.settings)
            Utils.viewGone(binding.ivBannner)
        } else {
            Utils.viewVisible(binding.home)
            Utils.viewVisible(binding.settings)
            Utils.viewVisible(binding.ivBannner)
        }
    }
}
