package com.calrito.dashboard.mainView.topItems.updates

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calrito.R
import com.calrito.base.BaseFragment
import com.calrito.dashboard.mainView.topItems.updates.views.inspiration.InspirationNotification
import com.calrito.databinding.FragmentNotificationBinding
import com.calrito.localDb.sharedPref.SharedPref

class NotificationViewFragment : BaseFragment(),
    InspirationNotification.UpdateUnreadCountNotification {
    private lateinit var binding: FragmentNotificationBinding
    var isComeFromNotification = false
    private val TAG = "NotificationActivity"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNotificationBinding.bind(view)
        val tabLayout = binding.tabLayout
        // The tabs are linked before the adapter is set and take their titles from getPageTitle
        // once it is.
        tabLayout.setupWithViewPager(binding.viewPager)
        // The activity's fragment manager is used, not childFragmentManager; if the fragment is
        // detached the adapter is null and no pages show.
        val adapter = activity?.supportFragmentManager?.let {
            MainNotificationAdapter(  it, this, arguments)
        }
        binding.viewPager.adapter = adapter
        // Runs after the adapter is set, because currentItem is ignored while the pager has no
        // pages.
        parseBundle()
    }

    override fun unreadNavigation() {
        Log.e(TAG, "unreadNavigation: ")
        // Resets the stored unread count to 0 when InspirationNotification reports the unread
        // items.
        SharedPref.get().save("unreadNotification", 0)
    }

    private fun parseBundle() {
        if (arguments != null && requireArguments().containsKey("flag")) {
            val dynamicType = requireArguments().getString("flag")
            // Exact, case-sensitive match; "ev_desc" opens the insights tab (1),
            // "release_notification" opens the release tab (2), and any other flag leaves tab 0.
            if ("ev_desc".equals(dynamicType, ignoreCase = false)) {
                isComeFromNotification = true
                binding.viewPager.currentItem = 1
            }
            if ("release_notification".equals(
                    requireArguments().getString("flag"),
                    ignoreCase = false
                )) {
                isComeFromNotification = true
                binding.viewPager.currentItem = 2
            }
        }
    }
}
