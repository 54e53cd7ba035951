/*
 * Provides the updates screen as a fragment inside a host activity. It inflates the same layout as
 * NotificationActivity, binds the tab layout to a non-swipeable pager and fills the pager with
 * MainNotificationAdapter. The fragment's arguments both feed the adapter and choose the starting
 * tab through parseBundle. Once the view exists, the fragment reconfigures the host activity's
 * toolbar: it shows the header with the updates title, removes the filter icon and hides the
 * updates icon.
 */
package com.calrito.dashboard.mainView.topItems.updates.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.calrito.R
import com.calrito.customview.NonSwipeableViewPager
import com.calrito.dashboard.Dashboard
import com.calrito.dashboard.mainView.topItems.updates.MainNotificationAdapter
import com.calrito.others.ResourceUtils
import com.calrito.others.Utils

/**
 * The dashboard is passed through the constructor; the default lets the system recreate the
 * fragment without it.
 */
@SuppressLint("ValidFragment")
class NotificationFragment(val dashboard: Dashboard? = null) : Fragment() {

    lateinit var viewPager: NonSwipeableViewPager

    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.fragment_notification, container, false)
        viewPager = v.findViewById<View>(R.id.viewPager) as NonSwipeableViewPager
        val tabLayout = v.findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout!!.tabRippleColor
        // The pages are nested inside this fragment, so the child fragment manager owns them. Null
        // is passed where NotificationActivity passes itself as the listener.
        viewPager.adapter = MainNotificationAdapter(childFragmentManager, null, arguments)
        // Reads the flag from fragment arguments; runs after the adapter is set, because
        // currentItem is ignored while the pager has no pages.
        parseBundle()
        return v
    }

    private fun parseBundle() {
        // This uses the same mapping as the activity: "ev_desc" selects page 1 and
        // "release_notification" selects page 2. Missing arguments or a missing flag leave the
        // pager on page 0.
        val bundle: Bundle? = getArguments()
        if (bundle != null && bundle.containsKey("flag")) {
            if (bundle.getString("flag").equals("ev_desc")) {
                viewPager.currentItem = 1
            }
            if (bundle.getString("flag").equals("release_notification")) {
                viewPager.currentItem = 2
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must contain tvHeader, because the cast to a non-null TextView throws
        // if the activity or the view is absent.
        Utils.viewVisible(activity?.findViewById<TextView>(R.id.tvHeader) as TextView)
        activity?.findViewById<TextView>(R.id.tvHeader)!!.text =
            ResourceUtils.getString(R.string.updates)
        // The filter and updates icons are optional in the host layout, and the ?.let calls skip
        // whichever one is missing.
        activity?.findViewById<ImageView>(R.id.ivFilter)?.let {
            Utils.viewGone(
                it
            )
        }
        // The updates icon uses viewInvisible rather than viewGone, which is the call applied to
        // the filter icon.
        activity?.findViewById<ImageView>(R.id.ivUpdates)?.let {
            Utils.viewInvisible(
                it
            )
        }

    }


}
