/*
 * Shows one of three screens (community, heartfulness survey, impact survey) inside a shared frame
 * with a heading, an animated waves GIF and header buttons. onCreate inflates the binding and
 * starts the GIF. parseBundle then reads the "UserActionType" extra, sets the heading and adds the
 * matching fragment to the container, and setClicks wires the notification, settings and home
 * buttons. Any other extra value, or none, leaves the heading as laid out and the container empty.
 */
package com.calrito.dashboard.mainView

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.topItems.moreItems.community.CommunityFragment
import com.calrito.dashboard.mainView.topItems.moreItems.heartfulnessSurvey.HeartfulnessSurveyFragment
import com.calrito.dashboard.mainView.topItems.moreItems.impactSurvey.ImpactSurveyFragment
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.databinding.ActivityWebviewCommonBinding
import com.calrito.others.ResourceUtils

class WebViewCommonActivity : AppCompatActivity() {

    /**
     * Callers pass one of these constants as the serializable "UserActionType" extra. Enum
     * constants deserialize to the same instances, so the when branches in parseBundle match them.
     */
    enum class ActionType {
        Community,
        HeartFullnessSurvey,
        ImpactSurvey
    }

    private lateinit var binding: ActivityWebviewCommonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Glide.with(this)
            .asGif()
            .load(R.raw.waves)
            .into(binding.ivWaves)
        // Must run after binding is assigned, because it writes binding.heading.
        parseBundle()
        setClicks()
    }

    private fun setClicks() {
        binding.apply {
            notification.setOnClickListener {
                val intent = Intent(this@WebViewCommonActivity, CommonViewActivityCalrito::class.java)
                // The target activity reads the same extra key but expects its own ActionType
                // enum, not this one.
                intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.NotificationList)
                startActivity(intent)
            }
            settings.setOnClickListener {
                startActivity(Intent(this@WebViewCommonActivity, SettingActivity::class.java))
            }
            ivHomeWC.setOnClickListener {
                // Finishing after the launch keeps Back on the home screen from returning to this
                // activity.
                startActivity(Intent(this@WebViewCommonActivity,HomeScreenActivity::class.java));finish();
            }

        }
    }

    private fun parseBundle() {

        // There is no else branch, so an unrecognised or missing extra skips both the heading and
        // the fragment.
        when (intent.getSerializableExtra("UserActionType")) {
            ActionType.Community -> {
                binding.heading.text = ResourceUtils.getString(R.string.community)
                loadCommonFragment(CommunityFragment())
            }
            ActionType.HeartFullnessSurvey -> {
                binding.heading.text = ResourceUtils.getString(R.string.heartfulness_survey)
                loadCommonFragment(HeartfulnessSurveyFragment())
            }
            ActionType.ImpactSurvey -> {
                binding.heading.text = ResourceUtils.getString(R.string.impact_survey)
                loadCommonFragment(ImpactSurveyFragment())
            }
        }

    }

    /**
     * Uses add, not replace; onCreate runs this again after recreation, so it adds nothing when
     * the container already holds a restored fragment.
     */
    private fun loadCommonFragment(fragment: Fragment) {
        if (supportFragmentManager.findFragmentById(R.id.container_web_view) != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.container_web_view, fragment).commit()
    }
}
