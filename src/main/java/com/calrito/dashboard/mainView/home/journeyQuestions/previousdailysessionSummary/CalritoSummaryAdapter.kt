package com.calrito.dashboard.mainView.home.journeyQuestions.previousdailysessionSummary

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.others.Utils

/**
 * Rows pair the two lists by index; the count follows calritoTakeaways, and a row past the end
 * of yourTakeAways shows "empty" for the user's point.
 */
class CalritoSummaryAdapter(val calritoTakeaways: List<String>, val yourTakeAways: List<String>) :
    RecyclerView.Adapter<CalritoSummaryAdapter.ViewHolder>() {


    /**
     * Only five letters exist, so a sixth row throws out of range and is left blank by the catch
     * below.
     */
    var arrayOFAlphabets = charArrayOf('A', 'B', 'C', 'D', 'E');
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var calritoPoints = itemView.findViewById<TextView>(R.id.tvCalritoSummary)
        var yourPoints = itemView.findViewById<TextView>(R.id.tvSummary)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalritoSummaryAdapter.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_summary_session_text, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return calritoTakeaways.size
    }

    override fun onBindViewHolder(holder: CalritoSummaryAdapter.ViewHolder, position: Int) {
        // A sixth position throws here, and that row keeps whatever text the recycled holder had;
        // a row past the end of yourTakeAways shows "empty" for the user's point.
        try {
            val calritoPoints : String=calritoTakeaways[position];
            val yourPoints : String? = yourTakeAways.getOrNull(position)

            setText(holder.yourPoints,arrayOFAlphabets[position],yourPoints)
            setText(holder.calritoPoints,arrayOFAlphabets[position],calritoPoints)

        } catch (e: Exception) {

        }

    }

    /**
     * Each point is prefixed with a bold letter label; with c = 'B' and point "Listen more" the
     * row reads "B. Listen more", and an empty point shows "B. empty".
     */
    private fun setText(textView: TextView?, c: Char, point: String?) {

        if (Utils.isEmptyString(point)){
            textView?.setText(Html.fromHtml("<b>" + c + ".</b> empty"))
        }else{
            // The point is parsed as HTML, so tags inside a takeaway are rendered rather than
            // shown as text.
            textView?.setText(Html.fromHtml("<b>" + c + ".</b> " + point))
        }
    }

}
