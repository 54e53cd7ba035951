/*
 * A RecyclerView adapter that lists assessment responses, one row per question with up to three
 * subjective answers. Each row numbers its question from 1 and puts a dash before every answer
 * that is present. The list is fixed when the adapter is built, and nothing here changes it.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean.AssessmentResponse
import com.calrito.others.Utils

class AssessmentResponseAdapter(
    private val ansList: List<AssessmentResponse.Datum>
) : RecyclerView.Adapter<AssessmentResponseAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_assesment_response, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return ansList.size
    }

    /**
     * The position maps straight to the list index, so the row order is the order of the list.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = ansList[position]
        // The shown number is the position plus one, so position 0 shows as "1- " followed by the
        // name.
        holder.question.text = "${(position + 1)}- ${item.name}"
        // An answer is only written when it is not empty. Otherwise the view is cleared, so a
        // recycled holder shows no text from an earlier item.
        if (!Utils.isEmptyString(item.subjectiveAnswer1)) {
            holder.subjective1.text = "- ${item.subjectiveAnswer1}"
        } else {
            holder.subjective1.text = ""
        }
        if (!Utils.isEmptyString(item.subjectiveAnswer2)) {
            holder.subjective2.text = "- ${item.subjectiveAnswer2}"
        } else {
            holder.subjective2.text = ""
        }
        if (!Utils.isEmptyString(item.subjectiveAnswer3)) {
            holder.subjective3.text = "- ${item.subjectiveAnswer3}"
        } else {
            holder.subjective3.text = ""
        }
    }

    /**
     * The holder looks up its four text views once per inflated row, and binding then reuses them
     * for every item shown in that row.
     */
    class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        var question: TextView
        var subjective1: TextView
        var subjective2: TextView
        var subjective3: TextView

        init {
            question = itemView.findViewById(R.id.question)
            subjective1 = itemView.findViewById(R.id.etSubAns1)
            subjective2 = itemView.findViewById(R.id.etSubAns2)
            subjective3 = itemView.findViewById(R.id.etSubAns3)
        }
    }
}
