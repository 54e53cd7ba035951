/*
 * Shows a recap screen that hosts a SummaryInfoFragment and hands it the "InfoData" bundle extra
 * as its arguments. It also plays an animated waves GIF, picks a banner from the stored journey
 * type and wires up the home, settings, menu and notification buttons. setLogo and setClicks run
 * after the binding is inflated and set as content, because both use its views.
 */
package com.calrito.dashboard.mainView.journal.reflections.history.detail

import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.databinding.ActivitySummaryInfoBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ResourceUtils
import com.calrito.others.Utils

class SummaryInfoActivity : CalritoBaseActivity() {
    private lateinit var binding: ActivitySummaryInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySummaryInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Glide loads the raw GIF resource as an animation into ivWaves, and the request is tied
        // to this activity's lifecycle.
        Glide.with(this).asGif().load(R.raw.waves).into(binding.ivWaves)


        binding.headingSI.text = ResourceUtils.getString(R.string.recap)
        val fragment = SummaryInfoFragment().apply {
            // The whole "InfoData" bundle becomes the fragment's arguments. If the extra is
            // missing, the arguments are null and the fragment fills in no summary data.
            arguments = intent.getBundleExtra("InfoData")
        }

        // The fragment is added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commit()
        }

        setLogo()
        setClicks()
    }

    private fun setLogo() {
        // Only the exact value "Video_Based" selects calrito_level_logo. Any other value,
        // including an empty or unset one, falls through to ic_socreatesbanner.
        if (Utils.isEmptyString(SharedPref.get().getStringValue("journey_type")).not() &&
            SharedPref.get().getStringValue("journey_type") == "Video_Based"
        ) {
            binding.ivBannner.setImageResource(R.drawable.calrito_level_logo)
        } else {
            binding.ivBannner.setImageResource(R.drawable.ic_socreatesbanner)
        }
    }

    private fun setClicks() {
        binding.ivHomeSI.setOnClickListener {
            // Home finishes this activity after starting HomeScreenActivity, so pressing back does
            // not return here. Settings and notifications leave it on the back stack.
            startActivity(Intent(this, HomeScreenActivity::class.java))
            finish()
        }

        binding.settings.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }

        binding.menu.setOnClickListener { moreItemsView(this, binding.menu) }

        binding.notification.setOnClickListener {
            val intent = Intent(this, CommonViewActivityCalrito::class.java)
            // The "UserActionType" extra tells CommonViewActivityCalrito to run its
            // NotificationList action.
            intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.NotificationList)
            startActivity(intent)
        }
    }

}
