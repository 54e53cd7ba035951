/*
 * Adapter that shows a list of journeys and gives the journey matching the optional `data` a
 * distinct selected layout. `getItemViewType` finds the position whose `journeyID` equals
 * `data.journeyID` and stores it in `journeyIndex`. `onCreateViewHolder` then inflates either the
 * selected or the plain layout for that type. Both holders show the journey name and icon, and
 * pass the bound item to `callback` when tapped.
 */
package com.calrito.dashboard.chooseJourney.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.calrito.R
import com.calrito.base.BaseViewHolder
import com.calrito.dashboard.chooseJourney.adapter.bean.RevisitJourneyResponse
import com.calrito.dashboard.mainView.home.bean.Data
import com.calrito.others.getProgressDrawable
import com.calrito.others.loadGifWithLoader
import com.calrito.others.loadImageWithLoader
import com.calrito.retrofit.RetrofitClient

class JourneyAvailableAdapter(
    private val journeysData: List<Data>,
    val data: RevisitJourneyResponse.Data?,
    private val activity: Activity,
    private val callback: (Data) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<*>>() {

    /**
     * Position of the current journey. It stays -1 when `data` is null or no id matches, so every
     * row then gets the plain layout.
     */
    private var journeyIndex = -1

    /**
     * Builds the adapter without a current journey, so no row is highlighted.
     */
    constructor(
        journeysData: List<Data>,
        activity: Activity,
        callback: (Data) -> Unit
    ) : this(journeysData, null, activity, callback)

    companion object {
        private const val TYPE_CURRENT_JOURNEY = 0
        private const val TYPE = 1
    }

    /**
     * `viewType` comes from `getItemViewType`, so only the matched position inflates
     * `item_journey_views_selected`.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Data> {
        return if (viewType == TYPE_CURRENT_JOURNEY) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_journey_views_selected, parent, false)
            SelectedViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_journey_views, parent, false)
            ViewHolder(view)
        }
    }


    /**
     * The holder is star-projected, so each type is checked with `is` before calling `bind` with
     * the `Data` at this position.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        val data = journeysData[position]
        if (holder is ViewHolder) {
            holder.bind(data)
        } else if (holder is SelectedViewHolder) {
            holder.bind(data)

        }
    }

    /**
     * The whole list is rescanned on every call, and with duplicate ids the last match wins.
     * Example: ids [4, 7, 9] with `data.journeyID` 7 set `journeyIndex` to 1, so position 1 gets
     * TYPE_CURRENT_JOURNEY and positions 0 and 2 get TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        if (data != null) {
            journeysData.forEachIndexed { index, d ->
                if (d.journeyID == data.journeyID) {
                    journeyIndex = index
                }
            }
        }
        return if (journeyIndex != position)
            TYPE
        else TYPE_CURRENT_JOURNEY
    }

    override fun getItemCount(): Int {
        return journeysData.size
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<Data>(itemView) {
        var journeyTitle: TextView = itemView.findViewById(R.id.tvJourneyName)
        var journeyImage: ShapeableImageView = itemView.findViewById(R.id.ivJourneyImage)
        var main: LinearLayout = itemView.findViewById(R.id.llJourney)
        override fun bind(item: Data) {
            journeyTitle.text = item.journeyName
            if (!item.imageUrl.isNullOrEmpty()) {
                // The text after the last dot of `imageUrl` picks the loader, e.g. "x/a.gif" gives
                // "gif". With no dot, -1 + 1 yields the whole string. The URL actually loaded is
                // `BASE_URL` plus `icon`.
                val imageExtension =
                    item.imageUrl.substring(item.imageUrl!!.lastIndexOf(".") + 1)

                if (imageExtension == "gif")
                    loadGifWithLoader(
                        journeyImage,
                        "${RetrofitClient.BASE_URL}${item.icon}",
                        itemView.context.getProgressDrawable()
                    )
                else
                    loadImageWithLoader(
                        journeyImage,
                        "${RetrofitClient.BASE_URL}${item.icon}",
                        itemView.context.getProgressDrawable()

                    )
            }
            // The listener is set again on each bind, so a recycled row reports the item it
            // currently shows.
            main.setOnClickListener {
                callback(item)
            }
        }
    }

    /**
     * Binds exactly like `ViewHolder`, but its `llJourney` root is a `CardView` from the selected
     * layout.
     */
    inner class SelectedViewHolder(itemView: View) : BaseViewHolder<Data>(itemView) {
        var journeyTitle: TextView = itemView.findViewById(R.id.tvJourneyName)
        var journeyImage: ShapeableImageView = itemView.findViewById(R.id.ivJourneyImage)
        var main: CardView = itemView.findViewById(R.id.llJourney)
        override fun bind(item: Data) {
            journeyTitle.text = item.journeyName
            if (!item.imageUrl.isNullOrEmpty()) {
                val imageExtension =
                    item.imageUrl.substring(item.imageUrl!!.lastIndexOf(".") + 1)
                if (imageExtension == "gif")
                    loadGifWithLoader(
                        journeyImage,
                        "${RetrofitClient.BASE_URL}${item.icon}",
                        itemView.context.getProgressDrawable()
                    )
                else
                    loadImageWithLoader(
                        journeyImage,
                        "${RetrofitClient.BASE_URL}${item.icon}",
                        itemView.context.getProgressDrawable()

                    )
            }
            main.setOnClickListener {
                callback(item)
            }
        }
    }

}
