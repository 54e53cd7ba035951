/*
 * Pages through membership plans with ViewPager2, creating one MembershipListItem per plan and
 * forwarding its buy tap to googlePlayId.
 */
package com.calrito.membership.list.viewPager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calrito.membership.bean.Data

class MembershipAdapter(
    fragmentManager: FragmentActivity,
    val data: List<Data>,
    private var googlePlayId: (Data) -> Unit
) :FragmentStateAdapter(fragmentManager) {

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        return MembershipListItem(data[position]) {
            googlePlayId(it)
        }
    }
}
