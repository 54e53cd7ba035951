/*
 * Turns a list of phase labels into rows of the item_summary_history layout and passes the label
 * of a tapped row to the given CallBack. There is one row per list entry, and each position maps
 * directly to the entry at the same index.
 */
package com.calrito.dashboard.mainView.topItems.moreItems.progress.phaseDetail.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.others.CallBack

class AllPreviousPhasesAdapter(
    private val ansList: List<String>,
    val mCtx: Context,
    val callBack: CallBack<String>
) : RecyclerView.Adapter<AllPreviousPhasesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_summary_history, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount() = ansList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = ansList[position]

        holder.summaryHead.text = data
        // The listener is replaced on every bind, so a recycled row reports the label it currently
        // shows rather than one from an earlier bind.
        holder.main.setOnClickListener {
            callBack.onSuccess(data)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var main: RelativeLayout = itemView.findViewById(R.id.cvSummaryHistory)
        var summaryHead: TextView = itemView.findViewById(R.id.tvSummaryHistory)
    }
}
