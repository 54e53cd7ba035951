/*
 * Shows the reminders saved in the local Room database as a vertical list, or a no-reminders
 * message when there are none. Once the view is bound, the fragment sets the layout manager and
 * adapter, fills its own list and notifies the adapter. The list is shared with the adapter by
 * reference, and the adapter must exist before the load because the load calls it.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrito.R
import com.calrito.databinding.FragmentReminderListBinding
import com.calrito.localDb.roomDb.DatabaseClient
import com.calrito.localDb.roomDb.ReminderFilesBean
import com.calrito.others.Utils

class ReminderListFragment : Fragment() {

    private lateinit var binding: FragmentReminderListBinding
    /**
     * The same instance is passed to the adapter, so whatever this list holds is what the adapter
     * shows.
     */
    private val list = ArrayList<ReminderFilesBean>()
    private lateinit var adapter: ReminderAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reminder_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentReminderListBinding.bind(view)
        setAdapter()
    }

    private fun setAdapter() {
        binding.rvReminderList.layoutManager = LinearLayoutManager(requireContext())
        adapter = ReminderAdapter(
            list = list
        )
        binding.rvReminderList.adapter = adapter
        addDataToList()
    }

    private fun addDataToList() {
        // Clearing first keeps a reload from duplicating rows already in the list.
        list.clear()
        val listData =
            DatabaseClient.getInstance(context).appDatabase.reminderDao().getAll()
        // A null result is treated like an empty table, so the no-reminders message is shown.
        if (listData != null) {
            list.addAll(listData)
        }
        adapter.notifyDataSetChanged()
        viewsVisibility(list.size)
    }

    private fun viewsVisibility(size: Int) {
        if (size > 0) {
            Utils.viewVisible(binding.rvReminderList)
            Utils.viewGone(binding.tvNoReminders)
        } else {
            Utils.viewVisible(binding.tvNoReminders)
            Utils.viewGone(binding.rvReminderList)
        }
    }
}
