/*
 * Shows the heartbox screen: an animated waves GIF, a banner chosen by the stored journey type,
 * and a two-tab pager whose pages come from TabHeartboxAdapter. The layout is inflated in
 * onCreateView and bound in onViewCreated, where the pager is attached before any requested tab is
 * selected and before the click handlers are set. Most buttons leave the screen by starting
 * HomeScreenActivity or JourneyQuestions with a string extra naming the destination, then
 * finishing the host activity or its whole task affinity.
 */
package com.calrito.dashboard.mainView.heartbox.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.calrito.R
import com.calrito.dashboard.HomeScreenActivity
import com.calrito.dashboard.mainView.heartbox.list.viewPager.adapter.TabHeartboxAdapter
import com.calrito.dashboard.mainView.home.journeyQuestions.JourneyDoneDialogDismmissible
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.JourneyQuestions
import com.calrito.dashboard.mainView.topItems.moreItems.settings.SettingActivity
import com.calrito.databinding.FragmentHeartboxListBinding
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.Utils

class HeartboxListFragment : Fragment() {
    private lateinit var binding: FragmentHeartboxListBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding has to be assigned here first, because setLogo and setClicks both read it.
        binding = FragmentHeartboxListBinding.bind(view)
        Glide.with(requireContext()).asGif().load(R.raw.waves)
            .into(binding.ivWaves)


        setLogo()
        // With this behavior only the visible page is resumed, and the other page stays merely
        // started.
        val adapterViewPager = TabHeartboxAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        binding.viewPager.adapter = adapterViewPager
        // Links the tabs to the pager, so the tab labels come from the adapter's getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        try{
            // A "currentTab" argument of 1 opens the second page. For example, {currentTab: 1}
            // sets currentItem to 1. Any other value, or a missing key (read as -1), leaves the
            // pager on page 0.
            if (arguments!=null && arguments!!.containsKey("currentTab") ) {
                val whichTab = arguments?.getInt("currentTab", -1) ?: -1
                if (whichTab == 1) {
                    binding.viewPager.currentItem = 1
                }
            }
        } catch (e:Exception){

        }
        setClicks()
    }

    private fun setLogo(){
        // Only the journey type "Video_Based" shows the level logo. An empty value or any other
        // type shows the default banner.
        var isEmpty = Utils.isEmptyString(SharedPref.get().getStringValue("journey_type"))
        if (!isEmpty && SharedPref.get().getStringValue("journey_type").equals("Video_Based")) {
            binding.ivBannner.setImageResource(R.drawable.calrito_level_logo)
        } else {
            binding.ivBannner.setImageResource(R.drawable.ic_socreatesbanner)
        }
    }

    private fun setClicks() {
        binding.ivSettings.setOnClickListener {
            startActivity(Intent(context, SettingActivity::class.java))
        }
        binding.ivHome.setOnClickListener {
            goToHomeScreen()
        }
        binding.btnBackHeartBox.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("GOTO_FROM_DEEPLINK", "GOTO_HEARTBOX")
            context?.let { it1 -> HomeScreenActivity.start(it1, bundle) }
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity, so Back does not return here.
            activity?.finishAffinity()
        }
        binding.btnGotoLibrary.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("goto", "GOTO_LIBRARY")
            context?.let { it1 -> HomeScreenActivity.start(it1, bundle) }
            activity?.finishAffinity()
        }
        binding.btStartTodaySession.setOnClickListener {
            // The completion flag that is checked depends on the journey type:
            // "isJourneyCompletedTTV" for "Video_Based" and "isJourneyCompletedWithin" otherwise.
            // A set flag shows the done dialog instead of starting a session.
            val isTTVJourney = SharedPref.get().getStringValue("journey_type") == "Video_Based"
            if (isTTVJourney) {
                if (SharedPref.get().get("isJourneyCompletedTTV", false) == true)
                    // The cast requires the fragment to be attached to an Activity. The callback
                    // does nothing.
                    JourneyDoneDialogDismmissible(context as Activity, 0, object : CallBack<Int>() {
                        override fun onSuccess(t: Int?) {}
                    }).show()
                else {
                    startSession()
                }
            } else {
                if (SharedPref.get().get("isJourneyCompletedWithin", false) == true) {
                    JourneyDoneDialogDismmissible(context as Activity, 0, object : CallBack<Int>() {
                        override fun onSuccess(t: Int?) {}
                    }).show()

                } else {
                    startSession()
                }
            }

        }
    }

    private fun startSession() {
        // The "goto" extra tells JourneyQuestions to open its questions screen. The task's
        // activities are then closed, as with the other navigation buttons.
        val intent = Intent(context, JourneyQuestions::class.java)
        intent.putExtra("goto", "GOTO_QUESTIONS_SCREEN")
        context?.startActivity(intent)
        activity?.finishAffinity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_heartbox_list, container, false)
    }

    private fun goToHomeScreen() {
        val bundle = Bundle()
        bundle.putString("goto", "GOTO_HOME")
        context?.let { it1 -> HomeScreenActivity.start(it1, bundle) }
        // Unlike the other buttons, this calls only finish, so activities further down the task
        // stay alive.
        activity?.finish()
    }
}
