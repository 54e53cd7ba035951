/*
 * Lists membership plans in a RecyclerView, binding each Data item to an item_membership_plan_new
 * card that shows its description, its price, and either a buy button or an active label. The buy
 * button hands its plan to googlePlayId, the same hand-off MembershipListItem uses.
 */
package com.calrito.membership.list.viewPager

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrito.R
import com.calrito.membership.bean.Data
import com.calrito.membership.detailRepository.MembershipHelper
import com.calrito.others.Utils
import java.text.SimpleDateFormat

class NewMembershipAdapter(
    val subscriptionList: List<Data>,
    var googlePlayId: (Data) -> Unit
) : RecyclerView.Adapter<NewMembershipAdapter.ViewHolder>() {

    /**
     * Finds the row's views once when the holder is created, so each bind reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvActive: TextView = itemView.findViewById(R.id.tvActive)
        var tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
        var tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        var btBuy: TextView = itemView.findViewById(R.id.btBuy)
        val main = itemView.findViewById<View>(R.id.llVideo)
    }

    var hashKey:String? = null
    var videoID:String? = null

    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_membership_plan_new, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int = subscriptionList.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = subscriptionList[position]

        // Only plans with includesTrial equal to 1 get trial wording; other plans keep whatever
        // text the button already has.
        if (data.includesTrial == 1){
            holder.btBuy.text = "TRY IT NOW"
        }
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N){
            holder.tvDescription.text = Html.fromHtml(data.description, Html.FROM_HTML_MODE_COMPACT)
        }else{
            holder.tvDescription.text = Html.fromHtml(data.description)
        }
        holder.tvPrice.text = MembershipHelper.returnPriceString(data.price, data.membershipFrequency)

        // Owned plans hide the buy button and show the active label, so an owned plan can't be
        // bought from its row.
        if (data.alreadyOwned) {
            Utils.viewGone(holder.btBuy)
            Utils.viewVisible(holder.tvActive)
        } else {
            Utils.viewVisible(holder.btBuy)
            Utils.viewGone(holder.tvActive)
        }

        // Each bind replaces the previous listener, so a recycled holder acts on the plan it was
        // bound to last.
        holder.btBuy.setOnClickListener {
            try {
                if (data.googleActualPlanId.isEmpty()) return@setOnClickListener
                googlePlayId(data)
            } catch (e: Exception) {}
        }

    }


}
