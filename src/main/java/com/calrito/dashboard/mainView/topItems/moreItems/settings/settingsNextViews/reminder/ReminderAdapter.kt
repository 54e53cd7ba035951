/*
 * Shows each stored reminder as one row. The adapter inflates one row per holder, and binding
 * copies the name, time and a "Repeat: " label from the bean at that position into the holder's
 * three text views. The adapter reads the caller's list directly, so the caller changes that list
 * and then notifies the adapter.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.reminder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.localDb.roomDb.ReminderFilesBean
import com.calrito.others.Utils

class ReminderAdapter(
    private val list: ArrayList<ReminderFilesBean>
) : RecyclerView.Adapter<ReminderAdapter.ViewHolder>() {
    /**
     * Inflates without attaching to the parent, since the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reminder, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.nameOfReminder.text = item?.reminderName
        holder.timeOfReminder.text = item?.reminderTime
        // Whichever branch runs, the label is "Repeat: " followed by the stored repeat value.
        if (!Utils.isEmptyString(item?.reminderRepeat)) {
            if (item?.reminderRepeat == "Never") {
                holder.repeatReminder.text = "Repeat: " + item?.reminderRepeat
            } else {
                holder.repeatReminder.text = "Repeat: " + item?.reminderRepeat
            }
        } else {
            holder.repeatReminder.text = "Repeat: " + item?.reminderRepeat
        }
    }

    /**
     * Looks up the three text views once per row, so rebinding a recycled row reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameOfReminder: TextView = itemView.findViewById(R.id.tvRName)
        var timeOfReminder: TextView = itemView.findViewById(R.id.tvRTime)
        var repeatReminder: TextView = itemView.findViewById(R.id.tvRRepeat)
    }
}
