/*
 * Shows three fixed text lines that describe what account deletion removes, one per
 * item_deleteaccount row.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.deleteAccount

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R

class DeleteAdapter :RecyclerView.Adapter<DeleteAdapter.ViewHolder>() {
    var deleteList= arrayListOf<String>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = ViewHolder(inflater.inflate(R.layout.item_deleteaccount, parent, false))
        // These three entries are appended on every holder creation, so the list can grow past
        // three. The count is fixed at three, so only positions 0 to 2 are bound, and they always
        // hold these lines.
        deleteList.add("Delete the personal details.")
        deleteList.add("Delete the membership from account.")
        deleteList.add("Delete the journey progress , reminders details etc.")
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.delete.text=deleteList[position]
    }

    override fun getItemCount(): Int {
        return 3
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var delete: TextView
        init {
            // The row's text view is looked up once per holder and reused on every bind.
            delete=itemView.findViewById(R.id.tvDelete)
        }

    }

}
