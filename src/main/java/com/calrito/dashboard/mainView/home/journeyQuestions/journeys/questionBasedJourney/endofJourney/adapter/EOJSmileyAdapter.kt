/*
 * An adapter that shows smiley icons and lets the user highlight one. A tap stores the row's
 * position, passes the icon's id to the listener and redraws every row. Only the row whose
 * position matches the stored one gets the highlight background.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean.IconBean

class EOJSmileyAdapter(
    private val iconList: List<IconBean>,
    var mItemClickListener: ItemClickListener
) : RecyclerView.Adapter<EOJSmileyAdapter.ViewHolder>() {
    /**
     * A value of -1 means nothing is selected, so no row is highlighted until the first tap.
     */
    private var selectedPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vew =
            LayoutInflater.from(parent.context).inflate(R.layout.item_eoj_smiles, parent, false)
        return ViewHolder(vew)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = iconList[position]
        holder.icon.setImageResource(item.icon)
        // The click handler keeps the position it was bound with, which is the row being set up
        // when binding runs.
        holder.layout.setOnClickListener {
            selectedPosition = position
            mItemClickListener.itemClick(item.id)
            // Redrawing every row lets the row that was highlighted before lose its background.
            notifyDataSetChanged()
        }
        // The else branch clears the background, so a recycled row does not keep the highlight
        // from an earlier item.
        if (selectedPosition == position)
            holder.layout.setBackgroundResource(R.drawable.bg_eoj_smiles_selector)
        else holder.layout.background = null
    }

    override fun getItemCount(): Int {
        return iconList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView
        var layout: RelativeLayout

        init {
            icon = itemView.findViewById(R.id.ivIcon)
            layout = itemView.findViewById(R.id.layoutEOJ)
        }
    }

    /**
     * The callback gets the icon's id, not its position in the list.
     */
    interface ItemClickListener {
        fun itemClick(optionId: String)
    }

}
