package com.calrito.dashboard.mainView.topItems.moreItems.settings.deleteAccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import java.util.ArrayList

/**
 * Shows a fixed three-line list of what deleting the account removes. It is attached by
 * DeleteAccount with no data passed in.
 */
class DeleteAdapter : RecyclerView.Adapter<DeleteAdapter.ViewHolder>() {
    /**
     * Filled only inside onCreateViewHolder, so the list is empty until RecyclerView creates its
     * first holder.
     */
    var deleteList = ArrayList<String>()
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var delete: TextView = itemView.findViewById(R.id.tvDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_deleteaccount, parent, false)
        // Each created holder appends the three lines again.
        deleteList.add("Delete the personal details.")
        deleteList.add("Delete the membership from account.")
        deleteList.add("Delete the journey progress , reminders details etc.")
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions 0 to 2 always read the first three lines added.
        holder.delete.text = deleteList[position]
    }

    /**
     * The count is fixed at three, whatever size deleteList has reached.
     */
    override fun getItemCount(): Int {
        return 3
    }
}
