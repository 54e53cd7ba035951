/*
 * Binds one row per EndOfJourneyBean.Datum: a bold letter-labelled question, followed by up to
 * three numbered answers, each in its own EditText. Answers that are empty according to
 * Utils.isEmptyString are hidden. All text goes through Html.fromHtml, so any markup in the
 * questions and answers is rendered as HTML.
 */
package com.calrito.dashboard.mainView.journal.endofQuestion.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.dashboard.mainView.journal.endofQuestion.bean.EndOfJourneyBean
import com.calrito.others.Utils

class EndOfJourneyAdapter(var ansList: List<EndOfJourneyBean.Datum>) : RecyclerView.Adapter<EndOfJourneyAdapter.ViewHolder>() {
    /**
     * Letter labels for the questions; rows past the sixth continue the alphabet.
     */
    var list = listOf("A", "B", "C", "D", "E", "F")

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The fields are nullable, but onBindViewHolder dereferences question with !!, so the item
        // layout must contain tv_questiion.
        var question: TextView? = itemView.findViewById(R.id.tv_questiion)
        var subjective1: EditText? = itemView.findViewById(R.id.et_subjective1)
        var subjective2: EditText? = itemView.findViewById(R.id.et_subjective2)
        var subjective3: EditText? = itemView.findViewById(R.id.et_subjective3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_assesment_journal_response, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ansList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val currentItem = ansList[position]
        // The label comes from list while the position is in range, and from the getOrElse lambda
        // after that. For example, position 0 gives "A. " and position 6 gives 'A' + 6, which is
        // "G. ".
        holder.question!!.text = Html.fromHtml("<b>" + list.getOrElse(position) { ('A' + it).toString() } + ". </b>" + currentItem.reviewQuestion)
        setText(holder.subjective1, "<b>1. </b>", currentItem.reviewAnswer1)
        setText(holder.subjective2, "<b>2. </b>", currentItem.reviewAnswer2)
        setText(holder.subjective3, "<b>3. </b>", currentItem.reviewAnswer3)

    }

    /**
     * Visibility is set in both branches because rows are recycled. A view hidden for one item
     * would otherwise stay hidden when the row is rebound to an item that has that answer.
     */
    private fun setText(subjectiveView: EditText?, header: String, reviewAnswer: String?) {
        if (Utils.isEmptyString(reviewAnswer)) {
            subjectiveView?.let { Utils.viewGone(it) }
        } else {
            subjectiveView?.let { Utils.viewVisible(it) }
            subjectiveView?.setText(Html.fromHtml(header + reviewAnswer))
        }
    }
}
