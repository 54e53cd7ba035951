/*
 * Shows a fixed list of upgrade-plan benefits, one row per string, each with the same bullet image
 * beside it. Row count and order come straight from upgradePlanItems.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.common.upgradePlanScreen.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calrito.R
import com.calrito.others.ResourceUtils

class UpgradePlanAdapter : RecyclerView.Adapter<UpgradePlanAdapter.ViewHolder>() {
    /**
     * Each entry goes through Html.fromHtml when its row is bound, so any tags in a string render
     * as markup. The list is a public mutable ArrayList, so edits made to it only show after the
     * adapter is notified.
     */
    var upgradePlanItems: ArrayList<String> = arrayListOf(
        "Unlock Full 33 Session Journey.",
        "18 Heartfulness Flows.",
        "Twelve 33 Second Tune-Ups.",
        "Unlimited Ventbox\u1D40\u1D39 Recordings.",
        "Bonus Insight Videos.",
        "Socreaters Community.",
        "Live Sessions & Q&A."
    )

    class ViewHolder (view: View): RecyclerView.ViewHolder(view) {
        var item: TextView = view.findViewById(R.id.tvUpgradeText)
        var unicode: ImageView = view.findViewById(R.id.tvUnicode)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_upgradation_invite, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = upgradePlanItems[position]

        holder.item.text = Html.fromHtml(item)
        // The bullet drawable is set again on every bind, so a recycled row always shows it.
        holder.unicode.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_bullets))
    }

    override fun getItemCount(): Int {
        return upgradePlanItems.size
    }


}
