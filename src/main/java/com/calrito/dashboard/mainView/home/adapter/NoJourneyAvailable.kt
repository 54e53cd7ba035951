/*
 * Adapter that always reports exactly one item, inflated from item_nojourneys, so the list shows a
 * single fixed row. onBindViewHolder binds nothing, and the holder only wraps the inflated view.
 */
package com.calrito.dashboard.mainView.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R

class NoJourneyAvailable : RecyclerView.Adapter<NoJourneyAvailable.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.item_nojourneys, parent,
        false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       return  1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    }
}
