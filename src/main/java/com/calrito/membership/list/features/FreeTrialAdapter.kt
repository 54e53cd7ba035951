/*
 * Lists fixed free-trial perks in a RecyclerView: the item count is the list size, and each row,
 * inflated from item_trail, shows the string at its position in tvList.
 */
package com.calrito.membership.list.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R

class FreeTrialAdapter : RecyclerView.Adapter<FreeTrialAdapter.ViewHolder>(){

    var freeTrail = listOf(
        "6 sessions in Journey Within",
        "3 sessions in Through the Veil",
        "Unlimited Heartbox Recordings"
    )
    class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){

        var list: TextView = itemView.findViewById(R.id.tvList)

    }

    /**
     * Passes false for attachToRoot so RecyclerView attaches the row itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_trail,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return freeTrail.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.list.text = freeTrail[position]
    }
}
