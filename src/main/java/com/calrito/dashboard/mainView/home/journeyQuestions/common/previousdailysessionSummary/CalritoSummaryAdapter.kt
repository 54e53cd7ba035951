package com.calrito.dashboard.mainView.home.journeyQuestions.common.previousdailysessionSummary

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.others.Utils

/**
 * Pairs each Calrito takeaway with the user's takeaway at the same index, one row per pair.
 */
class CalritoSummaryAdapter(
    val calritoTakeaways: List<String>,
    private val yourTakeaways: List<String>
) : RecyclerView.Adapter<CalritoSummaryAdapter.ViewHolder>() {
    var arrayOFAlphabets = charArrayOf('A','B','C','D','E')

    class ViewHolder (view: View): RecyclerView.ViewHolder(view) {
        var calritoPoints: TextView = view.findViewById(R.id.tvCalritoSummary)
        var yourPoints: TextView = view.findViewById(R.id.tvSummary)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_summary_session_text, parent, false))
    }

    /**
     * Row count follows the first list only; a row past the end of yourTakeaways leaves the user's
     * point blank, and every row needs a letter in arrayOFAlphabets.
     */
    override fun getItemCount(): Int {
        return calritoTakeaways.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val calritoPoint = calritoTakeaways[position]
            val yourPoint = yourTakeaways.getOrNull(position) ?: ""
            // A sixth row past 'E' throws here and the catch leaves the row without new text.
            setText(holder.yourPoints, arrayOFAlphabets[position], yourPoint, yourPoint.length > 1)
            setText(holder.calritoPoints, arrayOFAlphabets[position], calritoPoint, calritoPoint.length > 1)
        } catch (e: Exception) {
        }
    }

    /**
     * The bold letter prefix is added only when the point is longer than one character and not
     * empty.
     */
    private fun setText(textView: TextView?, c: Char, point: String, shouldShowPointer: Boolean) {
        if (shouldShowPointer) {
            if (Utils.isEmptyString(point)) {
                textView?.text = Html.fromHtml("")
            } else {
                textView?.text = Html.fromHtml("<b>" + c + ".</b> " + point)
            }
        } else if (Utils.isEmptyString(point)) {
            textView?.text = Html.fromHtml("")
        } else {
            textView?.text = Html.fromHtml(point)
        }
    }
}
