/*
 * Shows three fixed text options in a RecyclerView. Each row is inflated from item_answers, and
 * tapping a row reports its position through the CallBack passed in. The caller decides what each
 * position means, so the order of listOptions is part of the contract.
 */
package com.calrito.dashboard.feelingHow.views.feelingHow.feelingHappy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.others.CallBack

class FeelingHappyAdapter(val callBack: CallBack<Int>) : RecyclerView.Adapter<FeelingHappyAdapter.ViewHolder>() {

    /**
     * The index of each string is the number the click handler reports: 0 for HeartBox, 1 for
     * Sacred Geometry, 2 for Journey Within.
     */
    var listOptions: List<String> = listOf("Deposit your appreciation in your HeartBox", "Tune Up with Sacred Geometry", "Continue your Journey Within")

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var answer = itemView.findViewById<TextView>(R.id.answer)
        var mainView = itemView.findViewById<CardView>(R.id.answer_options)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val contactView = inflater.inflate(R.layout.item_answers, parent, false)
        return ViewHolder(contactView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = listOptions[position]
        val textView = holder.answer
        textView.text = item
        // The listener captures the position at bind time and hands it to onSuccess, so tapping
        // the second card sends 1.
        holder.mainView.setOnClickListener { callBack.onSuccess(position) }

    }

    override fun getItemCount(): Int {
        return listOptions.size
    }
}
