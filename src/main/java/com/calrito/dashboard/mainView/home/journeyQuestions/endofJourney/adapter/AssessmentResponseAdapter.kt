/*
 * Shows each assessment datum as one list row: the question name in a text view and three
 * subjective answers filled into editable fields. onCreateViewHolder inflates a row and wraps it
 * in a ViewHolder, which looks up the four views once so that onBindViewHolder can copy a datum's
 * fields into them by position.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.endofJourney.bean.AssessmentResponse

class AssessmentResponseAdapter(var ansList: List<AssessmentResponse.Datum>) :
    RecyclerView.Adapter<AssessmentResponseAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_assesment_response, parent, false)
        return ViewHolder(view)
    }

    /**
     * The count is read from ansList on each call, so it follows whatever list the property holds
     * at that moment.
     */
    override fun getItemCount() = ansList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val datum = ansList[position]
        holder.question.text = datum.name
        // Text typed into these fields stays only in the views and is not written back to the
        // datum, so a recycled row is overwritten with the datum's values on its next bind.
        holder.subjective1.setText(datum.subjectiveAnswer1)
        holder.subjective2.setText(datum.subjectiveAnswer2)
        holder.subjective3.setText(datum.subjectiveAnswer3)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var question = itemView.findViewById<TextView>(R.id.txt_question)
        var subjective1 = itemView.findViewById<EditText>(R.id.edt_ans_subject1)
        var subjective2 = itemView.findViewById<EditText>(R.id.edt_ans_subject2)
        var subjective3 = itemView.findViewById<EditText>(R.id.edt_ans_subject3)
    }
}
