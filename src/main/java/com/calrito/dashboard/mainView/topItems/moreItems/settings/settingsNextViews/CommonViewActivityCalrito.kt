/*
 * Hosts many settings and content screens in one activity. The launching intent names an
 * ActionType under "UserActionType". After onCreate wires the toolbar buttons and the animated
 * background, parseBundle uses that value to choose the heading and the fragment placed in
 * flUserAction. Some branches pass the intent's extras on as fragment arguments, while SummaryInfo
 * forwards them to another activity and closes this one. loadCommonFragment keeps a restored
 * fragment instead of adding a second one, and onActivityResult passes results down to a hosted
 * fragment.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.base.CalritoBaseActivity
import com.calrito.dashboard.mainView.journal.reflections.history.SummaryHistoryFragment
import com.calrito.dashboard.mainView.journal.reflections.history.detail.SummaryInfoActivity
import com.calrito.dashboard.mainView.offline.OfflineAudioFiles
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.aboutus.AboutUs
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.deleteAccount.DeleteAccount
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.publicinformation.EditPublicInformation
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.reminder.Reminder
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.reminder.ReminderListFragment
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.resetPassword.ResetPassword
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.updateProfile.UpdateProfile
import com.calrito.dashboard.mainView.topItems.updates.NotificationViewFragment
import com.calrito.databinding.ActivitySettingsActionBinding
import com.calrito.others.ResourceUtils
import com.calrito.others.Utils
import com.calrito.scholarship.ScholarshipFragment

/**
 * Carries no state beyond the view binding; everything it shows is derived from the launching
 * intent each time onCreate runs.
 */
class CommonViewActivityCalrito: CalritoBaseActivity() {

    private lateinit var binding: ActivitySettingsActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_action)

        binding = ActivitySettingsActionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Plays the raw GIF resource in ivWaves; Glide ties the load to this activity's lifecycle,
        // so it stops when the activity is destroyed.
        val gifImage = Glide.with(this)
            .asGif()
            .load(R.raw.waves)
        gifImage.into(binding.ivWaves)

        binding.back.setOnClickListener {
            onBackPressed()
        }

        binding.settings.setOnClickListener {
            val intent = Intent(this, SettingActivity::class.java)
            startActivity(intent)
        }
        // moreItemsView receives the menu view, presumably as an anchor, together with this
        // activity as context.
        binding.menu.setOnClickListener {
            moreItemsView(this, binding.menu)
        }
        // Runs last, after binding has been set, because every branch writes to binding views.
        parseBundle()
    }

    /**
     * Reads the ActionType from the intent and sets up the screen for it, calling
     * loadCommonFragment at most once per call.
     */
    private fun parseBundle() {
        if (intent.hasExtra("UserActionType")) {
            // Unknown or missing action types are ignored
            val actionType: ActionType? =
                intent.getSerializableExtra("UserActionType") as? ActionType
            when (actionType) {
                ActionType.Delete -> {
                    Utils.viewVisible(binding.toolbar)
                    binding.heading.text = ResourceUtils.getString(R.string.delete_account)
                    loadCommonFragment(DeleteAccount())
                }
                ActionType.Reset -> {
                    Utils.viewVisible(binding.toolbar)
                    binding.heading.text = ResourceUtils.getString(R.string.reset_password)
                    loadCommonFragment(ResetPassword())
                }
                // Unlike the other fragment branches, no heading text is set here, so the heading
                // keeps whatever the layout defines.
                ActionType.AboutUs -> {
                    Utils.viewVisible(binding.toolbar)
                    loadCommonFragment(AboutUs())
                }
                ActionType.Reminder -> {
                    Utils.viewVisible(binding.toolbar)
                    binding.heading.text = ResourceUtils.getString(R.string.reminder)
                    // Reminder receives the whole intent extras bundle, including the
                    // "UserActionType" entry, as its arguments.
                    val reminder = Reminder()
                    reminder.arguments = intent.extras
                    loadCommonFragment(reminder)
                }
                ActionType.ReminderList -> {
                    Utils.viewVisible(binding.toolbar)
                    binding.heading.text = ResourceUtils.getString(R.string.reminder_list)
                    val reminderList = ReminderListFragment()
                    reminderList.arguments = intent.extras
                    loadCommonFragment(reminderList)
                }
                ActionType.UpdateProfile -> {
                    Utils.viewVisible(binding.toolbar)
                    binding.heading.text = ResourceUtils.getString(R.string.update_profile)
                    loadCommonFragment(UpdateProfile())
                }
                ActionType.PublicInformation -> {
                    Utils.viewVisible(binding.toolbar)
                    binding.heading.text = ResourceUtils.getString(R.string.public_information)
                    loadCommonFragment(EditPublicInformation())
                }
                ActionType.OfflineFiles -> {
                    Utils.viewVisible(binding.toolbar)
                    binding.heading.text = ResourceUtils.getString(R.string.audio_files)
                    loadCommonFragment(OfflineAudioFiles())
                }
                ActionType.SummaryHistory -> {
                    Utils.viewVisible(binding.toolbar)
                    binding.heading.text =
                        ResourceUtils.getString(R.string.all_previous_sessions_heading)
                    loadCommonFragment(SummaryHistoryFragment())
                }
                // Nothing is shown here. The full extras bundle is nested under "InfoData" for
                // SummaryInfoActivity, and finish() removes this activity so back navigation skips
                // it.
                ActionType.SummaryInfo -> {
                    val intent = Intent(this, SummaryInfoActivity::class.java)
                    intent.putExtra("InfoData", this.intent.extras)
                    startActivity(intent)
                    finish()
                }
                ActionType.NotificationList -> {
                    val fragment = NotificationViewFragment()
                    fragment.arguments = intent.extras
                    // The heading is a literal here rather than a string resource. This branch
                    // also makes binding.ll visible, which no other branch does.
                    binding.heading.text = "Updates"
                    Utils.viewVisible(binding.ll)
                    Utils.viewVisible(binding.toolbar)
                    loadCommonFragment(fragment)
                }
               // Neither the toolbar nor the heading is touched, so the fragment appears under
               // whatever visibility the layout defines.
               ActionType.Scholarship -> {
                val fragment =  ScholarshipFragment()
                   fragment.arguments = intent.extras
                    loadCommonFragment(fragment)
                }
                else -> {}
            }
        }
    }


    /**
     * Hands the result to the fragment found under R.id.container, if any. When that lookup
     * returns null, the result goes no further than the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.container)?.onActivityResult(
            requestCode, resultCode,
            data
        )
    }

    private fun loadCommonFragment(fragment: Fragment) {
        // Adds a fragment only when the container is empty, so a fragment restored after the
        // activity is recreated is kept rather than stacked under a new copy.
        if (supportFragmentManager.findFragmentById(R.id.flUserAction) != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.flUserAction, fragment).commit()
    }

    /**
     * Passed through the intent as a Serializable. Enum constants serialize by name, so renaming a
     * constant makes a sent value fail the cast in parseBundle and fall into the ignored case.
     */
    enum class ActionType {
        Reset,
        Delete,
        AboutUs,
        Reminder,
        ReminderList,
        UpdateProfile,
        PublicInformation,
        OfflineFiles,
        SummaryHistory,
        SummaryInfo,
        NotificationList,
        Scholarship
    }
}
