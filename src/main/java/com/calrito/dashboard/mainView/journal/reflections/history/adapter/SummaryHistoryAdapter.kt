/*
 * Lists past session summaries and opens a detail screen for the tapped one. Each row shows a
 * session number, counted down from the list size, and the video name. A click serializes that
 * row's data to JSON and starts the common view activity with an action type that selects the
 * summary view. The title passed along depends on the stored journey type.
 */
package com.calrito.dashboard.mainView.journal.reflections.history.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.calrito.R
import com.calrito.dashboard.mainView.journal.reflections.history.bean.SummaryHistoryBean
import com.calrito.dashboard.mainView.topItems.moreItems.settings.settingsNextViews.CommonViewActivityCalrito
import com.calrito.localDb.sharedPref.SharedPref

/**
 * mCtx is used both to build the intent and to start it, so it must be a context that can start
 * activities.
 */
class SummaryHistoryAdapter(val ansList: List<SummaryHistoryBean.Datum>, val mCtx: Context) :
    RecyclerView.Adapter<SummaryHistoryAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var summaryHead: TextView = itemView.findViewById(R.id.tvSummaryHistory)
        var main: RelativeLayout = itemView.findViewById(R.id.cvSummaryHistory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_summary_history, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ansList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val datum = ansList[position]
        // Sessions are numbered from newest (first item) down to 1
        val i = ansList.size - position
        // Example: with 5 items, position 0 shows "Session 5" and position 4 shows "Session 1".
        holder.summaryHead.text = "Session $i : ${datum.videoName}"

        // The listener captures this row's datum and i. Rebinding a recycled holder replaces the
        // listener with the current row's values.
        holder.main.setOnClickListener {
            val intent = Intent(mCtx, CommonViewActivityCalrito::class.java)
            // The detail screen receives the row as a JSON string under "summary.info" and has to
            // parse it back as SummaryHistoryBean.Datum.
            intent.putExtra("summary.info", Gson().toJson(datum, SummaryHistoryBean.Datum::class.java))
            intent.putExtra("UserActionType", CommonViewActivityCalrito.ActionType.SummaryInfo)

            // Only the exact value "Video_Based" puts the video name on its own line. Any other
            // value, or none, keeps the title on one line.
            if (SharedPref.get().getStringValue("journey_type").equals("Video_Based"))
                intent.putExtra("summaryTITLE", "Session $i :\n ${datum.videoName}")
            else
                intent.putExtra("summaryTITLE", "Session $i : ${datum.videoName}")

            mCtx.startActivity(intent)
        }
    }

}
