/*
 * Binds end-of-journey review entries into rows that each show a lettered question and up to three
 * answer fields. onBindViewHolder picks the row's letter label and renders the question as HTML
 * with a bold prefix. It then passes each of the three answers through setText, which shows or
 * hides that field. Rows are recycled, so setText sets visibility in both branches and never
 * leaves a field as it was.
 */
package com.calrito.dashboard.mainView.journal.endofJourneyQuestion.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.dashboard.mainView.journal.endofJourneyQuestion.bean.EndOfJourneyBean
import com.calrito.others.Utils

/**
 * ansList is read only by position, and its size is the row count. The adapter never changes it.
 */
class EndOfJourneyAdapter(private val ansList: List<EndOfJourneyBean.Datum>) :
    RecyclerView.Adapter<EndOfJourneyAdapter.ViewHolder>() {

    /**
     * Letter labels are looked up by position; rows past the sixth continue the alphabet.
     */
    var list: List<String> = listOf("A", "B", "C", "D", "E", "F")

    /**
     * Holds the question view and the three answer fields. They are looked up once for each
     * inflated row and reused when the row is rebound.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var question: TextView = itemView.findViewById(R.id.question)
        var subjective1: EditText = itemView.findViewById(R.id.etSubAns1)
        var subjective2: EditText = itemView.findViewById(R.id.etSubAns2)
        var subjective3: EditText = itemView.findViewById(R.id.etSubAns3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_assesment_journal_response, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ansList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val datum = ansList[position]
        // Example: position 2 gives "C". Position 7 is past the list, so 'A' + 7 gives "H".
        val options = list.getOrElse(position) { ('A' + position).toString() }
        holder.question.text =
            Html.fromHtml("<b>" + options + ". " + "</b>" + datum.reviewQuestion)


        // Each answer field is handled on its own, so a row can show one, two, three or no
        // answers.
        setText(holder.subjective1, "<b>1. </b>", datum.reviewAnswer1)
        setText(holder.subjective2, "<b>2. </b>", datum.reviewAnswer2)
        setText(holder.subjective3, "<b>3. </b>", datum.reviewAnswer3)


    }

    // Hides the answer field when there is no answer, otherwise shows it with the answer text
    private fun setText(subjectiveView: EditText?, header: String, reviewAnswer: String?) {
        // Hiding matters because views are recycled: a field filled for an earlier row would
        // otherwise stay visible with that row's text.
        if (Utils.isEmptyString(reviewAnswer))
            subjectiveView?.let { Utils.viewGone(it) }
        else {
            subjectiveView?.let { Utils.viewVisible(it) }
            // The answer is parsed as HTML, so any tags in it render as formatting rather than as
            // text.
            subjectiveView?.setText(Html.fromHtml((reviewAnswer)))

        }
    }

}
