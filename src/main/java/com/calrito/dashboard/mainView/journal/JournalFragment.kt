/*
 * Hosts the journal screen: a tab strip over a pager that cannot be swiped, filled by
 * TabJournalAdapter, with an updates icon and a more-items icon. While the view exists, two local
 * broadcast receivers drive it: one jumps to the second tab, and one shows a tooltip on the more
 * icon whose callback opens the heartfulness survey. Arguments are read once in onCreateView to
 * pick the starting tab and the tooltip state. parseBundle must run before checkTooltip, because
 * checkTooltip reads the flag that parseBundle sets.
 */
package com.calrito.dashboard.mainView.journal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.tabs.TabLayout
import com.calrito.R
import com.calrito.customview.NonSwipeableViewPager
import com.calrito.dashboard.mainView.commonFragment.HomeBaseFragment
import com.calrito.dashboard.mainView.journal.adapter.TabJournalAdapter
import com.calrito.dashboard.mainView.topItems.moreItems.heartfulnessSurvey.HeartfulnessSurveyFragment
import com.calrito.dashboard.mainView.topItems.updates.NotificationActivity
import com.calrito.dashboard.tooltip.CalritoSession5Tooltip
import com.calrito.dashboard.tooltip.CalritoToolTipHelper
import com.calrito.localDb.sharedPref.TooltipSharedPref
import com.calrito.others.CallBack

class JournalFragment : HomeBaseFragment() {
    lateinit var viewPager: NonSwipeableViewPager
    var tabLayout: TabLayout? = null
    /**
     * Set to true only by parseBundle when the arguments contain a Tooltip key, and never reset
     * here, so it reflects this instance's arguments.
     */
    var isToolTipAvailable = false
    lateinit var ivMore: ImageView
    /**
     * Bound to the tooltip-decreee-- action; any matching local broadcast moves the pager to the
     * second tab.
     */
    private val mMessageReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                nextPage()
            }
        }

    private val heartFulness: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                showToolTipForHeartfulness()
            }
        }

    /**
     * Root view kept from onCreateView; onStart and nextPage reach views through it rather than
     * through getView().
     */
    var v: View? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_journal, container, false)

        viewPager = v?.findViewById(R.id.viewPager)!!
        v?.findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(viewPager)
        v?.findViewById<TabLayout>(R.id.tabLayout)?.tabRippleColor


        tabLayout = v?.findViewById(R.id.tabLayout)
        // Behavior 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode, so only the
        // visible tab reaches the resumed state. The adapter is attached before parseBundle and
        // checkTooltip set currentItem.
        viewPager.adapter = TabJournalAdapter(childFragmentManager, 1)
        ivMore = v?.findViewById(R.id.ivMore)!!
        // Order matters: parseBundle may select tab 1 for the compass deep link, and checkTooltip
        // then resets to tab 0 if a Tooltip key was also present. For example, arguments
        // {GOTO_FROM_DEEPLINK=GOTO_COMPASS, Tooltip} end on tab 0.
        parseBundle()
        checkTooltip()
        // Receivers are registered each time a view is created and removed in onDestroyView, so a
        // recreated view does not stack duplicate registrations.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(mMessageReceiver, IntentFilter("tooltip-decreee--"))
        }
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(heartFulness, IntentFilter("tooltip-heartfulness"));
        }

        return v
    }

    private fun checkTooltip() {
        if (isToolTipAvailable) {
            TooltipSharedPref.get()
                .save(
                    "PENDING_REFLECTIONS_TOOLTIP",
                    true
                )//We'll show the tooltip if the user comes here
            viewPager.currentItem = 0
        }
    }

    override fun onStart() {
        super.onStart()
        // Calls addBadge on every start, so the badge also updates when the user returns to this
        // screen; onViewCreated covers the first display.
        v?.let { addBadge(it) }
    }

    override fun onDestroyView() {
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver)
            LocalBroadcastManager.getInstance(it).unregisterReceiver(heartFulness)
        }
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment's view is non-null inside onViewCreated, so the !! does not throw here.
        this.view!!.findViewById<ImageView>(R.id.ivUpdates).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(
                        context,
                        NotificationActivity::class.java
                    )
                )
            }
        }
        )

        ivMore.setOnClickListener {
            context?.let { cxt -> moreItemsView(cxt, ivMore) }
        }
        addBadge(view)
    }

    private fun parseBundle() {
        arguments?.let {
            // The value is matched case-sensitively, and a null string gives false, so only the
            // exact GOTO_COMPASS selects the second tab; any other value leaves the pager on its
            // first tab.
            if (it.containsKey("GOTO_FROM_DEEPLINK")) {
                if (it.getString("GOTO_FROM_DEEPLINK")
                        .equals(
                            "GOTO_COMPASS",
                            ignoreCase = false
                        )
                ) {
                    viewPager.currentItem = 1
                }
            }

            // Only the presence of the key counts; its value is ignored.
            if (it.containsKey("Tooltip")) {
                isToolTipAvailable = true
            }
        }
    }

    fun showToolTipForHeartfulness() {


        // Does nothing when the fragment has no context; the callback passed here navigates to the
        // survey when the tooltip reports HeartFulness.
        context?.let {
            CalritoSession5Tooltip.showTooltipForHeartfulnessSurvey(
                ivMore,
                it,
                toolTipMoveToNextScreen
            )
        }
    }


    /**
     * Handles tooltip navigation results: only HeartFulness acts, opening a
     * HeartfulnessSurveyFragment with empty arguments through loadFragment; any other value,
     * including null, does nothing.
     */
    var toolTipMoveToNextScreen =
        object : CallBack<CalritoToolTipHelper.TooltipNavigation>() {
            var toolBundle = Bundle()
            override fun onSuccess(t: CalritoToolTipHelper.TooltipNavigation?) {
                when (t) {
                    CalritoToolTipHelper.TooltipNavigation.HeartFulness -> {
                        // Any exception while building or loading the survey fragment is
                        // swallowed, leaving the user on the journal screen.
                        try {
                            val fragment = HeartfulnessSurveyFragment()
                            val bundle = Bundle()
                            fragment.arguments = bundle
                            loadFragment(fragment)
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
        }

    /**
     * Looks the pager up again from the stored root view before switching to the second tab.
     */
    private fun nextPage() {
        viewPager = v?.findViewById(R.id.viewPager)!!
        viewPager.currentItem = 1
    }
}
