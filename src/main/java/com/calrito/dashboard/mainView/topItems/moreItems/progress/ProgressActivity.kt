package com.calrito.dashboard.mainView.topItems.moreItems.progress

import android.content.Intent
import android.os.Bundle
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.databinding.ActivityIdecreeBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.ResourceUtils

/**
 * "My Progress": the progress of the current journey under the common header. Circle journeys get
 * ProgressCircleFragment, the others ProgressFragment; the intent's extras (such as "Tooltip")
 * become the fragment's arguments.
 */
class ProgressActivity : CalritoBaseActivity() {

    private lateinit var binding: ActivityIdecreeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same header and fragment container as the I Decree screen
        binding = ActivityIdecreeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Glide.with(this).asGif().load(R.raw.waves).into(binding.ivWaves)
        binding.headingD.text = ResourceUtils.getString(R.string.my_progress)

        // Only on first creation. After a recreation the fragment manager restores the earlier
        // fragment with its arguments, and adding again would stack a second one.
        if (savedInstanceState == null) {
            // Any other value, including none saved, gives ProgressFragment.
            val fragment = if (SharedPref.get().getStringValue("journey_background_type") == "Circles")
                ProgressCircleFragment() else ProgressFragment()
            // The same Bundle object is passed on, and a launch without extras leaves arguments
            // null.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commit()
        }

        binding.ivHome.setOnClickListener { gotoHome() }
        binding.menu.setOnClickListener { moreItemsView(this, binding.menu) }
        binding.notification.setOnClickListener {
            val intent = Intent(this, CommonViewActivityCalrito::class.java)
            // CommonViewActivityCalrito picks its screen from this extra.
            intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.NotificationList)
            startActivity(intent)
        }
    }
}
