/*
 * Fills the upgrade screen's RecyclerView with a fixed list of feature lines. One row layout is
 * inflated per view holder. The holder caches its text and image views, and each bind sets the
 * text parsed through Html.fromHtml with the same bullet drawable. The row count follows the list
 * size.
 */
package com.calrito.dashboard.mainView.home.journeyQuestions.upgradePlanScreen.adapter

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.others.ResourceUtils

class UpgradePlanAdapter :
    RecyclerView.Adapter<UpgradePlanAdapter.ViewHolder>() {

    /**
     * getItemCount returns the size of this list, so rows match its seven entries one to one.
     */
    var upgradePlanItems =
        arrayListOf(
            "Unlock Full 33 Session Journey.",
            "18 Heartfulness Flows.",
            "Twelve 33 Second Tune-Ups.",
            "Unlimited Ventbox\u1d40\u1d39 Recordings.",
            "Bonus Insight Videos.",
            "Socreaters Community.",
            "Live Sessions & Q&A."
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val listItem: View = inflater.inflate(R.layout.item_upgradation_invite, parent, false)

        return ViewHolder(listItem)
    }
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // This local shadows the property and holds only the string for this position.
        var upgradePlanItems = upgradePlanItems.get(position)
        holder.item.text = Html.fromHtml(upgradePlanItems)
        // Every row gets the same bullet image; only the text varies by position.
        holder.unicode.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_bullets))
    }

    override fun getItemCount(): Int {
        return upgradePlanItems.size
    }

    /**
     * Looks up both child views once when the row is inflated, so binds do not search the row
     * again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item = itemView.findViewById<TextView>(R.id.tvUpgradeText)
        var unicode = itemView.findViewById<ImageView>(R.id.tvUnicode)

    }
}
