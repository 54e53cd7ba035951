/*
 * Shows three fixed text options as tappable cards and reports the index of the tapped one to the
 * CallBack passed in. Each row is inflated from item_answers and bound with its text and a click
 * listener, so the receiver decides what each index means.
 */
package com.calrito.dashboard.feelingHow.views.feelingHow.feelingBad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.others.CallBack

class FeelingBadAdapter(val callBack: CallBack<Int>) : RecyclerView.Adapter<FeelingBadAdapter.ViewHolder>() {

    /**
     * The index reported on click is this list's index, so reordering entries changes which action
     * the receiver runs for each option.
     */
    var listOptions = listOf(
        "Vent out your Heavy Emotions",
        "Tune-Up your Mood quickly",
        "Continue your Journey Within"
    )

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var answer: TextView = itemView.findViewById(R.id.answer)
        var mainView: CardView = itemView.findViewById(R.id.answer_options)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_answers, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listOptions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val opt = listOptions.get(position)
        holder.answer.text = opt
        holder.mainView.setOnClickListener {
            callBack.onSuccess(position)
        }
    }

}
