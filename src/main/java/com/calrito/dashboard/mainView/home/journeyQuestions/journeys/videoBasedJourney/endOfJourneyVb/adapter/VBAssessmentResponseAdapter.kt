/*
 * Binds a list of assessment answers into rows, each with a numbered question and up to three
 * subjective answers. RecyclerView asks getItemCount for the list size, creates rows through
 * onCreateViewHolder and fills them in onBindViewHolder. The list is read by position and never
 * changed here.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.endOfJourneyVb.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.endofJourney.bean.AssessmentResponse
import com.calrito.others.Utils

/*
Overrided Adapter for
displaying response of assessment */
class VBAssessmentResponseAdapter(private val ansList: List<AssessmentResponse.Datum>) : RecyclerView.Adapter<VBAssessmentResponseAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against parent gives the row its layout params, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_assesment_response, parent, false)
        return ViewHolder(view)
    }

    /**
     * The four TextViews are looked up once per holder and reused on every later bind.
     */
    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var question: TextView = itemView.findViewById(R.id.question)
        var subjective1: TextView = itemView.findViewById(R.id.etSubAns1)
        var subjective2: TextView = itemView.findViewById(R.id.etSubAns2)
        var subjective3: TextView = itemView.findViewById(R.id.etSubAns3)



    }

    override fun getItemCount(): Int {
        return ansList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val modal: AssessmentResponse.Datum = ansList[position]
        // Numbering is one-based, so position 0 with name "Goals" shows "1- Goals".
        holder.question.text = (position + 1).toString() + "- " + modal.name
        // An empty answer clears its TextView. Because holders are recycled, this keeps it from
        // showing text from an item bound earlier to this holder.
        if (!Utils.isEmptyString(modal.subjectiveAnswer1)) {
            holder.subjective1.text = "- " + modal.subjectiveAnswer1
        } else {
            holder.subjective1.text = ""
        }

        // The second and third answers follow the same rule: they get a "- " prefix when present
        // and are cleared when empty.
        if (!Utils.isEmptyString(modal.subjectiveAnswer2)) {
            holder.subjective2.text = "- " + modal.subjectiveAnswer2
        } else {
            holder.subjective2.text = ""
        }

        if (!Utils.isEmptyString(modal.subjectiveAnswer3)) {
            holder.subjective3.text = "- " + modal.subjectiveAnswer3
        } else {
            holder.subjective3.text = ""
        }
    }


}
