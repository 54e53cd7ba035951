/*
 * Shows the premium plan's perks in a RecyclerView, one item_trail row per premiumPlan string,
 * with the string at each position bound into the row's tvList; the count is seven as long as
 * premiumPlan keeps its initial list.
 */
package com.calrito.membership.list.features

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R

class PremiumListAdapter : RecyclerView.Adapter<PremiumListAdapter.ViewHolder>() {
    var premiumPlan =listOf(
        "Unlimited sessions in Journey Within",
        "Unlimited sessions in Through the Veil",
        "Unlimited 33 second Tune-Ups",
        "Unlimited Heartfulness Flows",
        "Unlimited Pulses",
        "Unlimited Ventbox Recordings",
        "Unlimited Heartbox Recordings"

    )

    /**
     * Looks up tvList once per inflated row, so rebinding a recycled row only sets its text.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var list: TextView = itemView.findViewById(R.id.tvList)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_trail, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int { return premiumPlan.size }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.list.text = premiumPlan[position]

    }

}
