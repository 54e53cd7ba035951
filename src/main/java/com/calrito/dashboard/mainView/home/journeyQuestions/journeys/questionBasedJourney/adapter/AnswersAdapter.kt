/*
 * Lists the answer names for a question and reports a tapped answer through callback 150 ms later.
 * Answers whose next_item_type is empty or "video" report without changing the selection, so they
 * report on every tap. Other answers report only when they are not already the selected row, and
 * then become selected.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.journeys.questionBasedJourney.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.dashboard.mainView.home.journeyQuestions.journeys.videoBasedJourney.bean.Answer
import com.calrito.localDb.sharedPref.SharedPref
import com.calrito.others.CallBack
import com.calrito.others.Toaster
import com.calrito.others.Utils

class AnswersAdapter(activity: FragmentActivity?, val ansList: List<Answer>?, journeyId: Int, val callback: CallBack<Answer>) :
    RecyclerView.Adapter<AnswersAdapter.ViewHolder>() {
    /**
     * A value of -1 means nothing is selected yet, so the first tap on any row passes the check
     * below.
     */
    private var selectedPosition = -1
    lateinit var dialogLoader: Dialog
    lateinit var sharedPref: SharedPref

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var answer: TextView = itemView.findViewById(R.id.answer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_answers, parent, false))
    }

    override fun getItemCount(): Int {
        // A null list yields no rows, so onBindViewHolder is never reached while ansList is null.
        return ansList?.size ?: 0
    }

    @SuppressLint("NotifyDataSetChanged", "DiscouragedApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        sharedPref = SharedPref(holder.itemView.context)
        val selectedAnswer = if (ansList != null) {
             ansList[position]
        } else null

        holder.answer.text = selectedAnswer?.name
        holder.answer.gravity = Gravity.LEFT
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time rather than captured at bind, so it stays
            // correct after rows shift.
            if(selectedPosition != holder.adapterPosition) {
                if (Utils().isEmptyString(selectedAnswer?.next_item_type) || TextUtils.equals(selectedAnswer?.next_item_type, "video")) {
                    // The callback is posted to run after the click handler has returned.
                    holder.itemView.postDelayed({
                        callback.onSuccess(selectedAnswer)
                    }, 150)
                    // The selection is not stored on this path
                    return@setOnClickListener
                } else {
                    if(Utils.isEmptyString(selectedAnswer?.next_item_id.toString())){
                        Toaster.shortToast("Next item is null")
                        return@setOnClickListener
                    } else {
                        holder.itemView.postDelayed({
                            callback.onSuccess(selectedAnswer)
                        }, 150)
                    }
                }
            }
            // For example, with selectedPosition at -1, tapping row 2 with a non-video type posts
            // the callback and sets selectedPosition to 2. A repeat tap on row 2 then does
            // nothing.
            selectedPosition = holder.adapterPosition
        }
    }
}
